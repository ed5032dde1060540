/*
 * Pairs an application name with a list of profile names, serialized by Gson under the keys "name"
 * and "profiles".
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

    public void setName(String name2) {
        this.name = name2;
    }

    public void setProfiles(List<String> profiles2) {
        this.profiles = profiles2;
    }

    /**
     * Takes the profiles first and the name second, the reverse of the field order.
     */
    public SdkAppName(List<String> profiles2, String name2) {
        this.profiles = profiles2;
        this.name = name2;
    }
    public SdkAppName() {
    }
}
