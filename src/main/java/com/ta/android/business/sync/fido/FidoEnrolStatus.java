package com.ta.android.business.sync.fido;

/**
 * The steps that the touch device reports while a finger is enrolled.
 */
public enum FidoEnrolStatus {
    ST_ENROL_PUT_FINGER(1),
    ST_AUTHENT_PUT_FINGER(2),
    ST_ENROL_REMOVE_FINGER(3),
    ST_AUTHENT_REMOVE_FINGER(4);

    private final int code;

    FidoEnrolStatus(int code) {
        this.code = code;
    }

    /**
     * @return the matching step, or null for a code with none
     */
    public static FidoEnrolStatus fromEnrolCode(int code) {
        for (FidoEnrolStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
