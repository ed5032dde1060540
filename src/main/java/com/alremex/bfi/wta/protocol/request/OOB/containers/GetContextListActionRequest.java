/*
 * Wraps one GetContextListActionRequestObject under "getContextListAction", so it serializes as
 * {"getContextListAction":{...}}; like the other action containers, it holds exactly one field.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetContextListActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class GetContextListActionRequest {

    /**
     * Stays null until setGetContextListAction is called.
     */
    @SerializedName("getContextListAction")
    private GetContextListActionRequestObject getContextListAction;

    public GetContextListActionRequestObject getGetContextListAction() {
        return getContextListAction;
    }

    public void setGetContextListAction(GetContextListActionRequestObject getContextListAction) {
        this.getContextListAction = getContextListAction;
    }
}
