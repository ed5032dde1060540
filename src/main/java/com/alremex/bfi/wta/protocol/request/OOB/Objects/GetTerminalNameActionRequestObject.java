/*
 * Gson-mapped holder for a terminal-name request with terminal information and an id under their
 * @SerializedName keys, read and written through pass-through accessors.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class GetTerminalNameActionRequestObject
{
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;

    @SerializedName( value = "seaId" )
    private String                 seaId;

    /**
     * An instance built here has both fields null until the setters or Gson fill them.
     */
    public GetTerminalNameActionRequestObject()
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

    public void setSeaId( String seaId )
    {
        this.seaId = seaId;
    }

    /**
     * Stores the reference without copying, so later changes to the passed object are visible
     * here.
     */
    public void setSeaTerminalInformation( SEATerminalInformation seaTerminalInformation )
    {
        this.seaTerminalInformation = seaTerminalInformation;
    }

}
