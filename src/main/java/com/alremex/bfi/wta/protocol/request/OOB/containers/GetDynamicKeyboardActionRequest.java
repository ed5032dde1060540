/*
 * Nests one dynamic-keyboard request object under the JSON member "getDynamicKeyboardAction",
 * producing {"getDynamicKeyboardAction":{...}}; the container holds that single reference and adds
 * nothing else to the JSON.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetDynamicKeyboardActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class GetDynamicKeyboardActionRequest {

    @SerializedName("getDynamicKeyboardAction")
    private GetDynamicKeyboardActionRequestObject getDynamicKeyboardAction;

    public GetDynamicKeyboardActionRequestObject getGetDynamicKeyboardAction() {
        return getDynamicKeyboardAction;
    }

    public void setGetDynamicKeyboardAction(GetDynamicKeyboardActionRequestObject getDynamicKeyboardAction) {
        this.getDynamicKeyboardAction = getDynamicKeyboardAction;
    }
}
