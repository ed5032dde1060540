package com.ta.android.business.sync.fido;

/**
 * The status that ends a touch operation; the codes below 7 are shared with FidoReturnCode.
 */
public enum ErrorPayload {
    ST_OK(0),
    ST_DEVICE_BUSY(1),
    ST_NO_DEVICE_BOUND(2),
    ST_ANDROID_ERROR(3),
    ST_OTHER(4),
    ST_BAD_REQUEST(5),
    ST_UNSUPPORTED(6),
    ST_UNUSABLE(7),
    ST_TIMEOUT(8),
    ST_BAD_CHALLENGE(9),
    ST_BAD_API(10),
    ST_BAD_KEY_ID(11),
    ST_BAD_NAME(12),
    ST_CHIP(13),
    ST_CANCELED(14),
    ST_UNKNOWN(-1);

    private final int code;

    ErrorPayload(int code) {
        this.code = code;
    }

    /**
     * @return the matching status, or ST_UNKNOWN
     */
    public static ErrorPayload fromStatusCode(int code) {
        for (ErrorPayload payload : values()) {
            if (payload.code == code) {
                return payload;
            }
        }
        return ST_UNKNOWN;
    }

    public static ErrorPayload fromReturnCode(FidoReturnCode returnCode) {
        return returnCode == null ? ST_UNKNOWN : fromStatusCode(returnCode.getCode());
    }
}
