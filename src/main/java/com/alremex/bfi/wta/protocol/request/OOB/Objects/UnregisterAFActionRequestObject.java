/*
 * Carries the four parameters of an unregister request: seaId, terminal information, a reason
 * string and a signature string, each under the JSON member given in its annotation.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class UnregisterAFActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                 seaId;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;
    /**
     * Reason and signature are free strings here; this class checks no format or length.
     */
    @SerializedName( value = "reason" )
    private String                 reason;
    @SerializedName( value = "signature" )
    private String                 signature;

    /**
     * All four fields start null and are set only through the setters or by Gson when parsing.
     */
    public UnregisterAFActionRequestObject()
    {
        // empty
    }

    public String getReason()
    {
        return reason;
    }

    public String getSeaId()
    {
        return seaId;
    }

    public SEATerminalInformation getSeaTerminalInformation()
    {
        return seaTerminalInformation;
    }

    public String getSignature()
    {
        return signature;
    }

    public void setReason( String reason )
    {
        this.reason = reason;
    }

    public void setSeaId( String seaId )
    {
        this.seaId = seaId;
    }

    public void setSeaTerminalInformation( SEATerminalInformation seaTerminalInformation )
    {
        this.seaTerminalInformation = seaTerminalInformation;
    }

    public void setSignature( String signature )
    {
        this.signature = signature;
    }

}
