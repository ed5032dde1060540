/*
 * Wraps one SetProfileNameActionRequestObject in an envelope so that Gson writes it as the sole
 * member of the outer JSON object, under the key setProfileNameAction.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.SetProfileNameActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class SetProfileNameActionRequest {

    /**
     * The JSON key is fixed by this annotation. Renaming the Java field leaves the wire format as
     * it is, but changing the string changes the key.
     */
    @SerializedName("setProfileNameAction")
    private SetProfileNameActionRequestObject setProfileNameAction;

    public SetProfileNameActionRequestObject getSetProfileNameAction() {
        return setProfileNameAction;
    }

    public void setSetProfileNameAction(SetProfileNameActionRequestObject setProfileNameAction) {
        this.setProfileNameAction = setProfileNameAction;
    }
}
