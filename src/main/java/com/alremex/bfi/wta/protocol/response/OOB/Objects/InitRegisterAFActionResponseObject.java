/*
 * Gson target for the init-register reply, adding the fidoChallenge string to the inherited return
 * code and label.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class InitRegisterAFActionResponseObject extends CommonServerResponse {
    /**
     * The challenge is held as a raw string. Any decoding happens outside this class.
     */
    @SerializedName("fidoChallenge")
    private String fidoChallenge;

    public String getFidoChallenge() {
        return fidoChallenge;
    }

    public void setFidoChallenge(String fidoChallenge) {
        this.fidoChallenge = fidoChallenge;
    }
}
