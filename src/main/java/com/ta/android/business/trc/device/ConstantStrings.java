/*
 * Returns a fixed five-character string that decodeChars builds from keyChars and then interns.
 */
package com.ta.android.business.trc.device;

@SuppressWarnings("unused")
public final class ConstantStrings extends HashHelperBase {

    private static char[] keyChars;
    private static long key;

    static {
        key = -3792941786770294334L;
        keyChars = new char[]{ };
    }

    private static String decodeChars(int offset, int length, char xorKey) {
        char[] result = new char[length];
        for (int i = 0; i < length; ++i) {
            // Each char is XORed with i * key, cut to a char, and with xorKey, so position 0
            // depends only on xorKey.
            result[i] = (char) (keyChars[offset + i] ^ (i * key) ^ xorKey);
        }
        return new String(result);
    }

    public static String getConstant() {
        final char salt = '\ud754';
        String value = decodeChars(0, 5, salt);
        return value.intern();
    }
}
