/*
 * Nests one InitChangePinActionRequestObject under the JSON member "initChangePinAction", giving
 * {"initChangePinAction":{...}}; the setter stores the object by reference, so later edits to it
 * are serialized.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.InitChangePinActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class InitChangePinActionRequest {

    @SerializedName("initChangePinAction")
    private InitChangePinActionRequestObject initChangePinAction;

    public InitChangePinActionRequestObject getInitChangePinAction() {
        return initChangePinAction;
    }

    public void setInitChangePinAction(InitChangePinActionRequestObject initChangePinAction) {
        this.initChangePinAction = initChangePinAction;
    }
}
