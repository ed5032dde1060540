/*
 * Gson wrapper holding the RefusalActionResponseObject parsed from the reply's "response" member.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.RefusalActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class RefusalActionResponse {

    /**
     * Keeps its null default when that member is missing.
     */
    @SerializedName("response")
    private RefusalActionResponseObject response;

    public RefusalActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(RefusalActionResponseObject response) {
        this.response = response;
    }
}
