/*
 * Gson target for the test-authentication-with-AF reply. Its one list of SEAClearData entries is
 * read from the same key as in the plain test-authentication reply.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAClearData;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestAuthenticationWithAFActionResponseObject  extends CommonServerResponse {
    /**
     * Shares the key seaClearDataList with TestAuthenticationResponseObject, so one reply body can
     * be parsed into either class with the same result.
     */
    @SerializedName("seaClearDataList")
    private List<SEAClearData> seaClearDataList;

    public List<SEAClearData> getSeaClearDataList() {
        return seaClearDataList;
    }

    public void setSeaClearDataList(List<SEAClearData> seaClearDataList) {
        this.seaClearDataList = seaClearDataList;
    }
}
