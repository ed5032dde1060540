/*
 * Builds an exception message by deciphering a char string two chars at a time with four fixed key
 * chars, then trimming the result to the length stored in its first decoded char.
 */
package com.ta.android.strings;

import com.alremex.bfi.sea.e.e.CryptoMessageException;

import decode.cipher.support.CharPairCipher;

public final class PairSwappedDecoded extends CryptoMessageException {

    private static int flowState;
    private static char keyA = 37814;
    private static char keyB = 22485;
    private static char keyC = 61168;
    private static char keyD = 4597;
    private static int flowCounter = 1;

    public PairSwappedDecoded() {
        super(reverseSwappedShort("").intern());
    }

    // Deciphers two chars at a time; the first decoded char holds the text length.
    private static String reverseSwappedShort(String encoded) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        char[] out = new char[input.length];
        char[] pair = new char[2];
        // Steps by two and reads input[i + 1], so the encoded string must have an even length.
        for (int i = 0; i < input.length; i += 2) {
            int next = flowState + 11;
            flowCounter = next % 128;
            pair[0] = input[i];
            pair[1] = input[i + 1];
            CharPairCipher.transformPair(pair, keyB, keyA, keyD, keyC);
            out[i] = pair[0];
            out[i + 1] = pair[1];
        }
        // For example, if out[0] decodes to 5, the message is out[1] through out[5]; out[0] must
        // not exceed the array length minus one.
        String fmt = new String(out, 1, out[0]);
        int after = flowCounter + 121;
        flowState = after % 128;
        return fmt;
    }
}
