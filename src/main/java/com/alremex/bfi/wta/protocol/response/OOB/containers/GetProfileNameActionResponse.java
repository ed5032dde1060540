/*
 * Gson wrapper in which the payload under the JSON key "response" becomes a
 * GetProfileNameActionResponseObject, returned by the getter as stored.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetProfileNameActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class GetProfileNameActionResponse {

    /**
     * Null until Gson or the setter assigns it.
     */
    @SerializedName("response")
    private GetProfileNameActionResponseObject response;

    public GetProfileNameActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(GetProfileNameActionResponseObject response) {
        this.response = response;
    }
}
