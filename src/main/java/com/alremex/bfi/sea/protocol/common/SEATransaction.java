/*
 * Holds one transaction record for Gson: identifiers, status, title, type, date, a logo string and
 * a list of SEAMetaContext entries, each under its own JSON key. Getters and setters only read and
 * write the fields, with no checks or conversion.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SEATransaction
{
    /**
     * The list is stored and returned by reference with no copy; a null or empty list passes
     * through unchanged.
     */
    @SerializedName(value = "seaMetaContextList")
    private List<SEAMetaContext> seaMetaContextList;
    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    @SerializedName(value = "transactionDate")
    private String transactionDate;
    @SerializedName(value = "transactionId")
    private String transactionId;
    @SerializedName(value = "transactionStatus")
    private String transactionStatus;
    @SerializedName(value = "transactionTitle")
    private String transactionTitle;
    @SerializedName(value = "transactionType")
    private String transactionType;
    @SerializedName(value = "logo")
    private String logo;


    public String getLogo() {
        return this.logo;
    }

    public List<SEAMetaContext> getSeaMetaContextList() {
        return this.seaMetaContextList;
    }

    public String getTransactionDate() {
        return this.transactionDate;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public String getTransactionStatus() {
        return this.transactionStatus;
    }

    public String getTransactionTitle() {
        return this.transactionTitle;
    }

    public String getTransactionType() {
        return this.transactionType;
    }

    public void setLogo(String str) {
        this.logo = str;
    }

    /**
     * Replaces the list reference, so the caller's list is shared rather than copied.
     */
    public void setSeaMetaContextList(List<SEAMetaContext> list) {
        this.seaMetaContextList = list;
    }

    public void setTransactionDate(String str) {
        this.transactionDate = str;
    }

    public void setTransactionId(String str) {
        this.transactionId = str;
    }

    public void setTransactionStatus(String str) {
        this.transactionStatus = str;
    }

    public void setTransactionTitle(String str) {
        this.transactionTitle = str;
    }


    public void setTransactionType(String str) {
        this.transactionType = str;
    }
}
