/*
 * Response payload for an authentication action that adds a plain-text string and a SEAProofMobile
 * value to the inherited CommonServerResponse fields, each bound to a JSON key by Gson.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAProofMobile;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class AuthenticationActionResponseObject extends CommonServerResponse {

    /**
     * Gson leaves either field null when its key is missing from the parsed JSON.
     */
    @SerializedName("plainTextScriptTRCLevel2")
    private String plainTextScriptTRCLevel2;
    @SerializedName("seaProofMobile")
    private SEAProofMobile seaProofMobile;

    public String getPlainTextScriptTRCLevel2() {
        return plainTextScriptTRCLevel2;
    }

    public SEAProofMobile getSeaProofMobile() {
        return seaProofMobile;
    }

    public void setPlainTextScriptTRCLevel2(String plainTextScriptTRCLevel2) {
        this.plainTextScriptTRCLevel2 = plainTextScriptTRCLevel2;
    }

    public void setSeaProofMobile(SEAProofMobile seaProofMobile) {
        this.seaProofMobile = seaProofMobile;
    }
}
