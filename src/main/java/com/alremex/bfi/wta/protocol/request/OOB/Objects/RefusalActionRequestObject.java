/*
 * Gson-mapped holder for a refusal, naming an id and a context id together with terminal
 * information under their @SerializedName keys.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class RefusalActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                 seaId;
    /**
     * Uses the same contextId key and String type as AuthenticationActionRequestObject; the class
     * does not check the value.
     */
    @SerializedName( value = "contextId" )
    private String                 contextId;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;

    public RefusalActionRequestObject()
    {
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
}
