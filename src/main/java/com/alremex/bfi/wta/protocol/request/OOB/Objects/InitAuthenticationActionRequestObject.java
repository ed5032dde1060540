/*
 * Gson-mapped holder for starting an authentication: an id, a type, a list of clear data and
 * terminal information under their @SerializedName keys. Its four keys are a subset of those in
 * AuthenticationActionRequestObject, which adds contextId, seaClearData and seaTrustedAuthData.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAClearData;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InitAuthenticationActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                   seaId;
    @SerializedName( value = "type" )
    private String                   type;
    /**
     * Only the typed list is carried here, with no plain-string seaClearData key. The list is kept
     * by reference, so changes made to it after setSeaClearDataList show up in the serialized
     * output.
     */
    @SerializedName( value = "seaClearDataList" )
    private List<SEAClearData>       seaClearDataList;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation   seaTerminalInformation;

    public InitAuthenticationActionRequestObject()
    {
        // empty
    }

    public List<SEAClearData> getSeaClearDataList()
    {
        return seaClearDataList;
    }

    public String getSeaId()
    {
        return seaId;
    }

    public SEATerminalInformation getSeaTerminalInformation()
    {
        return seaTerminalInformation;
    }

    public String getType()
    {
        return type;
    }

    public void setSeaClearDataList( List<SEAClearData> seaClearDataList )
    {
        this.seaClearDataList = seaClearDataList;
    }

    public void setSeaId( String seaId )
    {
        this.seaId = seaId;
    }

    public void setSeaTerminalInformation( SEATerminalInformation seaTerminalInformation )
    {
        this.seaTerminalInformation = seaTerminalInformation;
    }

    public void setType( String type )
    {
        this.type = type;
    }

}
