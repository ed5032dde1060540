/*
 * Holds terminal and application details as a plain mutable bean whose fields Gson maps by
 * reflection to the JSON keys in each @SerializedName, which here match the field names exactly.
 * Every getter returns its field unchanged and every setter stores its argument without checks, so
 * an unset or absent field stays null. The pair getIpAdress and setIpAdress reads and writes the
 * same ipAddress field as getIpAddress and setIpAddress.
 */
package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No explicit constructor is declared, so Gson can build instances through the implicit
 * no-argument one and then fill the fields directly, without going through the setters.
 */
public class SdkTerminalInformation {
  /**Version of the application.*/
  @SerializedName("appVersion")
  private String appVersion;
  
  /**App identifier.*/
  @SerializedName("appIdent")
  private String appIdent;
  
  /**Name of the host program running this application*/
  @SerializedName("appName")
  private String appName;
  
  /**Information on the device's connection*/
  @SerializedName("connection")
  private String connection;
  
  /**Result of the enrolment script*/
  @SerializedName("resultOfEnrollScript")
  private String resultOfEnrollScript;
  
  /**IP address of the host.*/
  @SerializedName("ipAddress")
  private String ipAddress;
  
  /**OS name*/
  @SerializedName("osName")
  private String osName;
  
  /**OS version*/
  @SerializedName("osVersion")
  private String osVersion;
  
  /**Reported TRC Level 1*/
  @SerializedName("reportTRCLevel1")
  private List<String> reportTRCLevel1;
  
  /**SDK version*/
  @SerializedName("sdkVersion")
  private String sdkVersion;
  
  /**Version of the crypto engine*/
  @SerializedName("versionCryptoEngine")
  private String versionCryptoEngine;
  
  /**Version of the white box*/
  @SerializedName("versionWhiteBox")
  private String versionWhiteBox;
  
  /**UDID*/
  @SerializedName("udid")
  private String udid;
  
  /**Host lang*/
  @SerializedName("lang")
  private String lang;
  
  /**random ID*/
  @SerializedName("randomId")
  private String randomId;
  
  public String getAppIdent() {
    return appIdent;
  }
  
  public String getAppName() {
    return appName;
  }
  
  public String getAppVersion() {
    return appVersion;
  }
  
  public String getConnection() {
    return connection;
  }
  
  public String getIpAddress() {
    return ipAddress;
  }
  
  /**
   * Returns the same ipAddress field as getIpAddress, so either name reads one value.
   */
  @Deprecated
  public String getIpAdress() {
    return ipAddress;
  }
  
  public String getLang() {
    return lang;
  }
  
  public String getOsName() {
    return osName;
  }
  
  public String getOsVersion() {
    return osVersion;
  }
  
  public String getRandomId() {
    return randomId;
  }
  
  /**
   * Returns the stored list reference itself, so changes a caller makes to it show up in this
   * object and in any later serialization; null when never set.
   */
  public List<String> getReportTRCLevel1() {
    return reportTRCLevel1;
  } 
  
  public String getResultOfEnrollScript() {
    return resultOfEnrollScript;
  }
  
  public String getSdkVersion() {
    return sdkVersion;
  }
  
  public String getUdid() {
    return udid;
  }
  
  public String getVersionCryptoEngine() {
    return versionCryptoEngine;
  }
  
  public String getVersionWhiteBox() {
    return versionWhiteBox;
  }
  
  /**
   * Setters apply no validation; null is accepted and then left out of Gson output, because Gson
   * skips null fields by default.
   */
  public void setAppIdent(String appIdent) {
    this.appIdent = appIdent;
  }
  
  public void setAppName(String appName) {
    this.appName = appName;
  }
  
  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }
  
  public void setConnection(String connection) {
    this.connection = connection;
  }
  
  public void setIpAddress(String ipAddress) {
    this.ipAddress = ipAddress;
  }
  
  /**
   * Writes the same field as setIpAddress, so whichever of the two runs last sets the value.
   */
  @Deprecated
  public void setIpAdress(String ipAdress) {
    this.ipAddress = ipAdress;
  }
  
  public void setLang(String lang) {
    this.lang = lang;
  }
  
  public void setOsName(String osName) {
    this.osName = osName;
  }
  
  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }
  
  public void setRandomId(String randomId) {
    this.randomId = randomId;
  }
  
  /**
   * Keeps the caller's list reference rather than a copy, so the caller's later edits show up
   * here.
   */
  public void setReportTRCLevel1(List<String> reportTRCLevel1) {
    this.reportTRCLevel1 = reportTRCLevel1;
  }
  
  public void setResultOfEnrollScript(String resultOfEnrollScript) {
    this.resultOfEnrollScript = resultOfEnrollScript;
  }
  
  public void setSdkVersion(String sdkVersion) {
    this.sdkVersion = sdkVersion;
  }
  
  public void setUdid(String udid) {
    this.udid = udid;
  }
  
  public void setVersionCryptoEngine(String versionCryptoEngine) {
    this.versionCryptoEngine = versionCryptoEngine;
  }
  
  public void setVersionWhiteBox(String versionWhiteBox) {
    this.versionWhiteBox = versionWhiteBox;
  }
}
