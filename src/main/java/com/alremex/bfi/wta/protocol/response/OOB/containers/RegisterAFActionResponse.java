/*
 * Gson wrapper that maps the JSON key "response" onto a RegisterAFActionResponseObject.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.RegisterAFActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class RegisterAFActionResponse {

    /**
     * The annotation ties the field to that key; it is null until filled.
     */
    @SerializedName("response")
    private RegisterAFActionResponseObject response;

    public RegisterAFActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(RegisterAFActionResponseObject response) {
        this.response = response;
    }
}
