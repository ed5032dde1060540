/*
 * Single-member envelope that carries one UserDataActionRequestObject under the JSON key
 * userDataAction when serialized with Gson.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.UserDataActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class UserDataActionRequest {

    /**
     * Only this annotation decides the key. Changing it changes what is sent.
     */
    @SerializedName("userDataAction")
    private UserDataActionRequestObject userDataAction;

    public UserDataActionRequestObject getUserDataAction() {
        return userDataAction;
    }

    public void setUserDataAction(UserDataActionRequestObject userDataAction) {
        this.userDataAction = userDataAction;
    }
}
