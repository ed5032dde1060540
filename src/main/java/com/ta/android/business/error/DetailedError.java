package com.ta.android.business.error;

import com.ta.android.monitoring.Monitor;

/**
 * Represents an error that contains extra detail
 *
 */
public final class DetailedError extends BaseError {

    private String detail;

    /**
     * @param message Error message
     * @param detail Extra detail
     */
    public DetailedError(String message, Monitor.Method method, String detail) {
        super(message, method);
        this.detail = detail;
    }

    /**
     * @return Extra detail
     */
    public final String getDetail() {
        return detail;
    }
}
