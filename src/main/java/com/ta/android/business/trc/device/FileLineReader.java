package com.ta.android.business.trc.device;

import java.io.IOException;

public final class FileLineReader extends HashHelperBase {
    private static char[] encryptedChars = {};
    private static long xorKey = 4428648834159042072L;

    /**
     * Decodes a string from the encrypted character table
     *
     * @param offset start in the table
     * @param length number of characters
     * @param key    per-string key
     *
     * @return string
     */

    private static String decrypt(int offset, int length, char key) {
        char[] chars = new char[length];
        int k = 0;
        for (; k < length; k++) {
            chars[k] = (char) (encryptedChars[offset + k] ^ (k * xorKey) ^ key);
        }
        return new String(chars);
    }

    /**
     * Reads the file and returns its encoded hash, or a fallback value on failure
     *
     * @return string
     */
    public static String readFileContent() {
        String path;
        path = decrypt(0, 21, '\u0000').intern();
        try {
            return HashHelperBase.encodeBase64Hash(HashHelperBase.readFile(path));
        } catch (IOException e) {
            return decrypt(21, 5, '\u0000').intern();
        }
    }
}
