/*
 * Gson wrapper that lifts the JSON member "response" into a GetDynamicKeyboardActionResponseObject
 * and hands it out as stored.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetDynamicKeyboardActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class GetDynamicKeyboardActionResponse {

    /**
     * The key comes from the annotation, not the field name; the field stays null when the reply
     * lacks that member.
     */
    @SerializedName("response")
    private GetDynamicKeyboardActionResponseObject response;

    public GetDynamicKeyboardActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(GetDynamicKeyboardActionResponseObject response) {
        this.response = response;
    }
}
