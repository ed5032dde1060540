/*
 * Gson target for the refusal reply, adding an SEAProofMobile value to the inherited return code
 * and label.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAProofMobile;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class RefusalActionResponseObject extends CommonServerResponse {

    /**
     * The key here is seaProof, not seaProofMobile as in the authentication reply, although the
     * Java type is the same.
     */
    @SerializedName("seaProof")
    private SEAProofMobile seaProof;

    public SEAProofMobile getSeaProof() {
        return seaProof;
    }

    public void setSeaProof(SEAProofMobile seaProof) {
        this.seaProof = seaProof;
    }
}
