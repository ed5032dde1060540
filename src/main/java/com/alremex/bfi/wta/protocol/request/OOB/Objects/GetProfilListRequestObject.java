/*
 * Gson-mapped holder for a profile-list request holding a single id, a list of ids and terminal
 * information, each under the JSON key in its @SerializedName.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProfilListRequestObject
{
    @SerializedName( value = "seaId" )
    private String                 seaId;
    /**
     * Sits beside the single seaId field with no rule linking them. An empty list is written as []
     * while a null list is dropped by a default Gson, so the two differ in the JSON.
     */
    @SerializedName( value = "seaIdList" )
    private List<String>           seaIdList;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;

    public GetProfilListRequestObject()
    {
        // empty
    }

    public String getSeaId()
    {
        return seaId;
    }

    public List<String> getSeaIdList()
    {
        return seaIdList;
    }

    public SEATerminalInformation getSeaTerminalInformation()
    {
        return seaTerminalInformation;
    }

    public void setSeaId( String seaId )
    {
        this.seaId = seaId;
    }

    public void setSeaIdList( List<String> seaIdList )
    {
        this.seaIdList = seaIdList;
    }

    public void setSeaTerminalInformation( SEATerminalInformation seaTerminalInformation )
    {
        this.seaTerminalInformation = seaTerminalInformation;
    }

}
