package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetProfileNameActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class GetProfileNameActionRequest {

    @SerializedName("getProfileNameAction")
    private GetProfileNameActionRequestObject getProfileNameAction;

    public GetProfileNameActionRequestObject getGetProfileNameAction() {
        return getProfileNameAction;
    }

    public void setGetProfileNameAction(GetProfileNameActionRequestObject getProfileNameAction) {
        this.getProfileNameAction = getProfileNameAction;
    }
}
