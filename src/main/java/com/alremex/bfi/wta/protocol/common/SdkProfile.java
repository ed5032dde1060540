/*
 * Describes one profile for Gson: alias, device name, profile name, an id stored under "seaId", a
 * status, a count of pending transactions and a list of key/value metadata. Each value is stored
 * and returned as received; none is checked or converted.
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
     * The pending count stays a String, so callers must parse it before doing arithmetic; no
     * numeric check is made here.
     */
    @SerializedName("nbPendingTrs")
    private String nbPendingTrs;
    @SerializedName("profileName")
    private String profileName;
    @SerializedName("sdkMetaContextList")
    private ArrayList<SdkMetaContext> metaContextList;
    @SerializedName("seaId")
    private String seaId;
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

    /**
     * Returns the stored list reference rather than a copy.
     */
    public ArrayList<SdkMetaContext> getSdkMetaContextList() {
        return this.metaContextList;
    }

    public String getSeaId() {
        return this.seaId;
    }

    public String getStatus() {
        return this.status;
    }

    public void setAlias(String alias2) {
        this.alias = alias2;
    }

    public void setDeviceName(String deviceName2) {
        this.deviceName = deviceName2;
    }

    public void setNbPendingTrs(String nbPendingTrs2) {
        this.nbPendingTrs = nbPendingTrs2;
    }

    public void setProfileName(String profileName2) {
        this.profileName = profileName2;
    }

    public void setSdkMetaContextList(ArrayList<SdkMetaContext> metaContextList2) {
        this.metaContextList = metaContextList2;
    }

    public void setSeaId(String seaId2) {
        this.seaId = seaId2;
    }

    public void setStatus(String status2) {
        this.status = status2;
    }
}
