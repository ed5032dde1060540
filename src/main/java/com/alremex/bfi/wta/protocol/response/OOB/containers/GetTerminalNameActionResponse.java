/*
 * Gson wrapper that carries the GetTerminalNameActionResponseObject read from the reply's
 * "response" member, with a plain getter and setter.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetTerminalNameActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class GetTerminalNameActionResponse {

    /**
     * Null until parsed or set; there is no default object.
     */
    @SerializedName("response")
    private GetTerminalNameActionResponseObject response;

    public GetTerminalNameActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(GetTerminalNameActionResponseObject response) {
        this.response = response;
    }
}
