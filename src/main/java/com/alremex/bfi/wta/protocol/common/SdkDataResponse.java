/*
 * Holds one received entry as two strings that Gson fills from the JSON members "key" and "value";
 * the setters let code build an entry by hand.
 */
package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;

/**
 * One key/value entry of the sdkDataResponseList of a SdkCommonResponse.
 */
public class SdkDataResponse {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
