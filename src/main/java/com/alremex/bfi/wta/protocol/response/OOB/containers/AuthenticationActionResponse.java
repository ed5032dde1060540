/*
 * Gson fills this container from a JSON object whose "response" member holds the authentication
 * result; if that member is missing, getResponse returns null.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.AuthenticationActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class AuthenticationActionResponse {

    @SerializedName("response")
    private AuthenticationActionResponseObject response;

    public AuthenticationActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(AuthenticationActionResponseObject response) {
        this.response = response;
    }
}
