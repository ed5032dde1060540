/*
 * Wraps one authentication request object under the single JSON member "authenticationAction", so
 * a filled container serializes as {"authenticationAction":{...}} with the inner object's members
 * nested inside.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.AuthenticationActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class AuthenticationActionRequest {

    @SerializedName("authenticationAction")
    private AuthenticationActionRequestObject authenticationAction;

    public AuthenticationActionRequestObject getAuthenticationAction() {
        return authenticationAction;
    }

    public void setAuthenticationAction(AuthenticationActionRequestObject authenticationAction) {
        this.authenticationAction = authenticationAction;
    }
}
