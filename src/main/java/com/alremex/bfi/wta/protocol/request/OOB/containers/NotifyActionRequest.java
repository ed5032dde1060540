/*
 * Wraps one NotifyActionRequestObject under the JSON member "notifyAction", so Gson writes
 * {"notifyAction":{...}} around whatever fields the inner object holds.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.NotifyActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class NotifyActionRequest {

    @SerializedName("notifyAction")
    private NotifyActionRequestObject notifyAction;

    public NotifyActionRequestObject getNotifyAction() {
        return notifyAction;
    }

    public void setNotifyAction(NotifyActionRequestObject notifyAction) {
        this.notifyAction = notifyAction;
    }
}
