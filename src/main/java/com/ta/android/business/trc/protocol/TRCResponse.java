package com.ta.android.business.trc.protocol;

/**
 * The outcome of a TRC script: whether it ran and the result that it returns to the server.
 */
public final class TRCResponse {

    private final boolean success;
    private final String result;

    public TRCResponse(boolean success, String result) {
        this.success = success;
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResult() {
        return result;
    }
}
