/*
 * Gson-mapped profile record: alias, deviceName, profileName, seaId, status and nbPendingTrs, plus
 * a list of key-value metadata entries. Every scalar is a string, and the setters store values
 * with no checks. A list set here is kept by reference.
 */
package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SdkProfile {
    @SerializedName("alias")
    private String alias;
    @SerializedName("deviceName")
    private String deviceName;
    /**
     * Held as a String like every other scalar here, so any numeric use needs parsing by the
     * caller.
     */
    @SerializedName("nbPendingTrs")
    private String nbPendingTrs;
    @SerializedName("profileName")
    private String profileName;
    @SerializedName("sdkMetaContextList")
    private ArrayList<SdkMetaContext> metaContextList;
    @SerializedName("seaId")
    private String seaId;
    /**
     * A free-form string; no set of allowed values is enforced here.
     */
    @SerializedName("status")
    private String status;
    public String getAlias() {
        return this.alias;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getNbPendingTrs() {
        return this.nbPendingTrs;
    }

    public String getProfileName() {
        return this.profileName;
    }

    public ArrayList<SdkMetaContext> getSdkMetaContextList() {
        return this.metaContextList;
    }

    public String getSeaId() {
        return this.seaId;
    }

    public String getStatus() {
        return this.status;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setNbPendingTrs(String nbPendingTrs) {
        this.nbPendingTrs = nbPendingTrs;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setSdkMetaContextList(ArrayList<SdkMetaContext> metaContextList) {
        this.metaContextList = metaContextList;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
