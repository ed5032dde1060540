/*
 * Builds exception messages by decoding a 24-char prefix from a static table and prepending it to
 * the caller's message.
 */
package com.ta.android.strings;

import com.alremex.bfi.sea.e.e.CryptoMessageException;

public final class ChunkDecoded extends CryptoMessageException {

    private static int flowState;
    private static int flowCounter = 1;
    private static char[] table = {};
    private static long multiplier = 5505251615602058629L;

    public ChunkDecoded(String message) {
        super(reverseCharsAlt(0, 24, '\000').intern() + message);
    }

    private static String reverseCharsAlt(int offset, int count, char mask) {
        char[] scratch = new char[count];
        int next = flowCounter + 59;
        flowState = next % 128;
        int i = 0;
        while (i < count) {
            int step = flowState + 109;
            flowCounter = step % 128;
            // flowCounter starts at 1 and each call leaves it with the same parity, so step is
            // always odd (first call: 1+59=60, 60+109=169) and only the XOR line below runs; its
            // char cast keeps the low 16 bits of the long result.
            if (step % 2 == 0) {
                scratch[i] = (char) (table[offset / i] + (i ^ multiplier) | mask);
                i += 37;
                continue;
            }
            scratch[i] = (char) (table[offset + i] ^ (i * multiplier) ^ mask);
            i++;
        }
        return new String(scratch);
    }
}
