/*
 * Wraps the finalize-authentication parameters under "finalizeAuthenticationAction", so
 * serialization gives {"finalizeAuthenticationAction":{...}}. The key comes from the annotation,
 * so renaming the class or the field leaves the JSON unchanged.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.FinalizeAuthenticationActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class FinalizeAuthenticationRequest {

    @SerializedName("finalizeAuthenticationAction")
    private FinalizeAuthenticationActionRequestObject finalizeAuthenticationAction;

    public FinalizeAuthenticationActionRequestObject getFinalizeAuthenticationAction() {
        return finalizeAuthenticationAction;
    }

    public void setFinalizeAuthenticationAction(FinalizeAuthenticationActionRequestObject finalizeAuthenticationAction) {
        this.finalizeAuthenticationAction = finalizeAuthenticationAction;
    }
}
