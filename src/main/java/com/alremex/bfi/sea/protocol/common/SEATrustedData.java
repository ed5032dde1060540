/*
 * Pairs a class name with a data string, mapped to the JSON keys "className" and "data"; neither
 * value is checked.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

public class SEATrustedData
{
    @SerializedName(value = "className" )
    private String className;
    @SerializedName(value = "data" )
    private String data;

    public String getClassName() {
        return this.className;
    }

    public String getData() {
        return this.data;
    }

    public void setClassName(String str) {
        this.className = str;
    }

    public void setData(String str) {
        this.data = str;
    }
}
