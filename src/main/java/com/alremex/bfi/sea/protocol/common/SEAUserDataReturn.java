/*
 * A mutable key/value pair of strings, serialized under the JSON keys "key" and "value".
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

public class SEAUserDataReturn
{
    @SerializedName(value = "key")
    private String key;
    @SerializedName(value = "value" )
    private String value;

    /**
     * The only constructor takes both values and checks neither, so nulls are kept as given.
     */
    public SEAUserDataReturn(String key, String value) {
        this.key = key;
        this.value = value;
    }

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
