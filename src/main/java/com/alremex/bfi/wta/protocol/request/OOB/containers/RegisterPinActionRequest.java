/*
 * Places one RegisterPinActionRequestObject under the JSON member "registerPinAction", giving
 * {"registerPinAction":{...}}; the getter hands back the same reference the setter received.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.RegisterPinActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class RegisterPinActionRequest {

    @SerializedName("registerPinAction")
    private RegisterPinActionRequestObject registerPinAction;

    public RegisterPinActionRequestObject getRegisterPinAction() {
        return registerPinAction;
    }

    public void setRegisterPinAction(RegisterPinActionRequestObject registerPinAction) {
        this.registerPinAction = registerPinAction;
    }
}
