/*
 * Base class for every response object in this package tree, holding the returnCode and
 * returnLabel fields that Gson fills from each server reply.
 */
package com.alremex.bfi.wta.protocol.response;

import com.google.gson.annotations.SerializedName;

public class CommonServerResponse {

    /**
     * Both values are kept as strings. Gson leaves them null when the reply omits the key, so
     * callers must check for null before comparing codes.
     */
    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("returnLabel")
    private String returnLabel;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnLabel() {
        return returnLabel;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnLabel(String returnLabel) {
        this.returnLabel = returnLabel;
    }

}
