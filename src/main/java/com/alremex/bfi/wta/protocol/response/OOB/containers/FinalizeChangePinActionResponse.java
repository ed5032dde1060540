/*
 * Parses a finalize-change-PIN reply of the form {"response":{...}} into a
 * FinalizeChangePinActionResponseObject; other top-level members are ignored, and a missing
 * "response" leaves getResponse returning null.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.FinalizeChangePinActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class FinalizeChangePinActionResponse {

    @SerializedName("response")
    private FinalizeChangePinActionResponseObject response;

    public FinalizeChangePinActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(FinalizeChangePinActionResponseObject response) {
        this.response = response;
    }
}
