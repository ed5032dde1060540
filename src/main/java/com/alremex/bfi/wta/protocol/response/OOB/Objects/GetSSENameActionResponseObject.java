/*
 * Response payload carrying an SSE name beside the inherited CommonServerResponse fields, which
 * Gson fills from the sseName key.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class GetSSENameActionResponseObject extends CommonServerResponse {
    @SerializedName("sseName")
    private String sseName;

    public String getSseName() {
        return sseName;
    }

    public void setSseName(String sseName) {
        this.sseName = sseName;
    }
}
