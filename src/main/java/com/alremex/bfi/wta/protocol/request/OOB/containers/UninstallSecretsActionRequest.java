/*
 * Envelope holding one UninstallSecretsActionRequestObject, which Gson writes as the single member
 * of the outer JSON object, under the key uninstallSecretsAction.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.UninstallSecretsActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class UninstallSecretsActionRequest {

    /**
     * Gson uses the annotated string rather than the field name, so this value has to match the
     * key the receiving side expects.
     */
    @SerializedName("uninstallSecretsAction")
    private UninstallSecretsActionRequestObject uninstallSecretsAction;

    public UninstallSecretsActionRequestObject getUninstallSecretsAction() {
        return uninstallSecretsAction;
    }

    public void setUninstallSecretsAction(UninstallSecretsActionRequestObject uninstallSecretsAction) {
        this.uninstallSecretsAction = uninstallSecretsAction;
    }
}
