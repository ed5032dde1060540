/*
 * Gson wrapper for the reply whose "response" member becomes an
 * InitEnrollmentActionResponseObject.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.InitEnrollmentActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class InitEnrollmentActionResponse {

    /**
     * The key is fixed by the annotation; the field is null until Gson or the setter fills it.
     */
    @SerializedName("response")
    private InitEnrollmentActionResponseObject response;

    public InitEnrollmentActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(InitEnrollmentActionResponseObject response) {
        this.response = response;
    }
}
