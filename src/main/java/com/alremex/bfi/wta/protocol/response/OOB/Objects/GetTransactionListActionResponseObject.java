/*
 * Gson target for the transaction-list reply, adding a list of SEATransaction entries to the
 * inherited return code and label.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATransaction;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTransactionListActionResponseObject extends CommonServerResponse {

    /**
     * Null when the key is missing and empty for an empty array. The element order is whatever the
     * JSON array holds.
     */
    @SerializedName("seaTransactionList")
    private List<SEATransaction> seaTransactionList;

    public List<SEATransaction> getSeaTransactionList() {
        return seaTransactionList;
    }

    public void setSeaTransactionList(List<SEATransaction> seaTransactionList) {
        this.seaTransactionList = seaTransactionList;
    }
}
