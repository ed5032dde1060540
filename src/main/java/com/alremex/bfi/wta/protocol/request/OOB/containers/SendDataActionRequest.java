/*
 * Wraps a SendDataActionRequestObject of any type argument under "sendDataAction"; because of the
 * wildcard, getSendDataAction returns it with that argument unknown, so callers that need a typed
 * payload must cast it.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.SendDataActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class SendDataActionRequest {

    @SerializedName("sendDataAction")
    private SendDataActionRequestObject<?> sendDataAction;

    public SendDataActionRequestObject<?> getSendDataAction() {
        return sendDataAction;
    }

    public void setSendDataAction(SendDataActionRequestObject<?> sendDataAction) {
        this.sendDataAction = sendDataAction;
    }
}
