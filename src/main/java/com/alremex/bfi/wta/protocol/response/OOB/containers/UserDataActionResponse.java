/*
 * Gson wrapper carrying the UserDataActionResponseObject found under the reply's "response"
 * member.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.UserDataActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class UserDataActionResponse {

    /**
     * The annotation fixes the key, and the field is left null if the member is absent.
     */
    @SerializedName("response")
    private UserDataActionResponseObject response;

    public UserDataActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(UserDataActionResponseObject response) {
        this.response = response;
    }
}
