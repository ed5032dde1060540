/*
 * Gson-mapped proof: a proof string plus a list of key-value metadata entries, read and written
 * through plain getters and setters.
 */
package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SdkProof {
    @SerializedName("proof")
    private String proof;
    /**
     * Uses the JSON key sdkMetaContextProofList, not the sdkMetaContextList of SdkContext and
     * SdkProfile, though the element type is the same.
     */
    @SerializedName("sdkMetaContextProofList")
    private ArrayList<SdkMetaContext> metaContextProofList;

    public String getProof() {
        return this.proof;
    }

    public ArrayList<SdkMetaContext> getSdkMetaContextProofList() {
        return this.metaContextProofList;
    }

    public void setProof(String proof) {
        this.proof = proof;
    }

    public void setSdkMetaContextProofList(ArrayList<SdkMetaContext> metaContextProofList) {
        this.metaContextProofList = metaContextProofList;
    }
}
