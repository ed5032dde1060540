/*
 * Gson wrapper in which the JSON member "response" is deserialised into a
 * TestAuthenticationResponseObject, read and replaced through the accessors.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.TestAuthenticationResponseObject;
import com.google.gson.annotations.SerializedName;

public class TestAuthenticationResponse {

    /**
     * Null until Gson or the setter assigns it.
     */
    @SerializedName("response")
    private TestAuthenticationResponseObject response;

    public TestAuthenticationResponseObject getResponse() {
        return response;
    }

    public void setResponse(TestAuthenticationResponseObject response) {
        this.response = response;
    }
}
