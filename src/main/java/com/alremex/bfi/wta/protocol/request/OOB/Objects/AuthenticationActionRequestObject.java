/*
 * Holds the values for an authentication action as a Gson-mapped bean: each private field is bound
 * to the JSON key in its @SerializedName, and the getters and setters only read and write those
 * fields with no checks. Gson reads and writes the fields directly, so a JSON key changes only
 * through the annotation, not through a getter or setter name. The no-argument constructor lets
 * Gson create an empty instance and then fill the fields from JSON. With a default Gson, fields
 * left null are omitted from the output.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAClearData;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthenticationActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                   seaId;
    @SerializedName( value = "contextId" )
    private String                   contextId;
    @SerializedName( value = "type" )
    private String                   type;
    /**
     * Clear data can come two ways: as this typed list under "seaClearDataList" and as a plain
     * string under "seaClearData" below. Nothing here keeps them in step, so either, both or
     * neither may be set.
     */
    @SerializedName( value = "seaClearDataList" )
    private List<SEAClearData>       seaClearDataList;
    @SerializedName( value = "seaClearData" )
    private String                   seaClearData;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation   seaTerminalInformation;
    @SerializedName( value = "seaTrustedAuthData" )
    private SEATrustedData           seaTrustedAuthData;

    public AuthenticationActionRequestObject()
    {
        // empty
    }

    public String getContextId()
    {
        return contextId;
    }

    public String getSeaClearData()
    {
        return seaClearData;
    }

    public List<SEAClearData> getSeaClearDataList()
    {
        return seaClearDataList;
    }

    public String getSeaId()
    {
        return seaId;
    }

    public SEATerminalInformation getSeaTerminalInformation()
    {
        return seaTerminalInformation;
    }

    public SEATrustedData getSeaTrustedAuthData()
    {
        return seaTrustedAuthData;
    }

    public String getType()
    {
        return type;
    }

    public void setContextId( String contextId )
    {
        this.contextId = contextId;
    }

    public void setSeaClearData( String seaClearData )
    {
        this.seaClearData = seaClearData;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show up in this
     * object and in anything serialized from it.
     */
    public void setSeaClearDataList( List<SEAClearData> seaClearDataList )
    {
        this.seaClearDataList = seaClearDataList;
    }

    public void setSeaId( String seaId )
    {
        this.seaId = seaId;
    }

    public void setSeaTerminalInformation( SEATerminalInformation seaTerminalInformation )
    {
        this.seaTerminalInformation = seaTerminalInformation;
    }

    public void setSeaTrustedAuthData( SEATrustedData seaTrustedAuthData )
    {
        this.seaTrustedAuthData = seaTrustedAuthData;
    }

    public void setType( String type )
    {
        this.type = type;
    }

}
