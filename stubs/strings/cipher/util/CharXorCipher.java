/*
 * Stand-in for the string-hiding runtime class strings.cipher.util.CharXorCipher (outside code, not served by any registry).
 * It keeps only the signatures the project calls and does NO decoding: every method is the plainest
 * body that lets its caller return (arrays are left as they are, inputs are returned unchanged,
 * grid positions are 0). Hidden strings therefore stay hidden.
 */
package strings.cipher.util;

public final class CharXorCipher {
    private CharXorCipher() {
    }

    /** Stand-in: returns the data unchanged. */
    public static char[] xor(long key, char[] data) {
        return data;
    }
}
