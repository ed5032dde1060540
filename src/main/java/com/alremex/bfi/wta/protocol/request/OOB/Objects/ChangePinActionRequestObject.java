/*
 * Gson-mapped holder for a change-PIN action with an id, trusted authentication data and terminal
 * information, each field bound to the JSON key in its @SerializedName.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.google.gson.annotations.SerializedName;

public class ChangePinActionRequestObject
{

    @SerializedName( value = "seaId" )
    private String                 seaId;
    @SerializedName( value = "seaTrustedAuthData" )
    private SEATrustedData         seaTrustedAuthData;
    /**
     * The field is named seaTerminalInformations but is written and read under the singular JSON
     * key, because Gson goes by the annotation, not by the field name.
     */
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformations;

    public ChangePinActionRequestObject()
    {
        // empty
    }

    public String getSeaId()
    {
        return seaId;
    }

    public SEATerminalInformation getSeaTerminalInformations()
    {
        return seaTerminalInformations;
    }

    /**
     * This getter and setSeaTrustedData are named for the SEATrustedData type but read and write
     * the seaTrustedAuthData field, whose JSON key is "seaTrustedAuthData".
     */
    public SEATrustedData getSeaTrustedData()
    {
        return seaTrustedAuthData;
    }

    public void setSeaId( String seaId )
    {
        this.seaId = seaId;
    }

    public void setSeaTerminalInformations( SEATerminalInformation seaTerminalInformations )
    {
        this.seaTerminalInformations = seaTerminalInformations;
    }

    public void setSeaTrustedData( SEATrustedData seaTrustedData )
    {
        seaTrustedAuthData = seaTrustedData;
    }

}
