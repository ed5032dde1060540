/*
 * Gson wrapper holding the InitAuthenticationActionResponseObject found under the JSON member
 * "response".
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.InitAuthenticationActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class InitAuthenticationActionResponse {

    /**
     * The setter replaces it outright, and it is null when the reply omitted the member.
     */
    @SerializedName("response")
    private InitAuthenticationActionResponseObject response;

    public InitAuthenticationActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(InitAuthenticationActionResponseObject response) {
        this.response = response;
    }
}
