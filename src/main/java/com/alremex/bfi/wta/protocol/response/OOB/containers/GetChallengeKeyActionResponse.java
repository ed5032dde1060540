/*
 * Maps the "response" member of a challenge-key reply onto a GetChallengeKeyActionResponseObject;
 * callers read it through getResponse, which returns null when the reply lacked that member.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetChallengeKeyActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class GetChallengeKeyActionResponse {

    @SerializedName("response")
    private GetChallengeKeyActionResponseObject response;

    public GetChallengeKeyActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(GetChallengeKeyActionResponseObject response) {
        this.response = response;
    }
}
