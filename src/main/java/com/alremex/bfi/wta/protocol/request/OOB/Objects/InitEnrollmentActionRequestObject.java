/*
 * Gson-mapped holder for starting an enrollment, carrying a list of trusted user data details, a
 * session key and terminal information under their @SerializedName keys. Unlike most request
 * objects here, it has no seaId field.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.sea.protocol.common.SEATrustedDataDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InitEnrollmentActionRequestObject
{
    /**
     * Typed as SEATrustedDataDetail rather than SEATrustedData. The list is stored by reference
     * and stays null if the key is missing from the JSON.
     */
    @SerializedName( value = "seaTrustedUserDataList" )
    private List<SEATrustedDataDetail> seaTrustedUserDataList;
    @SerializedName( value = "seaTrustedSessionKey" )
    private SEATrustedData             seaTrustedSessionKey;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation     seaTerminalInformation;

    public InitEnrollmentActionRequestObject()
    {

    }

    /**
     * The plural accessor names read and write the singular seaTerminalInformation field and key.
     */
    public SEATerminalInformation getSeaTerminalInformations()
    {
        return seaTerminalInformation;
    }

    public SEATrustedData getSeaTrustedSessionKey()
    {
        return seaTrustedSessionKey;
    }

    public List<SEATrustedDataDetail> getSeaTrustedUserDataList()
    {
        return seaTrustedUserDataList;
    }

    public void setSeaTerminalInformations( SEATerminalInformation seaTerminalInformation )
    {
        this.seaTerminalInformation = seaTerminalInformation;
    }

    public void setSeaTrustedSessionKey( SEATrustedData seaTrustedSessionKey )
    {
        this.seaTrustedSessionKey = seaTrustedSessionKey;
    }

    public void setSeaTrustedUserDataList( List<SEATrustedDataDetail> seaTrustedUserDataList )
    {
        this.seaTrustedUserDataList = seaTrustedUserDataList;
    }

}
