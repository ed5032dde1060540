/*
 * Gson wrapper that reads the JSON member "response" into an InitChangePinActionResponseObject.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.InitChangePinActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class InitChangePinActionResponse {

    /**
     * Stays null if the member is absent, since the field has no initializer.
     */
    @SerializedName("response")
    private InitChangePinActionResponseObject response;

    public InitChangePinActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(InitChangePinActionResponseObject response) {
        this.response = response;
    }
}
