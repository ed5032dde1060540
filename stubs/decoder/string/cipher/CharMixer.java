/*
 * Stand-in for the string-hiding runtime class decoder.string.cipher.CharMixer (outside code, not served by any registry).
 * It keeps only the signatures the project calls and does NO decoding: every method is the plainest
 * body that lets its caller return (arrays are left as they are, inputs are returned unchanged,
 * grid positions are 0). Hidden strings therefore stay hidden.
 */
package decoder.string.cipher;

public final class CharMixer {
    private CharMixer() {
    }

    /** Stand-in: always position 0. */
    public static int row(int c, int size) {
        return 0;
    }

    /** Stand-in: always position 0. */
    public static int column(int c, int size) {
        return 0;
    }

    /** Stand-in: returns the position unchanged. */
    public static int shift(int position, int size) {
        return position;
    }

    /** Stand-in: always cell 0. */
    public static int index(int row, int column, int size) {
        return 0;
    }
}
