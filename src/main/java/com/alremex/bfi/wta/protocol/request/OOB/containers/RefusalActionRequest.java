/*
 * Nests one RefusalActionRequestObject under the JSON member "refusalAction", yielding
 * {"refusalAction":{...}}; the setter overwrites any object stored earlier.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.RefusalActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class RefusalActionRequest {

    @SerializedName("refusalAction")
    private RefusalActionRequestObject refusalAction;

    public RefusalActionRequestObject getRefusalAction() {
        return refusalAction;
    }

    public void setRefusalAction(RefusalActionRequestObject refusalAction) {
        this.refusalAction = refusalAction;
    }
}
