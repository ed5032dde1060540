/*
 * Gson target for the challenge-key reply. Alongside the inherited return code and label, it
 * carries one SEAAuthContext and two separate SEATrustedData values, one for the challenge key and
 * one for the auth context.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAAuthContext;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class GetChallengeKeyActionResponseObject extends CommonServerResponse {

    /**
     * Two fields share the SEATrustedData type. Only the JSON key tells them apart, so
     * seaTrustedChallengeKey and seaTrustedAuthContext must not be swapped when editing these
     * annotations.
     */
    @SerializedName("seaTrustedChallengeKey")
    private SEATrustedData seaTrustedChallengeKey;
    /**
     * The plain SEAAuthContext comes under seaAuthContext, while its SEATrustedData form comes
     * under seaTrustedAuthContext below. Either can be null on its own if the reply omits that
     * key.
     */
    @SerializedName("seaAuthContext")
    private SEAAuthContext seaAuthContext;
    @SerializedName("seaTrustedAuthContext")
    private SEATrustedData seaTrustedAuthContext;

    public SEAAuthContext getSeaAuthContext() {
        return seaAuthContext;
    }

    public SEATrustedData getSeaTrustedAuthContext() {
        return seaTrustedAuthContext;
    }

    public SEATrustedData getSeaTrustedChallengeKey() {
        return seaTrustedChallengeKey;
    }

    public void setSeaAuthContext(SEAAuthContext seaAuthContext) {
        this.seaAuthContext = seaAuthContext;
    }

    public void setSeaTrustedAuthContext(SEATrustedData seaTrustedAuthContext) {
        this.seaTrustedAuthContext = seaTrustedAuthContext;
    }

    public void setSeaTrustedChallengeKey(SEATrustedData seaTrustedChallengeKey) {
        this.seaTrustedChallengeKey = seaTrustedChallengeKey;
    }
}
