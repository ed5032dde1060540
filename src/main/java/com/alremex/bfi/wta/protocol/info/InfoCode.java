package com.alremex.bfi.wta.protocol.info;

/**
 * Information codes the SDK adds to a response as key (code) / value (label) data, apart from
 * its return code.
 */
public enum InfoCode {
    TA_INF_01_OS_VERSION_NOT_SUPPORTED("TA_INF_01", "OS_VERSION_NOT_SUPPORTED");

    private final String code;
    private final String label;

    InfoCode(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
