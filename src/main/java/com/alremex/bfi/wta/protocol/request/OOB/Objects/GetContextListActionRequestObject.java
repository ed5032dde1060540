/*
 * Gson-mapped holder for a context-list request carrying a transaction id, an id and terminal
 * information under the JSON keys in their @SerializedName, with plain pass-through getters and
 * setters.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

/**
 *
 * Attributes : - transactionId (String) : The identifier of the transaction
 */
public class GetContextListActionRequestObject
{
    /**
     * Unlike most sibling request objects, this one sends a transactionId beside seaId. With a
     * default Gson, a null value is left out of the JSON rather than written as null.
     */
    @SerializedName( value = "transactionId" )
    private String                 transactionId;
    @SerializedName( value = "seaId" )
    private String                 seaId;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;

    public GetContextListActionRequestObject()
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

    public void setTransactionId( String transactionId )
    {
        this.transactionId = transactionId;
    }

}
