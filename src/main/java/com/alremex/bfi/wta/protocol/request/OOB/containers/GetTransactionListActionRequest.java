/*
 * Places one GetTransactionListActionRequestObject under the JSON member
 * "getTransactionListAction", so a serialized container reads {"getTransactionListAction":{...}};
 * that field is the only member and starts null.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetTransactionListActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class GetTransactionListActionRequest {

    @SerializedName("getTransactionListAction")
    private GetTransactionListActionRequestObject getTransactionListAction;

    public GetTransactionListActionRequestObject getGetTransactionListAction() {
        return getTransactionListAction;
    }

    public void setGetTransactionListAction(GetTransactionListActionRequestObject getTransactionListAction) {
        this.getTransactionListAction = getTransactionListAction;
    }
}
