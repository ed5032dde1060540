/*
 * Gson-mapped holder for a transaction-list request with a type string, an id and terminal
 * information, each under the JSON key in its @SerializedName.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class GetTransactionListActionRequestObject
{
    /**
     * The type is a free-form string: the class accepts any value, null included, and leaves its
     * meaning to whatever reads it.
     */
    @SerializedName( value = "type" )
    private String                 type;
    @SerializedName( value = "seaId" )
    private String                 seaId;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;

    public GetTransactionListActionRequestObject()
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

    public String getType()
    {
        return type;
    }

    public void setSeaId( String seaId )
    {
        this.seaId = seaId;
    }

    public void setSeaTerminalInformation( SEATerminalInformation seaTerminalInformation )
    {
        this.seaTerminalInformation = seaTerminalInformation;
    }

    public void setType( String type )
    {
        this.type = type;
    }

}
