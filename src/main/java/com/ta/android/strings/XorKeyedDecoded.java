/*
 * Builds an exception message by XOR-decoding a prefix whose first char is its own key, then
 * prepends it to the caller's text.
 */
package com.ta.android.strings;

import com.alremex.bfi.sea.e.e.CryptoMessageException;

public final class XorKeyedDecoded extends CryptoMessageException {

    private static int flowCounter = 1;
    private static long xorKey = -4835894963226221279L;
    private static int flowState;

    public XorKeyedDecoded(String message) {
        super(reverseXorDecode("").intern() + message);
    }

    // The first char is the key; every following char is XORed with key * position.
    private static String reverseXorDecode(String encoded) {
        int next = flowCounter + 75;
        flowState = next % 128;
        char[] input = encoded != null ? encoded.toCharArray() : null;
        char key = input[0];
        char[] out = new char[input.length - 1];
        for (int i = 1; i < input.length; i++) {
            int step = flowState + 71;
            flowCounter = step % 128;
            // xorKey also enters the XOR, and the cast keeps the low 16 bits. For example, with
            // key 'A' (65), position 2 is XORed with 130 and xorKey. The output is one char
            // shorter than the input.
            out[i - 1] = (char) (input[i] ^ (key * i) ^ xorKey);
        }
        return new String(out);
    }
}
