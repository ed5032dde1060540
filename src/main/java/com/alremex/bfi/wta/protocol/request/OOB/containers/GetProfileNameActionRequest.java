package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetProfileNameActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class GetProfileNameActionRequest {

    /**
     * The accessors are named GetSSeNameAction, as callers use them; the JSON key stays "getProfileNameAction".
     */
    @SerializedName("getProfileNameAction")
    private GetProfileNameActionRequestObject getProfileNameAction;

    public GetProfileNameActionRequestObject getGetSSeNameAction() {
        return getProfileNameAction;
    }

    public void setGetSSeNameAction(GetProfileNameActionRequestObject getProfileNameAction) {
        this.getProfileNameAction = getProfileNameAction;
    }
}
