/*
 * Carries an id and terminal information for a challenge-key request as a Gson-mapped bean, with
 * the same two JSON keys as GetAuthentKeyActionRequestObject; the accessors add no checks or
 * defaults.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class GetChallengeKeyActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                 seaId;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;

    /**
     * Leaves both fields null, which is also what Gson leaves for any key missing from the JSON.
     */
    public GetChallengeKeyActionRequestObject()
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
