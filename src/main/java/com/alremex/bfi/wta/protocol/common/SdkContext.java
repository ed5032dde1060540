/*
 * Describes one transaction context as Gson maps it: transaction id, type and date, a context id,
 * the context text and a list of key/value metadata. Every field, including the date, is kept as a
 * plain String or list exactly as received, with no parsing or checks.
 */
package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SdkContext {
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("context")
    private String context;
    @SerializedName("transactionDate")
    private String transactionDate;
    @SerializedName("contextId")
    private String contextId;
    @SerializedName("transactionType")
    private String transactionType;
    /**
     * Each entry is a key/value pair read from JSON objects with the fields "Key" and "Value".
     */
    @SerializedName("sdkMetaContextList")
    private ArrayList<SdkMetaContext> metaContextList;
    public String getContext() {
        return this.context;
    }

    public String getContextId() {
        return this.contextId;
    }

    /**
     * Returns the stored list itself, so additions through it change this context.
     */
    public ArrayList<SdkMetaContext> getSdkMetaContextList() {
        return this.metaContextList;
    }

    public String getTransactionDate() {
        return this.transactionDate;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public String getTransactionType() {
        return this.transactionType;
    }

    public void setContext(String context2) {
        this.context = context2;
    }

    public void setContextId(String contextId2) {
        this.contextId = contextId2;
    }

    public void setSdkMetaContextList(ArrayList<SdkMetaContext> metaContextList2) {
        this.metaContextList = metaContextList2;
    }

    public void setTransactionDate(String transactionDate2) {
        this.transactionDate = transactionDate2;
    }

    public void setTransactionId(String transactionId2) {
        this.transactionId = transactionId2;
    }

    public void setTransactionType(String transactionType2) {
        this.transactionType = transactionType2;
    }
}
