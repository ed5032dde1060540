/*
 * Gson-mapped pair of an application name and a list of profile names, read from the JSON keys
 * name and profiles.
 */
package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SdkAppName {
    @SerializedName("name")
    private String name;
    @SerializedName("profiles")
    private List<String> profiles;
    public String getName() {
        return this.name;
    }

    public List<String> getProfiles() {
        return this.profiles;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfiles(List<String> profiles) {
        this.profiles = profiles;
    }

    /**
     * Takes profiles before name, and keeps the given list reference.
     */
    public SdkAppName(List<String> profiles, String name) {
        this.profiles = profiles;
        this.name = name;
    }
    /**
     * Leaves both fields null until they are set.
     */
    public SdkAppName() {
    }
}
