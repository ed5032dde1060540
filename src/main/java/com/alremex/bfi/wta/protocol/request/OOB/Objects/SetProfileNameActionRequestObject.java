/*
 * Bundles the seaId, terminal information and new profileName that a profile-name request sends,
 * each written and read under the JSON member named in its @SerializedName annotation.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class SetProfileNameActionRequestObject
{
    @SerializedName( value = "seaId" )
    private String                 seaId;
    @SerializedName( value = "seaTerminalInformation" )
    private SEATerminalInformation seaTerminalInformation;
    /**
     * Renaming this Java field is harmless, since the wire name comes from the annotation.
     */
    @SerializedName( value = "profileName" )
    private String                 profileName;

    /**
     * Starts with every field null; callers fill the fields through the setters before the object
     * is serialized.
     */
    public SetProfileNameActionRequestObject()
    {
        // empty
    }

    public String getProfileName()
    {
        return profileName;
    }

    public String getSeaId()
    {
        return seaId;
    }

    public SEATerminalInformation getSeaTerminalInformation()
    {
        return seaTerminalInformation;
    }

    public void setProfileName( String profileName )
    {
        this.profileName = profileName;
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
