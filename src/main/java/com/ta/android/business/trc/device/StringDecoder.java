/*
 * Returns a fixed string decoded by decodeString, which uses the first input char as a per-string
 * key and XORs the rest with i * that key and the class-wide key.
 */
package com.ta.android.business.trc.device;

@SuppressWarnings("unused")
public final class StringDecoder extends HashHelperBase {
    private static long key;

    static {
        key = -3954223586656891318L;
    }

    // The first character of the input is the per-string key.
    @SuppressWarnings("SameParameterValue")
    private static String decodeString(String value) {
        char[] chars = value != null ? value.toCharArray() : null;
        char key = chars[0];
        // The output is one char shorter than the input, so the input must hold at least one char.
        char[] decoded = new char[chars.length - 1];
        for (int i = 1; i < chars.length; ++i) {
            decoded[i - 1] = (char) ((chars[i] ^ (i * key)) ^ StringDecoder.key);
        }
        return new String(decoded);
    }

    public static String getValue() {
        final String value = decodeString("");
        return value.intern();
    }
}
