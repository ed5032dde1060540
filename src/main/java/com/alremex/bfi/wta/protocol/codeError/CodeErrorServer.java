package com.alremex.bfi.wta.protocol.codeError;

/**
 * Return codes sent by the server in its responses (returnCode / error message, after uniformCode).
 * Generic codes are two digits; protocol-specific refusals carry the SEA-P-xxx-nn form.
 */
public enum CodeErrorServer {
    OK("00"),
    ERROR_CHECKVERSION_FORCE("01"),
    ERROR_LOCKED_STATUS("02"),
    ERROR_PIN_EXPIRED("03"),
    ERROR_REVOKED_STATUS("04"),
    ERROR_SERVER_MAINTENANCE("05"),
    ERROR_TECHNICAL("06"),
    ERROR_TIMEOUT("07"),
    ERROR_TRS_NOT_AVAILABLE("08"),
    WARN_AUTH_REQUIRED("09"),
    WARN_CHECKVERSION_RECOMMENDED("10"),
    SEA_P_AUT_01("SEA-P-AUT-01"),
    SEA_P_CPI_01("SEA-P-CPI-01"),
    SEA_P_FCP_01("SEA-P-FCP-01"),
    SEA_P_ICP_01("SEA-P-ICP-01"),
    SEA_P_IEN_01("SEA-P-IEN-01"),
    SEA_P_RPI_01("SEA-P-RPI-01"),
    SEA_P_TAU_01("SEA-P-TAU-01"),
    SEA_P_TAU_02("SEA-P-TAU-02"),
    SEA_P_UDA_01("SEA-P-UDA-01"),
    SEA_P_UDA_02("SEA-P-UDA-02"),
    SEA_P_UDA_03("SEA-P-UDA-03"),
    SEA_P_UDA_04("SEA-P-UDA-04"),
    SEA_P_UDA_05("SEA-P-UDA-05");

    private final String value;

    CodeErrorServer(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
