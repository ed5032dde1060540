/*
 * Generic Gson target whose parameters field takes whatever type T the caller deserializes it
 * with, alongside the inherited return code and label.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class SendDataActionResponseObject<T> extends CommonServerResponse {

    /**
     * Because of type erasure, Gson can bind this field to T only when given the full
     * parameterized type, for example through a TypeToken. With the raw class it produces generic
     * maps or lists instead.
     */
    @SerializedName("parameters")
    private T parameters;

    public T getParameters() {
        return parameters;
    }

    public void setParameters(T parameters) {
        this.parameters = parameters;
    }
}
