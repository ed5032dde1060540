/*
 * Checked exception that holds an error code and a label, and builds its message from both around
 * two pieces of text it decodes itself. The private static decoder XORs each input char with
 * rolling key arrays. The static counters slotA and slotB are shared by every instance and updated
 * by decodeString and both getters, and their parity picks branches.
 */
package com.ta.android.network;

import decoding.cipher.keys.CipherStep;

public class ErrorCodeException extends Exception {


    private static int slotA = 0;


    private static int slotB = 1;

    private String errorCode;
    private String errorLabel;

    private static char xorChar;
    private static long xorKey;
    private static int xorSeed;

    static {
        xorKey = 6446910523829145996L;
    }

    public ErrorCodeException(String errorCode, String errorLabel) {
        super(decodeString("", 0, '\u7646', "", "").intern() + errorCode + decodeString("", -1014649457, '㾡', "", "").intern() + errorLabel);
        this.errorCode = errorCode;
        this.errorLabel = errorLabel;
    }

    private static String decodeString(String encryptedText, int keyOffset, char keyMask, String secondKey, String firstKey) {
        char[] firstKeyChars = null;
        // The modulo keeps the counters in 0..127. With slotA at its initial 0 the sum is 111, so
        // slotB becomes 111 and the odd value takes the else branch.
        int counter = slotA + 111;
        slotB = counter % 128;
        boolean hasFirstKey;
        if (counter % 2 == 0) {
            // Opaque branch: always throws a NullPointerException.
            int length = ((Object[]) null).length;
            hasFirstKey = firstKey != null;
        } else {
            hasFirstKey = firstKey != null;
        }
        if (hasFirstKey) {
            int counter2 = slotB + 65;
            slotA = counter2 % 128;
            int parity2 = counter2 % 2;
            firstKeyChars = firstKey.toCharArray();
            int counter3 = slotB + 27;
            slotA = counter3 % 128;
            int parity3 = counter3 % 2;
        }

        char[] secondKeyChars = null;
        if (secondKey != null) {
            int counter4 = slotB + 7;
            slotA = counter4 % 128;
            secondKeyChars = secondKey.toCharArray();
            if (counter4 % 2 != 0) {
                // Opaque branch: always throws a NullPointerException.
                int length = ((Object[]) null).length;
            }
        }

        char[] encryptedChars = encryptedText != null ? encryptedText.toCharArray() : null;

        char[] keyChars1 = firstKeyChars.clone();

        char[] keyChars2 = secondKeyChars.clone();

        // The keyMask is XORed into the first char of the first key, and keyOffset is added to the
        // third char of the second key, so both keys need that many chars.
        keyChars1[0] = (char) (keyMask ^ keyChars1[0]);
        keyChars2[2] += (char) keyOffset;

        char[] decryptedChars = new char[encryptedChars.length];

        for (int i = 0; i < encryptedChars.length; i++) {
            CipherStep.step(keyChars1, keyChars2, i);
            // Each round passes both arrays and the index to CipherStep.step. The output mixes the
            // input char with the first key's char at (i + 3) % 4 and the static XOR values.
            decryptedChars[i] = (char) (encryptedChars[i] ^ keyChars1[(i + 3) % 4] ^ xorKey ^ xorSeed ^ xorChar);
        }
        return new String(decryptedChars);
    }

    public final String getErrorLabel() {
        int counter = slotB + 27;
        slotA = counter % 128;
        int parity = counter % 2;
        int counter2 = slotB + 95;
        slotA = counter2 % 128;
        if (counter2 % 2 != 0) {
            // Opaque branch: always throws a NullPointerException.
            int length = ((Object[]) null).length;
        }
        return errorLabel;
    }


    public final String getErrorCode() {
        int counter = slotA + 123;
        slotB = counter % 128;
        int parity = counter % 2;
        int counter2 = slotA + 83;
        slotB = counter2 % 128;
        int parity2 = counter2 % 2;
        return errorCode;
    }
}
