/*
 * Gson maps the token, its signature and the index-to-seaId map to the JSON members trustedToken,
 * trustedTokenSign and seaIdsEnrolledOnDevice.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Parameters of a "sendDataAction" that asks the server which enrolled profile the trusted token
 * belongs to; seaIdsEnrolledOnDevice maps each local index to an enrolled seaId.
 */
public class VerifyMultiProfileSendDataRequestObject
{
    @SerializedName( value = "trustedToken" )
    private String               trustedToken;
    @SerializedName( value = "trustedTokenSign" )
    private String               trustedTokenSign;
    /**
     * With Gson's default map handling, the Integer keys are written as JSON object names, so an
     * entry 0 -> "abc" becomes {"0":"abc"} and is read back by parsing the name as an integer.
     */
    @SerializedName( value = "seaIdsEnrolledOnDevice" )
    private Map<Integer, String> seaIdsEnrolledOnDevice;

    public VerifyMultiProfileSendDataRequestObject()
    {
        // empty
    }

    public Map<Integer, String> getSeaIdsEnrolledOnDevice()
    {
        return seaIdsEnrolledOnDevice;
    }

    public String getTrustedToken()
    {
        return trustedToken;
    }

    public String getTrustedTokenSign()
    {
        return trustedTokenSign;
    }

    /**
     * Stores the caller's map itself, so later changes to it appear in this object.
     */
    public void setSeaIdsEnrolledOnDevice( Map<Integer, String> seaIdsEnrolledOnDevice )
    {
        this.seaIdsEnrolledOnDevice = seaIdsEnrolledOnDevice;
    }

    public void setTrustedToken( String trustedToken )
    {
        this.trustedToken = trustedToken;
    }

    public void setTrustedTokenSign( String trustedTokenSign )
    {
        this.trustedTokenSign = trustedTokenSign;
    }

}
