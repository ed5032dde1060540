package com.ta.android.business.trc.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * A TRC script with the seed that its result is bound to.
 */
public final class ScriptPayload {

    @SerializedName("script")
    private ScriptTrace script;

    @SerializedName("seed")
    private String seed;

    public ScriptTrace getScript() {
        return script;
    }

    public void setScript(ScriptTrace script) {
        this.script = script;
    }

    public String getSeed() {
        return seed;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }
}
