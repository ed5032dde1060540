/*
 * Stand-in for the string-hiding runtime class text.cipher.block.BlockCipher (outside code, not served by any registry).
 * It keeps only the signatures the project calls and does NO decoding: every method is the plainest
 * body that lets its caller return (arrays are left as they are, inputs are returned unchanged,
 * grid positions are 0). Hidden strings therefore stay hidden.
 */
package text.cipher.block;

public final class BlockCipher {
    private BlockCipher() {
    }

    /** Stand-in: leaves the block unchanged. */
    public static void process(char[] block, int[] key, boolean encrypt) {
    }
}
