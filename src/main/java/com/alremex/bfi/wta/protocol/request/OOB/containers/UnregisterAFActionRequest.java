/*
 * Wraps one UnregisterAFActionRequestObject so that Gson serializes it as the only member of an
 * outer JSON object.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.UnregisterAFActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class UnregisterAFActionRequest {
    /**
     * The field is named unregisterAFAction, but on the wire it appears under
     * authenticationFactorAction. Code that reads or writes the raw JSON must use that key.
     */
    @SerializedName("authenticationFactorAction")
    private UnregisterAFActionRequestObject unregisterAFAction;

    public UnregisterAFActionRequestObject getUnregisterAFAction() {
        return unregisterAFAction;
    }

    public void setUnregisterAFAction(UnregisterAFActionRequestObject unregisterAFAction) {
        this.unregisterAFAction = unregisterAFAction;
    }
}
