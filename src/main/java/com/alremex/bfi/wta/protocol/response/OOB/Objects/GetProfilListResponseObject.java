/*
 * Gson target for the profile-list reply. It holds the sse string, a list of SEAProfil entries and
 * nbTrs on top of the inherited return code and label.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAProfil;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProfilListResponseObject extends CommonServerResponse {

    /**
     * The key sse is read as a plain string and may be null if absent.
     */
    @SerializedName("sse")
    private String sse;
    @SerializedName("seaProfilList")
    private List<SEAProfil> seaProfilList;
    /**
     * nbTrs is held as a String, not a number. A caller needing arithmetic must parse it and
     * handle a null or non-numeric value.
     */
    @SerializedName("nbTrs")
    private String nbTrs;

    public String getNbTrs() {
        return nbTrs;
    }

    public List<SEAProfil> getSeaProfilList() {
        return seaProfilList;
    }

    public String getSse() {
        return sse;
    }

    public void setNbTrs(String nbTrs) {
        this.nbTrs = nbTrs;
    }

    public void setSeaProfilList(List<SEAProfil> seaProfilList) {
        this.seaProfilList = seaProfilList;
    }

    public void setSse(String sse) {
        this.sse = sse;
    }
}
