/*
 * Gson-mapped holder for a dynamic-keyboard request that ties an id, a transaction id and a
 * context id to terminal information; each field is bound to its @SerializedName key, and the
 * accessors only pass references in and out.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

/**
 *
 * Attributes : - transactionId (String) : id of transaction
 */
public class GetDynamicKeyboardActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                 seaId;
    @SerializedName( value = "transactionId" )
    private String                 transactionId;
    /**
     * Carries a contextId as well as a transactionId, the same key names that
     * AuthenticationActionRequestObject and GetContextListActionRequestObject use; nothing here
     * checks that the two values belong together.
     */
    @SerializedName( value = "contextId" )
    private String                 contextId;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;

    public GetDynamicKeyboardActionRequestObject()
    {
        // empty
    }

    public String getContextId()
    {
        return contextId;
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

    public void setContextId( String contextId )
    {
        this.contextId = contextId;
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
