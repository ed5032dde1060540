/*
 * Carries a user-data request: the seaId, a type string, a list of SEATrustedDataDetail entries
 * and the terminal information, each mapped by Gson to the JSON member named in its annotation.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedDataDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDataActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                     seaId;
    @SerializedName( value = "type" )
    private String                     type;
    /**
     * Serialized as a JSON array in list order; a null list and an empty list give different JSON.
     */
    @SerializedName( value = "seaTrustedUserDataList" )
    private List<SEATrustedDataDetail> seaTrustedUserDataList;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation     seaTerminalInformation;

    public UserDataActionRequestObject()
    {
        // empty
    }

    public String getSeaId()
    {
        return seaId;
    }

    public SEATerminalInformation getSeaTerminalInformation()
    {
        return seaTerminalInformation;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object.
     */
    public List<SEATrustedDataDetail> getSeaTrustedUserDataList()
    {
        return seaTrustedUserDataList;
    }

    public String getType()
    {
        return type;
    }

    public void setSeaId( String seaId )
    {
        this.seaId = seaId;
    }

    public void setSeaTerminalInformation( SEATerminalInformation seaTerminalInformation )
    {
        this.seaTerminalInformation = seaTerminalInformation;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setSeaTrustedUserDataList( List<SEATrustedDataDetail> seaTrustedUserDataList )
    {
        this.seaTrustedUserDataList = seaTrustedUserDataList;
    }

    public void setType( String type )
    {
        this.type = type;
    }

}
