/*
 * One metadata entry, mapped by Gson from the capitalised JSON keys Key and Value, both kept as
 * strings.
 */
package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;

public class SdkMetaContext {
    @SerializedName("Key")
    private String key;
    @SerializedName("Value")
    private String value;
    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
