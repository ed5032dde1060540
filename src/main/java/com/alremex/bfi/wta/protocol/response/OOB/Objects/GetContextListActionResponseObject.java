/*
 * Gson target for the context-list reply. It adds an encrypted script string, a list of SEAContext
 * entries, a seed string and a list of authentication factor strings to the inherited return code
 * and label.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAContext;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetContextListActionResponseObject extends CommonServerResponse {

    /**
     * The script arrives as a string under encryptedScriptTRCLevel2. This class stores it as
     * received and does not decode it.
     */
    @SerializedName("encryptedScriptTRCLevel2")
    private String encryptedScriptTRCLevel2;
    /**
     * Null when the key is absent, and an empty list for an empty JSON array. Callers must handle
     * both cases.
     */
    @SerializedName("seaContextList")
    private List<SEAContext> seaContextList;
    /**
     * Kept as an opaque string exactly as it appears in the reply.
     */
    @SerializedName("seed")
    private String seed;
    /**
     * Each element is a bare string. The class places no rule on order or duplicates and keeps
     * whatever the server sends.
     */
    @SerializedName("authenticationFactorList")
    private List<String> authenticationFactorList;

    public List<String> getAuthenticationFactorList() {
        return authenticationFactorList;
    }

    public void setAuthenticationFactorList(List<String> authenticationFactorList) {
        this.authenticationFactorList = authenticationFactorList;
    }

    public String getEncryptedScriptTRCLevel2() {
        return encryptedScriptTRCLevel2;
    }

    public List<SEAContext> getSeaContextList() {
        return seaContextList;
    }

    public String getSeed() {
        return seed;
    }

    public void setEncryptedScriptTRCLevel2(String encryptedScriptTRCLevel2) {
        this.encryptedScriptTRCLevel2 = encryptedScriptTRCLevel2;
    }

    public void setSeaContextList(List<SEAContext> seaContextList) {
        this.seaContextList = seaContextList;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }
}
