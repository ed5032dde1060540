package com.ta.android.business.error;

import com.ta.android.monitoring.Monitor;

/**
 * Base error whose message includes the method that prompted it
 *
 */
public class BaseError extends Exception {

    private static char[] keyData = {};
    private static long keySeed = 3507517107490702710L;

    public BaseError(String msg, Monitor.Method method) {
        super(msg + decode(0, 5, '\u0000').intern() + method + decode(5, 1, '\ufc97').intern());
    }

    // Decodes an obfuscated string stored in the packed key data
    private static String decode(int offset, int length, char key) {
        char[] out = new char[length];
        int i = 0;
        while (i < length) {
            out[i] = (char) (keyData[offset + i] ^ i * keySeed ^ key);
            i++;
        }
        return new String(out);
    }
}
