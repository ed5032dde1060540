/*
 * Wraps one GetAuthentKeyActionRequestObject under the JSON member "getAuthentKeyAction", so Gson
 * writes {"getAuthentKeyAction":{...}}; the accessors carry a doubled get prefix because the field
 * name itself starts with get.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetAuthentKeyActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class GetAuthentKeyActionRequest {

    @SerializedName("getAuthentKeyAction")
    private GetAuthentKeyActionRequestObject getAuthentKeyAction;

    public GetAuthentKeyActionRequestObject getGetAuthentKeyAction() {
        return getAuthentKeyAction;
    }

    public void setGetAuthentKeyAction(GetAuthentKeyActionRequestObject getAuthentKeyAction) {
        this.getAuthentKeyAction = getAuthentKeyAction;
    }
}
