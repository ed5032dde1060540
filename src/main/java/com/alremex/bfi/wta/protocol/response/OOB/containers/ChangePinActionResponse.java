/*
 * Reads the change-PIN result from the "response" member of the JSON into a
 * ChangePinActionResponseObject; a reply without that member leaves the field null.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.ChangePinActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class ChangePinActionResponse {

    @SerializedName("response")
    private ChangePinActionResponseObject response;

    public ChangePinActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(ChangePinActionResponseObject response) {
        this.response = response;
    }
}
