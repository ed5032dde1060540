/*
 * Wraps one terminal-name request object under the JSON member "getTerminalNameAction", giving
 * {"getTerminalNameAction":{...}}; the getter returns the reference last passed to the setter, or
 * null before any call.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetTerminalNameActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class GetTerminalNameActionRequest {

    @SerializedName("getTerminalNameAction")
    private GetTerminalNameActionRequestObject getTerminalNameAction;

    public GetTerminalNameActionRequestObject getGetTerminalNameAction() {
        return getTerminalNameAction;
    }

    public void setGetTerminalNameAction(GetTerminalNameActionRequestObject getTerminalNameAction) {
        this.getTerminalNameAction = getTerminalNameAction;
    }
}
