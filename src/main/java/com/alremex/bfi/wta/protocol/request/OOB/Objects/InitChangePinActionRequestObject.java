/*
 * Gson-mapped holder for starting a PIN change, with an id, a session key as SEATrustedData and
 * terminal information under their @SerializedName keys.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.google.gson.annotations.SerializedName;

public class InitChangePinActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                 seaId;
    /**
     * Trusted data goes here under "seaTrustedSessionKey", unlike the "seaTrustedAuthData" and
     * "seaTrustedPin" keys that the other change-PIN objects use.
     */
    @SerializedName( value = "seaTrustedSessionKey" )
    private SEATrustedData         seaTrustedSessionKey;
    /**
     * Plural field name, singular JSON key: Gson writes and reads "seaTerminalInformation".
     */
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformations;

    public InitChangePinActionRequestObject()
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

    public SEATrustedData getSeaTrustedSessionKey()
    {
        return seaTrustedSessionKey;
    }

    public void setSeaId( String seaId )
    {
        this.seaId = seaId;
    }

    public void setSeaTerminalInformations( SEATerminalInformation seaTerminalInformations )
    {
        this.seaTerminalInformations = seaTerminalInformations;
    }

    public void setSeaTrustedSessionKey( SEATrustedData seaTrustedSessionKey )
    {
        this.seaTrustedSessionKey = seaTrustedSessionKey;
    }

}
