/*
 * Gson wrapper that reads the JSON member "response" into a GetContextListActionResponseObject.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetContextListActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class GetContextListActionResponse {

    /**
     * Null until Gson or the setter fills it, since the field has no initializer.
     */
    @SerializedName("response")
    private GetContextListActionResponseObject response;

    public GetContextListActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(GetContextListActionResponseObject response) {
        this.response = response;
    }
}
