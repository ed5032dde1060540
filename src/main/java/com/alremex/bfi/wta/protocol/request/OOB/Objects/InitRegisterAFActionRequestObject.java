/*
 * Gson-mapped holder for the InitRegisterAF action, with an id, a type and terminal information
 * under their @SerializedName keys and pass-through accessors.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class InitRegisterAFActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                 seaId;
    /**
     * Same type key as RegisterAFActionRequestObject, which also carries a seaClearDataList; this
     * class has no clear data field, so none can be set at this step.
     */
    @SerializedName( value = "type" )
    private String                 type;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;

    public InitRegisterAFActionRequestObject()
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

    public void setType( String type )
    {
        this.type = type;
    }

}
