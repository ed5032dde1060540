/*
 * Gson target for the init-enrollment reply. It adds randomId, seaId, a plain-text script string
 * and a list of SEAUserDataReturn entries to the inherited return code and label.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAUserDataReturn;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InitEnrollmentActionResponseObject extends CommonServerResponse {

    /**
     * Both identifiers, this one and seaId below, are kept as strings and are null if their keys
     * are missing.
     */
    @SerializedName("randomId")
    private String randomId;
    @SerializedName("seaId")
    private String seaId;
    /**
     * The key is plainTextScriptTRCLevel2, spelled in full with Text, unlike the change-PIN
     * reply's plainScriptTRCLevel2.
     */
    @SerializedName("plainTextScriptTRCLevel2")
    private String plainTextScriptTRCLevel2;
    /**
     * Null when absent and empty for an empty JSON array. Callers must handle both cases.
     */
    @SerializedName("seaUserDataReturnList")
    private List<SEAUserDataReturn> seaUserDataReturnList;

    /**
     * Returns the script string as Gson read it, or null.
     */
    public String getPlainTextScriptTRCLevel2() {
        return plainTextScriptTRCLevel2;
    }

    public String getRandomId() {
        return randomId;
    }

    public String getSeaId() {
        return seaId;
    }

    public List<SEAUserDataReturn> getSeaUserDataReturnList() {
        return seaUserDataReturnList;
    }

    public void setPlainTextScriptTRCLevel2(String plainTextScriptTRCLevel2) {
        this.plainTextScriptTRCLevel2 = plainTextScriptTRCLevel2;
    }

    public void setRandomId(String randomId) {
        this.randomId = randomId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    public void setSeaUserDataReturnList(List<SEAUserDataReturn> seaUserDataReturnList) {
        this.seaUserDataReturnList = seaUserDataReturnList;
    }
}
