/*
 * Wraps one SetTerminalNameActionRequestObject so that Gson serializes it as the only member of
 * the outer JSON object, under the key setTerminalNameAction.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.SetTerminalNameActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class SetTerminalNameActionRequest {

    /**
     * This string sets the key on the wire. If the field is left null, Gson by default omits the
     * key and the envelope serializes as an empty object.
     */
    @SerializedName("setTerminalNameAction")
    private SetTerminalNameActionRequestObject setTerminalNameAction;

    public SetTerminalNameActionRequestObject getSetTerminalNameAction() {
        return setTerminalNameAction;
    }

    public void setSetTerminalNameAction(SetTerminalNameActionRequestObject setTerminalNameAction) {
        this.setTerminalNameAction = setTerminalNameAction;
    }
}
