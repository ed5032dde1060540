/*
 * Wraps one GetProfilListRequestObject under the JSON member "getProfilListAction", spelled as in
 * the annotation, so Gson writes {"getProfilListAction":{...}} whatever the Java names become.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetProfilListRequestObject;
import com.google.gson.annotations.SerializedName;

public class GetProfilListAction {

    @SerializedName("getProfilListAction")
    private GetProfilListRequestObject getProfilListAction;

    public GetProfilListRequestObject getGetProfilListAction() {
        return getProfilListAction;
    }

    public void setGetProfilListAction(GetProfilListRequestObject getProfilListAction) {
        this.getProfilListAction = getProfilListAction;
    }
}
