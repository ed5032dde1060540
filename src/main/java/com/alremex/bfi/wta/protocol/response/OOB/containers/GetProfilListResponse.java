/*
 * Gson wrapper holding the GetProfilListResponseObject parsed from the JSON member "response".
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetProfilListResponseObject;
import com.google.gson.annotations.SerializedName;

public class GetProfilListResponse {

    /**
     * Keeps its null default when the reply has no "response" member.
     */
    @SerializedName("response")
    private GetProfilListResponseObject response;

    public GetProfilListResponseObject getResponse() {
        return response;
    }

    public void setResponse(GetProfilListResponseObject response) {
        this.response = response;
    }
}
