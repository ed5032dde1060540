/*
 * Bundles the seaId, terminal information and new terminalName that a terminal-name request sends;
 * Gson maps each field to the JSON member given in its annotation rather than to its Java name.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class SetTerminalNameActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                 seaId;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;
    /**
     * Uses the same seaId and seaTerminalInformation keys as the profile-name request; only this
     * last member differs.
     */
    @SerializedName( value = "terminalName" )
    private String                 terminalName;

    /**
     * All three fields start null and are set one by one through the setters; nothing here checks
     * that they were filled.
     */
    public SetTerminalNameActionRequestObject()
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

    public String getTerminalName()
    {
        return terminalName;
    }

    public void setSeaId( String seaId )
    {
        this.seaId = seaId;
    }

    public void setSeaTerminalInformation( SEATerminalInformation seaTerminalInformation )
    {
        this.seaTerminalInformation = seaTerminalInformation;
    }

    public void setTerminalName( String terminalName )
    {
        this.terminalName = terminalName;
    }

}
