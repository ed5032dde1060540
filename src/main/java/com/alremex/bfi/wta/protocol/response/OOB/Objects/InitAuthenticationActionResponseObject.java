/*
 * Gson target for the init-authentication reply. It adds a transactionId string and a list of
 * SEAUserDataReturn entries to the inherited return code and label.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAUserDataReturn;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InitAuthenticationActionResponseObject extends CommonServerResponse {

    /**
     * The identifier is kept as a string, so any leading zeros or non-digit characters in the
     * reply survive unchanged.
     */
    @SerializedName("transactionId")
    private String transactionId;
    /**
     * Null when the key is absent. Callers should check for null before iterating.
     */
    @SerializedName("seaUserDataReturnList")
    private List<SEAUserDataReturn> seaUserDataReturnList;

    public List<SEAUserDataReturn> getSeaUserDataReturnList() {
        return seaUserDataReturnList;
    }

    /**
     * Returns null when the reply has no transactionId key.
     */
    public String getTransactionId() {
        return transactionId;
    }

    public void setSeaUserDataReturnList(List<SEAUserDataReturn> seaUserDataReturnList) {
        this.seaUserDataReturnList = seaUserDataReturnList;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
