/*
 * Gson-mapped holder with just an id and terminal information for a key request; the fields map to
 * the JSON keys in their @SerializedName, and the getters and setters pass values through
 * unchanged.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class GetAuthentKeyActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                 seaId;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;

    public GetAuthentKeyActionRequestObject()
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
     * The terminal information object is kept by reference, not copied.
     */
    public void setSeaTerminalInformation( SEATerminalInformation seaTerminalInformation )
    {
        this.seaTerminalInformation = seaTerminalInformation;
    }

}
