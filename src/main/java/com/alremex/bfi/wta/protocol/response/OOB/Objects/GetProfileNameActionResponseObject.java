/*
 * Gson target for the profile-name reply, holding one name string besides the inherited return
 * code and label.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class GetProfileNameActionResponseObject extends CommonServerResponse {

    /**
     * The JSON key is profileName, but the field and its accessors are named sseName. Callers
     * reading the profile name must use getSseName.
     */
    @SerializedName("profileName")
    private String sseName;

    public String getSseName() {
        return sseName;
    }

    public void setSseName(String sseName) {
        this.sseName = sseName;
    }
}
