/*
 * Places one CheckVersionRequestObject under the JSON member "checkVersionAction", so it
 * serializes as {"checkVersionAction":{...}}; the wrapper adds no other member.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.CheckVersionRequestObject;
import com.google.gson.annotations.SerializedName;

public class CheckVersionAction {

    @SerializedName("checkVersionAction")
    private CheckVersionRequestObject checkVersionAction;

    public CheckVersionRequestObject getCheckVersionAction() {
        return checkVersionAction;
    }

    public void setCheckVersionAction(CheckVersionRequestObject checkVersionAction) {
        this.checkVersionAction = checkVersionAction;
    }
}
