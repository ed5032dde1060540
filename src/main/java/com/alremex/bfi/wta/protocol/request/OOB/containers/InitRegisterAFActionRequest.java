/*
 * Nests one InitRegisterAFActionRequestObject under "initRegisterAFAction", so a serialized
 * container is {"initRegisterAFAction":{...}}; the accessor names keep the same capitalised AF as
 * the JSON member.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.InitRegisterAFActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class InitRegisterAFActionRequest {

    @SerializedName("initRegisterAFAction")
    private InitRegisterAFActionRequestObject initRegisterAFAction;

    public InitRegisterAFActionRequestObject getInitRegisterAFAction() {
        return initRegisterAFAction;
    }

    public void setInitRegisterAFAction(InitRegisterAFActionRequestObject initRegisterAFAction) {
        this.initRegisterAFAction = initRegisterAFAction;
    }
}
