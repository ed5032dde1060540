/*
 * Stand-in for the string-hiding runtime class decode.cipher.support.CipherStep (outside code, not served by any registry).
 * It keeps only the signatures the project calls and does NO decoding: every method is the plainest
 * body that lets its caller return (arrays are left as they are, inputs are returned unchanged,
 * grid positions are 0). Hidden strings therefore stay hidden.
 */
package decode.cipher.support;

public final class CipherStep {
    private CipherStep() {
    }

    /** Stand-in: leaves both arrays unchanged. */
    public static void advance(char[] first, char[] second, int index) {
    }
}
