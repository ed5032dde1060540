/*
 * Nests one change-PIN request object under the JSON member "changePinAction", so serializing it
 * yields {"changePinAction":{...}}; the getter returns whatever object the setter last stored.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.ChangePinActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class ChangePinActionRequest {

    @SerializedName("changePinAction")
    private ChangePinActionRequestObject changePinAction;

    public ChangePinActionRequestObject getChangePinAction() {
        return changePinAction;
    }

    public void setChangePinAction(ChangePinActionRequestObject changePinAction) {
        this.changePinAction = changePinAction;
    }
}
