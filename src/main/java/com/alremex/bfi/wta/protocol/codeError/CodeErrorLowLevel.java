package com.alremex.bfi.wta.protocol.codeError;

/**
 * Return codes of the secure element layer (SEAResponse.getReturnCode, after uniformCode).
 */
public enum CodeErrorLowLevel {
    OK("00"),
    ERROR_INIT_CIPHER("01");

    private final String value;

    CodeErrorLowLevel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getTag() {
        return name();
    }
}
