/*
 * Wraps one InitAuthenticationActionRequestObject under "initAuthenticationAction", so Gson writes
 * {"initAuthenticationAction":{...}}. The annotation fixes that name, so the JSON does not follow
 * renames of the Java field.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.InitAuthenticationActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class InitAuthenticationActionRequest {

    @SerializedName("initAuthenticationAction")
    private InitAuthenticationActionRequestObject initAuthenticationAction;

    public InitAuthenticationActionRequestObject getInitAuthenticationAction() {
        return initAuthenticationAction;
    }

    public void setInitAuthenticationAction(InitAuthenticationActionRequestObject initAuthenticationAction) {
        this.initAuthenticationAction = initAuthenticationAction;
    }
}
