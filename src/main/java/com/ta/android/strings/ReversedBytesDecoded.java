/*
 * Builds an exception message by decoding a prefix through a static lookup table and prepending it
 * to the message. The decoder takes a Latin-1 string, a char string or an int array. Two private
 * flags pick the source, and neither is reassigned, so the byte path is taken. Each value is read
 * from the end, offset by key, looked up in the table and lowered by charShift.
 */
package com.ta.android.strings;

import com.alremex.bfi.sea.e.e.CryptoMessageException;

public final class ReversedBytesDecoded extends CryptoMessageException {

    private static int flowCounter = 1;
    private static int charShift = 94;
    private static int flowState;
    private static char[] table = {};
    private static boolean useBytes = true;
    private static boolean useChars = true;

    public ReversedBytesDecoded(String message) {
        super(reverseCharsAlt(127, null, null, "").intern() + message);
    }

    // Reads the input back to front and maps each value through the lookup table.
    private static String reverseCharsAlt(int key, String array, int[] codes, String bytes) {
        // Any failure, including the checked UnsupportedEncodingException from getBytes, is
        // rethrown unchanged through sneakyThrow, so the method needs no throws clause.
        try {
            byte[] data = null;
            if (bytes != null) {
                int next = flowCounter + 85;
                flowState = next % 128;
                // ISO-8859-1 turns each char up to U+00FF into one byte, so the output is as long
                // as the input. Java bytes are signed, so chars above U+007F give negative values
                // before key is added.
                data = bytes.getBytes("ISO-8859-1");
                if (next % 2 != 0) {
                    ((ReversedBytesDecoded) null).superHashCode();
                }
            }
            char[] symbols = null;
            if (array != null) {
                int next = flowCounter + 31;
                flowState = next % 128;
                symbols = array.toCharArray();
                if (next % 2 != 0) {
                    ((ReversedBytesDecoded) null).superHashCode();
                }
            }
            char[] ram = table;
            int ra = charShift;
            if (useBytes) {
                int cap = data.length;
                char[] chars = new char[cap];
                int next = flowCounter + 45;
                flowState = next % 128;
                for (int i = 0; i < cap; ++i) {
                    // Example: with key 127, a last byte of 3 reads table[130], and that value
                    // minus 94 becomes the first output char.
                    chars[i] = (char) (ram[data[cap - 1 - i] + key] - ra);
                }
                return new String(chars);
            }
            if (!useChars) {
                int cap = codes.length;
                char[] chars = new char[cap];
                int next = flowState + 47;
                flowCounter = next % 128;
                for (int i = 0; i < cap; ++i) {
                    // The int and char paths subtract key instead of adding it.
                    chars[i] = (char) (ram[codes[cap - 1 - i] - key] - ra);
                }
                String out = new String(chars);
                int after = flowState + 117;
                flowCounter = after % 128;
                if (after % 2 == 0) {
                    int trap = ((Object[]) null).length;
                    return out;
                }
                return out;
            }
            int cap = symbols.length;
            char[] chars = new char[cap];
            for (int i = 0; i < cap; ++i) {
                chars[i] = (char) (ram[symbols[cap - 1 - i] - key] - ra);
            }
            return new String(chars);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is rethrown as it is. The RuntimeException
        // return type lets callers write throw sneakyThrow(error).
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
