/*
 * Gson wrapper that maps the JSON member "response" onto a GetSSENameActionResponseObject.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetSSENameActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class GetSSENameActionResponse {

    /**
     * The annotation sets the key, and the field stays null when the member is missing.
     */
    @SerializedName("response")
    private GetSSENameActionResponseObject response;

    public GetSSENameActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(GetSSENameActionResponseObject response) {
        this.response = response;
    }
}
