/*
 * Maps the "response" member of a check-version reply onto a CheckVersionResponseObject, so
 * {"response":{...}} parses into this one field; if the member is absent, the field stays null.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.CheckVersionResponseObject;
import com.google.gson.annotations.SerializedName;

public class CheckVersionResponse {

    @SerializedName("response")
    private CheckVersionResponseObject response;

    public CheckVersionResponseObject getResponse() {
        return response;
    }

    public void setResponse(CheckVersionResponseObject response) {
        this.response = response;
    }
}
