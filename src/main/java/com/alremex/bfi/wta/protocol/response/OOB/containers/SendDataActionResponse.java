package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.SendDataActionResponseObject;
import com.google.gson.annotations.SerializedName;

/**
 * T is the type of the payload's parameters; Retrofit passes the full declared type to Gson, so
 * parameters are built as T when the call is declared with a concrete type argument.
 */
public class SendDataActionResponse<T> {

    @SerializedName("response")
    private SendDataActionResponseObject<T> response;

    public SendDataActionResponseObject<T> getResponse() {
        return response;
    }

    public void setResponse(SendDataActionResponseObject<T> response) {
        this.response = response;
    }
}
