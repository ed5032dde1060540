/*
 * Nests one GetSSENameActionRequestObject under "getSSENameAction", the exact JSON name with a
 * capital SSE, so serializing gives {"getSSENameAction":{...}}; the setter replaces the held
 * object.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetSSENameActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class GetSSENameActionRequest {

    @SerializedName("getSSENameAction")
    private GetSSENameActionRequestObject getSSENameAction;

    public GetSSENameActionRequestObject getGetSSENameAction() {
        return getSSENameAction;
    }

    public void setGetSSENameAction(GetSSENameActionRequestObject getSSENameAction) {
        this.getSSENameAction = getSSENameAction;
    }
}
