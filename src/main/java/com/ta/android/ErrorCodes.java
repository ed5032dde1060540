/*
 * Enum of return codes whose code and label strings are derived once, in the constructor, by
 * cutting each constant's name, so adding a constant needs no other change as long as its name
 * follows the same shape.
 */
package com.ta.android;

/**
 * Return codes reported to the host application. The code is the group taken from the constant
 * name (e.g. "00", "81", "AF05") and the label is the rest of the name.
 */
public final class ErrorCodes {

    /**
     * Private so the class serves only as a namespace for the nested enum.
     */
    private ErrorCodes() {
    }

    public enum ErrorCode {
        RC_00_OK, RC_00_NOT_REGISTERED, RC_00_ALREADY_REGISTERED, RC_00_ALREADY_INITIALIZED,
        RC_16_NO_PROFILES,
        RC_81_DECRYPTION_FAILURE, RC_81_ENCRYPTION_FAILURE, RC_81_MIGRATION_FAILURE, RC_81_SAFE_FAILED,
        RC_91_NETWORK,
        RC_99_KO, RC_99_INVALID_COUNT, RC_99_MISSING_CALLBACKS, RC_99_MISSING_CHALLENGE,
        RC_99_MISSING_KEY_HANDLE, RC_99_MISSING_TRANSACTION_ID, RC_99_NULL_DATA, RC_99_NULL_RESULT,
        RC_99_UNKNOWN_RESULT,
        RC_AF_01_MISSING_DEPENDENCY, RC_AF_01_NO_BLUETOOTH, RC_AF_01_OS_TOO_OLD, RC_AF_01_PERMISSION_NOT_GRANTED,
        RC_AF_02_BLUETOOTH_NOT_ENABLED, RC_AF_02_TOKEN_NOT_ENROLLED, RC_AF_02_TOKEN_NOT_PAIRED,
        RC_AF_02_TOKEN_UNAVAILABLE,
        RC_AF_05_ANDROID_ERROR, RC_AF_05_API, RC_AF_05_BAD_REQUEST, RC_AF_05_BUSY, RC_AF_05_CANCELED,
        RC_AF_05_CHALLENGE, RC_AF_05_CHIP, RC_AF_05_KEY_ID, RC_AF_05_NAME, RC_AF_05_NO_DEVICE_BOUND,
        RC_AF_05_OTHER, RC_AF_05_TIMEOUT, RC_AF_05_UNKNOWN, RC_AF_05_UNSUPPORTED, RC_AF_05_UNUSABLE;

        private final String code;
        private final String label;

        ErrorCode() {
            // Drops the first three characters ("RC_"), so every constant name must carry that
            // prefix before its code.
            String rest = name().substring(3);
            if (rest.startsWith("AF_")) {
                // For example, RC_AF_05_TIMEOUT gives rest "AF_05_TIMEOUT", code "AF" plus "05" =
                // "AF05", and label "TIMEOUT".
                code = "AF" + rest.substring(3, 5);
                label = rest.substring(6);
            } else {
                // For example, RC_99_NULL_DATA gives code "99" and label "NULL_DATA"; the label
                // keeps its inner underscores.
                code = rest.substring(0, 2);
                label = rest.substring(3);
            }
        }

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }
    }
}
