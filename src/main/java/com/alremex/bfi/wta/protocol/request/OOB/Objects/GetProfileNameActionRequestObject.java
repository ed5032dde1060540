/*
 * Gson-mapped holder for a profile-name request, carrying only an id and terminal information
 * under the JSON keys in their @SerializedName; the accessors do no validation.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class GetProfileNameActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                 seaId;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;

    /**
     * Gson uses this no-argument constructor, then fills fields from matching JSON keys and by
     * default ignores keys it does not know.
     */
    public GetProfileNameActionRequestObject()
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
