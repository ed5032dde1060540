package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters returned by the verify-multi-profiles "sendDataAction": the seaId to keep.
 */
public class VerifyMultiProfilesSendDataResponseObject
{
    @SerializedName( value = "seaId" )
    private String seaId;

    public VerifyMultiProfilesSendDataResponseObject()
    {
        // empty
    }

    public String getSeaId()
    {
        return seaId;
    }

    public void setSeaId( String seaId )
    {
        this.seaId = seaId;
    }

}
