/*
 * Nests one FinalizeChangePinActionRequestObject under the JSON member "finalizeChangePinAction",
 * yielding {"finalizeChangePinAction":{...}} when serialized; that single field is the container's
 * only content.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.FinalizeChangePinActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class FinalizeChangePinActionRequest {

    /**
     * The setter replaces any earlier object.
     */
    @SerializedName("finalizeChangePinAction")
    private FinalizeChangePinActionRequestObject finalizeChangePinAction;

    public FinalizeChangePinActionRequestObject getFinalizeChangePinAction() {
        return finalizeChangePinAction;
    }

    public void setFinalizeChangePinAction(FinalizeChangePinActionRequestObject finalizeChangePinAction) {
        this.finalizeChangePinAction = finalizeChangePinAction;
    }
}
