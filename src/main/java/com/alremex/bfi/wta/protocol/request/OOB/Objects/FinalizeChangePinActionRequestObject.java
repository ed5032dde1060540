/*
 * Gson-mapped holder for finishing a PIN change, carrying an id, the PIN as SEATrustedData and
 * terminal information under the JSON keys in their @SerializedName.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.google.gson.annotations.SerializedName;

public class FinalizeChangePinActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                 seaId;
    /**
     * Kept under "seaTrustedPin", the same key RegisterPinActionRequestObject uses, while
     * ChangePinActionRequestObject sends its trusted data under "seaTrustedAuthData".
     */
    @SerializedName( value = "seaTrustedPin" )
    private SEATrustedData         seaTrustedPin;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;

    public FinalizeChangePinActionRequestObject()
    {
        // empty
    }

    public String getSeaId()
    {
        return seaId;
    }

    /**
     * The plural accessor names wrap the singular field and JSON key seaTerminalInformation; only
     * the annotation decides the key.
     */
    public SEATerminalInformation getSeaTerminalInformations()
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

    public void setSeaTerminalInformations( SEATerminalInformation seaTerminalInformations )
    {
        this.seaTerminalInformation = seaTerminalInformations;
    }

    public void setSeaTrustedPin( SEATrustedData seaTrustedPin )
    {
        this.seaTrustedPin = seaTrustedPin;
    }

}
