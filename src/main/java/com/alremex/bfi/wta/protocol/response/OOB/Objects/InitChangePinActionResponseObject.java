/*
 * Gson target for the init-change-PIN reply. It adds a seed string, an encrypted script string, an
 * SEAAuthContext and an SEATrustedData for that context to the inherited return code and label.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAAuthContext;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class InitChangePinActionResponseObject extends CommonServerResponse {

    /**
     * Held as an opaque string. This class neither checks nor transforms it.
     */
    @SerializedName("seed")
    private String seed;
    /**
     * The script is stored exactly as received under encryptedScriptTRCLevel2.
     */
    @SerializedName("encryptedScriptTRCLevel2")
    private String encryptedScriptTRCLevel2;
    /**
     * The plain context is read from seaAuthContext, and its trusted counterpart from
     * seaTrustedAuthContext below. The two keys fill separate fields, and either can be null on
     * its own.
     */
    @SerializedName("seaAuthContext")
    private SEAAuthContext seaAuthContext;
    /**
     * Uses the same key as in the challenge-key reply, so both classes read a trusted auth context
     * in the same way.
     */
    @SerializedName("seaTrustedAuthContext")
    private SEATrustedData seaTrustedAuthContext;

    public String getEncryptedScriptTRCLevel2() {
        return encryptedScriptTRCLevel2;
    }

    public SEAAuthContext getSeaAuthContext() {
        return seaAuthContext;
    }

    public SEATrustedData getSeaTrustedAuthContext() {
        return seaTrustedAuthContext;
    }

    public String getSeed() {
        return seed;
    }

    public void setEncryptedScriptTRCLevel2(String encryptedScriptTRCLevel2) {
        this.encryptedScriptTRCLevel2 = encryptedScriptTRCLevel2;
    }

    public void setSeaAuthContext(SEAAuthContext seaAuthContext) {
        this.seaAuthContext = seaAuthContext;
    }

    public void setSeaTrustedAuthContext(SEATrustedData seaTrustedAuthContext) {
        this.seaTrustedAuthContext = seaTrustedAuthContext;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }
}
