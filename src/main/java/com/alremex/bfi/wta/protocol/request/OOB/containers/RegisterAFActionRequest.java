/*
 * Wraps one RegisterAFActionRequestObject under "registerAFAction", so the container serializes as
 * {"registerAFAction":{...}}; the field stays null until setRegisterAFAction stores an object.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.RegisterAFActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class RegisterAFActionRequest {

    @SerializedName("registerAFAction")
    private RegisterAFActionRequestObject registerAFAction;

    public RegisterAFActionRequestObject getRegisterAFAction() {
        return registerAFAction;
    }

    public void setRegisterAFAction(RegisterAFActionRequestObject registerAFAction) {
        this.registerAFAction = registerAFAction;
    }
}
