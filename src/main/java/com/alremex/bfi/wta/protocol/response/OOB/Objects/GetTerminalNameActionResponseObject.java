/*
 * Gson target for the terminal-name reply, adding the terminalName string to the inherited return
 * code and label.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class GetTerminalNameActionResponseObject extends CommonServerResponse {
    /**
     * Gson leaves this null when the reply omits terminalName.
     */
    @SerializedName("terminalName")
    private String terminalName;

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }
}
