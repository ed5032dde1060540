package com.alremex.bfi.sea.error;

import com.alremex.bfi.wta.protocol.codeError.CodeErrorLowLevel;

/**
 * Fingerprint key exception class, with an optional low-level error code
 *
 */

public final class FingerprintException extends Exception {

    private CodeErrorLowLevel errorCode;

    /**
     * Empty constructor
     */
    public FingerprintException() {
        super();
    }

    public CodeErrorLowLevel getErrorCode() {
        return errorCode;
    }

    /**
     * Simplest constructor with a message exception
     *
     * @param message exception kept message
     */
    public FingerprintException(final String message) {
        super(message);
    }

    public FingerprintException(final String message, final CodeErrorLowLevel errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

}
