/*
 * Gson-mapped holder for a notification carrying an id, a type, a detail string and terminal
 * information under their @SerializedName keys, with pass-through accessors.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class NotifyActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                 seaId;
    @SerializedName( value = "type" )
    private String                 type;
    /**
     * Detail is a plain string with no length or format rule here. Any text, including empty or
     * null, is kept as given, and a null value is left out of the output by a default Gson.
     */
    @SerializedName( value = "detail" )
    private String                 detail;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;

    public NotifyActionRequestObject()
    {

    }

    public String getDetail()
    {
        return detail;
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

    public void setDetail( String detail )
    {
        this.detail = detail;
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
