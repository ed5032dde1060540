/*
 * Gson wrapper that parses the JSON member "response" into an InitRegisterAFActionResponseObject
 * and exposes it unchanged.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.InitRegisterAFActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class InitRegisterAFActionResponse {

    /**
     * Null when the reply carries no "response" member.
     */
    @SerializedName("response")
    private InitRegisterAFActionResponseObject response;

    public InitRegisterAFActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(InitRegisterAFActionResponseObject response) {
        this.response = response;
    }
}
