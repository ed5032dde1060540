/*
 * Carries the same three members as TestAuthenticationRequestObject, under the identical JSON
 * names seaId, seaTerminalInformation and seaTrustedAuthData, so an instance of either serializes
 * to the same JSON shape.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.google.gson.annotations.SerializedName;

public class TestAuthenticationWithAFActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                 seaId;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;
    /**
     * The SEATrustedData is kept by reference, so later changes to that object show up when this
     * one is serialized.
     */
    @SerializedName( value = "seaTrustedAuthData" )
    private SEATrustedData         seaTrustedAuthData;

    /**
     * Every field begins null; the setters store the references they receive as they are.
     */
    public TestAuthenticationWithAFActionRequestObject()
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

    public SEATrustedData getSeaTrustedAuthData()
    {
        return seaTrustedAuthData;
    }

    public void setSeaId( String seaId )
    {
        this.seaId = seaId;
    }

    public void setSeaTerminalInformation( SEATerminalInformation seaTerminalInformation )
    {
        this.seaTerminalInformation = seaTerminalInformation;
    }

    public void setSeaTrustedAuthData( SEATrustedData seaTrustedAuthData )
    {
        this.seaTrustedAuthData = seaTrustedAuthData;
    }

}
