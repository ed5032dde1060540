/*
 * Gson target for the register reply. It adds an SEAAuthData, a list of SEAUserDataReturn entries
 * and an SEATrustedData to the inherited return code and label.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAAuthData;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.sea.protocol.common.SEAUserDataReturn;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisterAFActionResponseObject extends CommonServerResponse {

    /**
     * Each of the three fields maps to its own key and is filled independently. A reply may supply
     * any subset, and every omitted key leaves its field null.
     */
    @SerializedName("seaAuthData")
    private SEAAuthData seaAuthData;
    /**
     * Null when absent. An empty JSON array yields an empty list instead.
     */
    @SerializedName("seaUserDataReturnList")
    private List<SEAUserDataReturn> seaUserDataReturnList;
    /**
     * Read from the key seaTrustedData, which differs from the seaTrustedAuthContext and
     * seaTrustedChallengeKey keys used in other replies.
     */
    @SerializedName("seaTrustedData")
    private SEATrustedData seaTrustedData;

    public SEAAuthData getSeaAuthData() {
        return seaAuthData;
    }

    public SEATrustedData getSeaTrustedData() {
        return seaTrustedData;
    }

    public List<SEAUserDataReturn> getSeaUserDataReturnList() {
        return seaUserDataReturnList;
    }

    public void setSeaAuthData(SEAAuthData seaAuthData) {
        this.seaAuthData = seaAuthData;
    }

    public void setSeaTrustedData(SEATrustedData seaTrustedData) {
        this.seaTrustedData = seaTrustedData;
    }

    public void setSeaUserDataReturnList(List<SEAUserDataReturn> seaUserDataReturnList) {
        this.seaUserDataReturnList = seaUserDataReturnList;
    }
}
