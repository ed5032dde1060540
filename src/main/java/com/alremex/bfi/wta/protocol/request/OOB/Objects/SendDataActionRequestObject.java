/*
 * Generic Gson-mapped envelope that pairs an action type string with a parameters object of any
 * type T and terminal information, each under its @SerializedName key.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class SendDataActionRequestObject<T>
{
    @SerializedName( value = "actionType" )
    private String                 actionType;
    /**
     * Because of type erasure, Gson only knows T when the caller passes a full generic type such
     * as a TypeToken. Reading with the raw class turns a JSON object here into a map instead of T.
     * On writing, Gson uses the runtime class of the value that was set.
     */
    @SerializedName( value = "parameters" )
    private T                      parameters;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;

    public SendDataActionRequestObject()
    {
        // empty
    }

    public String getActionType()
    {
        return actionType;
    }

    public T getParameters()
    {
        return parameters;
    }

    public SEATerminalInformation getSeaTerminalInformation()
    {
        return seaTerminalInformation;
    }

    public void setActionType( String actionType )
    {
        this.actionType = actionType;
    }

    public void setParameters( T parameters )
    {
        this.parameters = parameters;
    }

    public void setSeaTerminalInformation( SEATerminalInformation seaTerminalInformation )
    {
        this.seaTerminalInformation = seaTerminalInformation;
    }

}
