package com.ta.android.business.trc.device;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileContentReader extends HashHelperBase {
    /**
     * Decodes an encrypted string whose first character is the key
     *
     * @param encrypted encrypted string
     *
     * @return string
     */

    private static String decrypt(String encrypted) {
        char[] charArray = encrypted.toCharArray();
        char key = charArray[0];
        char[] decoded = new char[charArray.length - 1];
        for (int i = 1; i < charArray.length; i++) {
            decoded[i - 1] = (char) (charArray[i] ^ (i * key) ^ 8829911361907424225L);
        }
        return new String(decoded);
    }

    /**
     * Reads the primary file, or the secondary one if the first is missing,
     * and returns its encoded hash; returns a fallback value on failure
     *
     * @return string
     */
    public static String readFileContent() {
        String primaryPath = decrypt("")
                .intern();
        String fallbackPath = decrypt("")
                .intern();
        try {
            return HashHelperBase.encodeBase64Hash(HashHelperBase.readFile(primaryPath));
        } catch (FileNotFoundException e) {
            try {
                return HashHelperBase.encodeBase64Hash(HashHelperBase.readFile(fallbackPath));
            } catch (IOException e1) {
                return decrypt("").intern();
            }
        } catch (IOException e) {
            return decrypt("").intern();
        }
    }
}
