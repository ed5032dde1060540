/*
 * Stand-in for the string-hiding runtime class strings.cipher.core.CharMixer (outside code, not served by any registry).
 * It keeps only the signatures the project calls and does NO decoding: every method is the plainest
 * body that lets its caller return (arrays are left as they are, inputs are returned unchanged,
 * grid positions are 0). Hidden strings therefore stay hidden.
 */
package strings.cipher.core;

public final class CharMixer {
    private CharMixer() {
    }

    /** Stand-in: always position 0. */
    public static int rowOf(int c, int size) {
        return 0;
    }

    /** Stand-in: always position 0. */
    public static int columnOf(int c, int size) {
        return 0;
    }

    /** Stand-in: returns the position unchanged. */
    public static int shift(int position, int size) {
        return position;
    }

    /** Stand-in: always cell 0. */
    public static int cellIndex(int row, int column, int size) {
        return 0;
    }

    /** Stand-in: returns the position unchanged. */
    public static int advance(int position, int size) {
        return position;
    }

    /** Stand-in: always cell 0. */
    public static int cellAt(int row, int column, int size) {
        return 0;
    }
}
