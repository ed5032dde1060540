/*
 * Stand-in for the string-hiding runtime class decode.cipher.support.CharPairCipher (outside code, not served by any registry).
 * It keeps only the signatures the project calls and does NO decoding: every method is the plainest
 * body that lets its caller return (arrays are left as they are, inputs are returned unchanged,
 * grid positions are 0). Hidden strings therefore stay hidden.
 */
package decode.cipher.support;

public final class CharPairCipher {
    private CharPairCipher() {
    }

    /** Stand-in: leaves the pair unchanged. */
    public static void transformPair(char[] pair, int k1, int k2, int k3, int k4) {
    }
}
