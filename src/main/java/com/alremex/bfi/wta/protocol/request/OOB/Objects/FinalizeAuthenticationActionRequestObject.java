/*
 * Gson-mapped holder for finishing an authentication: an id, a transaction id, a list of returned
 * user data and terminal information, each bound to the JSON key in its @SerializedName. It
 * extends CommonServerResponse, so Gson also writes and reads any fields declared in that
 * superclass together with these four. A JSON key used in both classes makes Gson throw when it
 * builds the adapter for this type.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEAUserDataReturn;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FinalizeAuthenticationActionRequestObject extends CommonServerResponse
{
    @SerializedName( value = "seaId" )
    private String                  seaId;
    @SerializedName( value = "transactionId" )
    private String                  transactionId;
    /**
     * The list is stored and returned by reference. An absent key leaves it null rather than
     * empty, so readers must check for null before iterating.
     */
    @SerializedName( value = "seaUserDataReturnList" )
    private List<SEAUserDataReturn> seaUserDataReturnList;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation  seaTerminalInformation;

    public FinalizeAuthenticationActionRequestObject()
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

    public List<SEAUserDataReturn> getSeaUserDataReturnList()
    {
        return seaUserDataReturnList;
    }

    public String getTransactionId()
    {
        return transactionId;
    }

    public void setSeaId( String seaId )
    {
        this.seaId = seaId;
    }

    public void setSeaTerminalInformation( SEATerminalInformation seaTerminalInformation )
    {
        this.seaTerminalInformation = seaTerminalInformation;
    }

    public void setSeaUserDataReturnList( List<SEAUserDataReturn> seaUserDataReturnList )
    {
        this.seaUserDataReturnList = seaUserDataReturnList;
    }

    public void setTransactionId( String transactionId )
    {
        this.transactionId = transactionId;
    }

}
