package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class SetProfileNameActionResponse {

    /**
     * This action returns only returnCode and returnLabel, so the payload is a CommonServerResponse.
     */
    @SerializedName("response")
    private CommonServerResponse response;

    public CommonServerResponse getResponse() {
        return response;
    }

    public void setResponse(CommonServerResponse response) {
        this.response = response;
    }
}
