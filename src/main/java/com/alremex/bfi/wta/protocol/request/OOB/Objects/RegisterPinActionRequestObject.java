/*
 * Gson-mapped holder for registering a PIN, carrying an id, the PIN as SEATrustedData and terminal
 * information under their @SerializedName keys.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.google.gson.annotations.SerializedName;

public class RegisterPinActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                 seaId;
    /**
     * Same field, key and type as in FinalizeChangePinActionRequestObject, so the same
     * SEATrustedData instance can be set on either object.
     */
    @SerializedName( value = "seaTrustedPin" )
    private SEATrustedData         seaTrustedPin;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;

    /**
     * This empty no-argument constructor leaves every field null for Gson or the setters to fill.
     */
    public RegisterPinActionRequestObject()
    {

    }

    public String getSeaId()
    {
        return seaId;
    }

    public SEATerminalInformation getSeaTerminalInformation()
    {
        return seaTerminalInformation;
    }

    public SEATrustedData getSeaTrustedPin()
    {
        return seaTrustedPin;
    }

    public void setSeaId( String seaId )
    {
        this.seaId = seaId;
    }

    public void setSeaTerminalInformation( SEATerminalInformation seaTerminalInformation )
    {
        this.seaTerminalInformation = seaTerminalInformation;
    }

    public void setSeaTrustedPin( SEATrustedData seaTrustedPin )
    {
        this.seaTrustedPin = seaTrustedPin;
    }

}
