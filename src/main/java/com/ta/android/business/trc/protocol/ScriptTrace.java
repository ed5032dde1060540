package com.ta.android.business.trc.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A TRC script as the server sends it: the device entries (DeviceInfoKey names) to collect, in order.
 */
public final class ScriptTrace {

    @SerializedName("entries")
    private List<String> entries;

    public List<String> getEntries() {
        return entries;
    }
}
