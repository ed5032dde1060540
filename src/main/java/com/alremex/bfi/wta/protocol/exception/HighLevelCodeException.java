/*
 * Checked exception whose only payload is a CodeErrorHighLevel, read through getErrorCode. It
 * passes no message to Exception.
 */
package com.alremex.bfi.wta.protocol.exception;

import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;

/**
 * Wrapper exception for CodeErrorHighLevel
 */

public class HighLevelCodeException extends Exception {

    private CodeErrorHighLevel errorCode;

    public HighLevelCodeException(CodeErrorHighLevel errorCode) {
        this.errorCode = errorCode;
    }

    public final CodeErrorHighLevel getErrorCode(){
        return this.errorCode;
    }
}
