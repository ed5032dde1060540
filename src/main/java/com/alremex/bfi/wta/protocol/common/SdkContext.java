/*
 * Gson-mapped record of one transaction context: identifiers, a type, a date and the context text,
 * all held as strings, plus a list of key-value metadata entries. The fields are plain data behind
 * getters and setters with no checks. The date is kept as the raw JSON string and is not parsed.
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
     * Uses the same sdkMetaContextList JSON key and element type as SdkProfile.
     */
    @SerializedName("sdkMetaContextList")
    private ArrayList<SdkMetaContext> metaContextList;
    public String getContext() {
        return this.context;
    }

    public String getContextId() {
        return this.contextId;
    }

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

    public void setContext(String context) {
        this.context = context;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    /**
     * Keeps the given list reference, so later changes to that list show through here.
     */
    public void setSdkMetaContextList(ArrayList<SdkMetaContext> metaContextList) {
        this.metaContextList = metaContextList;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
