/*
 * Gson wrapper in which the reply's "response" member is deserialised into a
 * GetTransactionListActionResponseObject and kept as is.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetTransactionListActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class GetTransactionListActionResponse {

    /**
     * The key is bound by the annotation, so the field name can change freely; the field is null
     * by default.
     */
    @SerializedName("response")
    private GetTransactionListActionResponseObject response;

    public GetTransactionListActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(GetTransactionListActionResponseObject response) {
        this.response = response;
    }
}
