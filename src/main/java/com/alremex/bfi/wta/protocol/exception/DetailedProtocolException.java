/*
 * Checked exception carrying a message and a detail in its own fields. Neither is passed to
 * Exception, so getMessage returns null.
 */
package com.alremex.bfi.wta.protocol.exception;

public final class DetailedProtocolException extends Exception {

    private String errorMessage;

    private String detail;

    public DetailedProtocolException(String errorMessage, String detail) {
        this.errorMessage = errorMessage;
        this.detail = detail;
    }

    public final String getDetail(){
        return this.detail;
    }

    public final String getErrorMessage(){
        return this.errorMessage;
    }
}
