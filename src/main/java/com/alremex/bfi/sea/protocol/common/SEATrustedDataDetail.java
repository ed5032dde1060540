/*
 * Labels one SEATrustedData entry with a name. Gson reads and writes the entry as a nested JSON
 * object under "seaTrustedData".
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

public class SEATrustedDataDetail
{
    @SerializedName( value = "dataName" )
    private String dataName;
    @SerializedName( value = "seaTrustedData" )
    private SEATrustedData seaTrustedData;

    public String getDataName() {
        return this.dataName;
    }

    public SEATrustedData getSeaTrustedData() {
        return this.seaTrustedData;
    }

    public void setDataName(String str) {
        this.dataName = str;
    }

    /**
     * Stores the reference as given; passing null leaves the detail without trusted data.
     */
    public void setSeaTrustedData(SEATrustedData sEATrustedData) {
        this.seaTrustedData = sEATrustedData;
    }
}
