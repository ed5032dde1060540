/*
 * Describes one transaction as a mutable Gson bean whose fields map to the JSON keys in their
 * @SerializedName annotations. All values are kept as raw strings, and the date, status and type
 * are not parsed. Alongside the scalar fields it carries a list of SdkMetaContext entries.
 */
package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SdkTransaction {
  
  /**Transaction's date*/
  @SerializedName("transactionDate")
  private String transactionDate;
  
  /**Transaction's ID*/
  @SerializedName("transactionId")
  private String transactionId;
  
  /**Transaction's status*/
  @SerializedName("transactionStatus")
  private String transactionStatus;
  
  /**Transaction's title*/
  @SerializedName("transactionTitle")
  private String transactionTitle;
  
  /**Transaction's type*/
  @SerializedName("transactionType")
  private String transactionType;
  
  /**Logo*/
  @SerializedName("logo")
  private String logo;
  
  /**
   * When the JSON has no such key this list stays null rather than empty, so readers must check it
   * before iterating.
   */
  @SerializedName("sdkMetaContextList")
  private ArrayList<SdkMetaContext> sdkMetaContextList;
  
  public String getLogo() {
    return logo;
  }

  /**
   * Returns the live ArrayList rather than a copy, so edits through it change this transaction.
   */
  public ArrayList<SdkMetaContext> getSdkMetaContextList() {
    return sdkMetaContextList;
  }

  public String getTransactionDate() {
    return transactionDate;
  }

  public String getTransactionId() {
    return transactionId;
  }

  public String getTransactionStatus() {
    return transactionStatus;
  }

  public String getTransactionTitle() {
    return transactionTitle;
  }

  public String getTransactionType() {
    return transactionType;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  /**
   * Stores the caller's list as it is, and the parameter is typed as ArrayList rather than List,
   * so callers must supply that concrete class.
   */
  public void setSdkMetaContextList(ArrayList<SdkMetaContext> sdkMetaContextList) {
    this.sdkMetaContextList = sdkMetaContextList;
  }

  public void setTransactionDate(String transactionDate) {
    this.transactionDate = transactionDate;
  }

  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }

  public void setTransactionStatus(String transactionStatus) {
    this.transactionStatus = transactionStatus;
  }

  public void setTransactionTitle(String transactionTitle) {
    this.transactionTitle = transactionTitle;
  }

  public void setTransactionType(String transactionType) {
    this.transactionType = transactionType;
  }
  
}
