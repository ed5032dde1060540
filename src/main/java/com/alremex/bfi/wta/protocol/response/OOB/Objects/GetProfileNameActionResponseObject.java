/*
 * Response payload carrying a profile name beside the inherited CommonServerResponse fields; Gson
 * maps it from the profileName key.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class GetProfileNameActionResponseObject extends CommonServerResponse {

    @SerializedName("profileName")
    private String profileName;

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }
}
