/*
 * Gson-mapped holder pairing an id with terminal information for a version check; both fields are
 * bound to the JSON keys in their @SerializedName, and the accessors read and write them
 * unchanged.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class CheckVersionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                 seaId;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;

    /**
     * Gson can build the object through this no-argument constructor and then set the fields from
     * the JSON.
     */
    public CheckVersionRequestObject()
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

    public void setSeaTerminalInformation( SEATerminalInformation seaTerminalInformation )
    {
        this.seaTerminalInformation = seaTerminalInformation;
    }

}
