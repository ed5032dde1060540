/*
 * Rearranges a 16-byte block by a fixed byte permutation and builds exception text from a static
 * character table. permuteBlock is the public entry, which KeyFileDecoder calls before and after
 * its rounds. unscrambleString assembles the message for its length check, and rethrow lets that
 * helper pass any Throwable on unchanged.
 */
package com.alremex.bfi.sea.keyfile;

import com.alremex.bfi.sea.crypto.cipher.FileCipherException;

public final class BlockPermuter {
    // flowState and flowIndex only drive the obfuscated control flow
    private static int flowState = 1;
    private static int flowIndex;
    /**
     * Source characters for unscrambleString; each call copies the slice chosen by
     * segmentLengths[0] and segmentLengths[1].
     */
    private static char[] encodedChars = {};

    /**
     * Returns a new 16-byte array and leaves blockIn unchanged; a null blockIn fails at the length
     * check with a NullPointerException.
     */
    public static byte[] permuteBlock(byte[] blockIn) throws FileCipherException {
        // Any other length is rejected, and the actual length is placed between two message parts.
        if (blockIn.length != 16) {
            throw new FileCipherException(unscrambleString(false,
                    "",
                    new int[]{}).intern()
                    + blockIn.length
                    + unscrambleString(true, "", new int[]{}).intern());
        }

        // The clone only provides a 16-byte target: each (row, colIdx) pair below writes a
        // distinct index, so all 16 positions are overwritten.
        byte[] blockOut = blockIn.clone();

        // each row takes its bytes from diagonally shifted positions of the input
        for (int row = 0; row < 4; row++) {
            int colIdx = 0;
            while (colIdx < 4) {
                // Output position row*4+colIdx takes input group (colIdx+row)%4 at the same offset
                // colIdx, so bytes 0..3 come from input 0, 5, 10, 15 and bytes 4..7 from 4, 9, 14,
                // 3.
                blockOut[(row << 2) + colIdx] = blockIn[((colIdx + row) % 4 << 2) + colIdx];
                colIdx++;
                int next = flowState + 95;
                flowIndex = next % 128;
            }
        }

        int next = flowState + 1;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
                return blockOut;
            } catch (Throwable e) {
                throw e;
            }
        }
        return blockOut;
    }

    /**
     * segmentLengths holds the slice start, the slice length, a value subtracted from each char
     * and a left-rotation amount, so it needs at least four entries and the slice must lie inside
     * encodedChars. The passes run in the order delta, rotate, reverse, subtract, and changing
     * that order changes the result.
     */
    private static String unscrambleString(boolean useReverse, String encodedInput, int[] segmentLengths) {
        try {
            int next = flowState + 77;
            flowIndex = next % 128;

            // When encodedInput is given, its bytes act as per-position flags for the delta pass,
            // so there must be at least chunkSize of them.
            byte[] encodedBytes = encodedInput != null ? encodedInput.getBytes("") : null;

            int splitOffset = segmentLengths[0];
            int chunkSize = segmentLengths[1];
            int globalKeyOffset = segmentLengths[2];
            int rotationSeed = segmentLengths[3];

            // Copy a segment of the encoded characters
            char[] segment = new char[chunkSize];
            System.arraycopy(encodedChars, splitOffset, segment, 0, chunkSize);

            // Optional delta decoding pass
            if (encodedBytes != null) {
                char[] debonded = new char[chunkSize];
                char previous = '\0';
                for (int i = 0; i < chunkSize; i++) {
                    if (encodedBytes[i] == 1) {
                        // Each char is twice the stored value, plus one when the flag byte is 1,
                        // minus the previously decoded char: stored 5, flag 1 and previous 3 give
                        // 10 + 1 - 3 = 8.
                        debonded[i] = (char) ((segment[i] << 1) + 1 - previous);
                    } else {
                        debonded[i] = (char) ((segment[i] << 1) - previous);
                        int step = flowState + 123;
                        flowIndex = step % 128;
                    }
                    previous = debonded[i];
                }
                segment = debonded;
            }

            // Optional rotation
            if (rotationSeed > 0) {
                int rotateIndex = rotationSeed;
                char[] rotated = new char[chunkSize];
                System.arraycopy(segment, 0, rotated, 0, chunkSize);
                // Rotates left by rotateIndex, so with chunkSize 5 and rotateIndex 2, abcde
                // becomes cdeab; rotateIndex must not exceed chunkSize.
                System.arraycopy(rotated, 0, segment, chunkSize - rotateIndex, rotateIndex);
                System.arraycopy(rotated, rotateIndex, segment, 0, chunkSize - rotateIndex);
            }

            // Optional reversal
            if (useReverse) {
                char[] reversed = new char[chunkSize];
                int idx = 0;
                while (idx < chunkSize) {
                    reversed[idx] = segment[chunkSize - idx - 1];
                    idx++;
                }
                segment = reversed;
            }

            // Optional shift by the key offset
            if (globalKeyOffset > 0) {
                for (int i = 0; i < chunkSize; i++) {
                    segment[i] = (char) (segment[i] - segmentLengths[2]);
                }
            }

            return new String(segment);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Throws t as it is: the cast to T is erased, so checked exceptions pass without a throws
     * clause, and the RuntimeException return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
