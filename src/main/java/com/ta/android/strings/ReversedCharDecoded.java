/*
 * Builds an exception message from two decoded strings joined by the number 21. Each value is read
 * from the end, offset by key, mapped through a static table and lowered by charShift. Two private
 * flags choose between Latin-1 bytes, ints and chars. They are never reassigned, so bytes are
 * used.
 */
package com.ta.android.strings;

import com.alremex.bfi.sea.e.e.CryptoMessageException;

public final class ReversedCharDecoded extends CryptoMessageException {

    private static int flowState;
    private static int charShift = 22;
    private static int flowCounter = 1;
    private static char[] table = {};
    private static boolean useBytes = true;
    private static boolean useChars = true;

    public ReversedCharDecoded() {
        // Both calls get identical arguments, and the byte path reads no state that either call
        // changes, so the prefix and suffix are the same text. The int 21 is appended in decimal.
        super(reverseBytesDecode(127, null, null, "").intern() + 21 + reverseBytesDecode(127, null, null, "").intern());
    }

    // Reads the input back to front and maps each value through the lookup table.
    private static String reverseBytesDecode(int key, String array, int[] codes, String bytes) {
        // Failures, including the checked exception from getBytes, are rethrown unchanged through
        // sneakyThrow.
        try {
            byte[] data = null;
            if (bytes != null) {
                int next = flowCounter + 39;
                flowState = next % 128;
                data = bytes.getBytes("ISO-8859-1");
            }
            int index = 0;
            char[] symbols = null;
            if (array != null) {
                int next = flowCounter + 115;
                flowState = next % 128;
                symbols = array.toCharArray();
                if (next % 2 != 0) {
                    int trap = ((Object[]) null).length;
                }
            }
            char[] ram = table;
            int ra = charShift;
            if (useBytes) {
                int cap = data.length;
                char[] chars = new char[cap];
                while (index < cap) {
                    // flowCounter stays at 1 because only the int and char paths write it, so next
                    // is 66 and the even branch below runs for every index.
                    int next = flowCounter + 65;
                    flowState = next % 128;
                    if (next % 2 == 0) {
                        // Example: with key 127 and charShift 22, a last byte of 10 reads
                        // table[137], and that value minus 22 becomes output char 0.
                        chars[index] = (char) (ram[data[cap - 1 - index] + key] - ra);
                        index++;
                        continue;
                    }
                    chars[index] = (char) (ram[data[cap % 0 - index] % key] >> ra);
                    index += 35;
                }
                return new String(chars);
            }
            if (!useChars) {
                int cap = codes.length;
                char[] chars = new char[cap];
                for (; index < cap; index++) {
                    int next = flowState + 87;
                    flowCounter = next % 128;
                    chars[index] = (char) (ram[codes[cap - 1 - index] - key] - ra);
                }
                return new String(chars);
            }
            int cap = symbols.length;
            char[] chars = new char[cap];
            for (int i = 0; i < cap; ++i) {
                int next = flowState + 91;
                flowCounter = next % 128;
                chars[i] = (char) (ram[symbols[cap - 1 - i] - key] - ra);
            }
            String out = new String(chars);
            int after = flowState + 45;
            flowCounter = after % 128;
            if (after % 2 == 0) {
                int trap = 20 / 0;
                return out;
            }
            return out;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
