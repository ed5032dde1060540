/*
 * Gson-mapped holder for the RegisterAF action, with a list of clear data, an id, a type and
 * terminal information under their @SerializedName keys.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAClearData;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisterAFActionRequestObject
{
    /**
     * Kept by reference. A missing key leaves it null, while an empty JSON array gives an empty
     * list.
     */
    @SerializedName( value = "seaClearDataList" )
    private List<SEAClearData>     seaClearDataList;
    @SerializedName( value = "seaId" )
    private String                 seaId;
    @SerializedName( value = "type" )
    private String                 type;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;

    public RegisterAFActionRequestObject()
    {
        // empty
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

    public String getType()
    {
        return type;
    }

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

    /**
     * Accepts any string, null included; the allowed values of type are not defined in this class.
     */
    public void setType( String type )
    {
        this.type = type;
    }

}
