/*
 * Gson target for the dynamic-keyboard reply, carrying only the positionCVD string besides the
 * inherited return code and label.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class GetDynamicKeyboardActionResponseObject extends CommonServerResponse {

    /**
     * Stored as a raw string. Any parsing of its contents happens outside this class.
     */
    @SerializedName("positionCVD")
    private String positionCVD;

    public String getPositionCVD() {
        return positionCVD;
    }

    public void setPositionCVD(String positionCVD) {
        this.positionCVD = positionCVD;
    }
}
