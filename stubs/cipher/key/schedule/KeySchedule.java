/*
 * Stand-in for the string-hiding runtime class cipher.key.schedule.KeySchedule (outside code, not served by any registry).
 * It keeps only the signatures the project calls and does NO decoding: every method is the plainest
 * body that lets its caller return (arrays are left as they are, inputs are returned unchanged,
 * grid positions are 0). Hidden strings therefore stay hidden.
 */
package cipher.key.schedule;

public final class KeySchedule {
    private KeySchedule() {
    }

    /** Stand-in: leaves both arrays unchanged. */
    public static void advance(char[] key, char[] state, int index) {
    }
}
