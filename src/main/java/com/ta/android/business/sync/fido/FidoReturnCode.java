package com.ta.android.business.sync.fido;

/**
 * What the touch device answers when an operation is started; the end comes later to a listener.
 */
public enum FidoReturnCode {
    ST_OK(0),
    ST_DEVICE_BUSY(1),
    ST_NO_DEVICE_BOUND(2),
    ST_ANDROID_ERROR(3),
    ST_OTHER(4),
    ST_BAD_REQUEST(5),
    ST_UNSUPPORTED(6);

    private final int code;

    FidoReturnCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * @return the matching return code, or ST_OTHER for a code that the device should not give
     */
    public static FidoReturnCode fromCode(int code) {
        for (FidoReturnCode returnCode : values()) {
            if (returnCode.code == code) {
                return returnCode;
            }
        }
        return ST_OTHER;
    }
}
