/*
 * Holds an identifier, trusted authentication data and terminal information as a Gson-mapped
 * object; Gson reads and writes the fields directly under their serialized names, while Java
 * callers use the getters and setters.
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
     * The JSON key is singular while the field and its accessors use the plural name, so renaming
     * the field leaves the wire format unchanged.
     */
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformations;

    /**
     * Gson can use this no-argument constructor to create the object before filling fields; any
     * field absent from the JSON stays null.
     */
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

    public SEATrustedData getSeaTrustedAuthData()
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

    public void setSeaTrustedAuthData( SEATrustedData seaTrustedAuthData )
    {
        this.seaTrustedAuthData = seaTrustedAuthData;
    }

}
