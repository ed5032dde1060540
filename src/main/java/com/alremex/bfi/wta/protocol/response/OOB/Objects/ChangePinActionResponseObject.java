/*
 * Gson target for the change-PIN reply. It adds a script string and a list of SEAUserDataReturn
 * entries to the inherited return code and label.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAUserDataReturn;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangePinActionResponseObject extends CommonServerResponse {

    /**
     * The JSON key is plainScriptTRCLevel2, without Text, even though the field and its accessors
     * say PlainText. A reply using plainTextScriptTRCLevel2 leaves this field null.
     */
    @SerializedName("plainScriptTRCLevel2")
    private String plainTextScriptTRCLevel2;
    @SerializedName("seaUserDataReturnList")
    private List<SEAUserDataReturn> seaUserDataReturnList;

    public String getPlainTextScriptTRCLevel2() {
        return plainTextScriptTRCLevel2;
    }

    /**
     * Returns the list Gson built, or null when the key is absent. An empty JSON array gives an
     * empty list, not null.
     */
    public List<SEAUserDataReturn> getSeaUserDataReturnList() {
        return seaUserDataReturnList;
    }

    public void setPlainTextScriptTRCLevel2(String plainTextScriptTRCLevel2) {
        this.plainTextScriptTRCLevel2 = plainTextScriptTRCLevel2;
    }

    public void setSeaUserDataReturnList(List<SEAUserDataReturn> seaUserDataReturnList) {
        this.seaUserDataReturnList = seaUserDataReturnList;
    }
}
