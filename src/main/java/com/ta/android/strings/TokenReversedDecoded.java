/*
 * Wraps an AuthBusiness.Capability in an exception whose message is a decoded prefix plus the
 * capability. The prefix is built by reading the input back to front, offsetting each value by
 * key, looking it up in a static table and subtracting charShift. Two flags that are never
 * reassigned choose the Latin-1 byte path over the char and int paths.
 */
package com.ta.android.strings;

import com.alremex.bfi.sea.e.e.CryptoMessageException;
import com.ta.android.business.AuthBusiness;

import java.io.UnsupportedEncodingException;

public final class TokenReversedDecoded extends CryptoMessageException {

    private static int flowState;
    private static int charShift = 160;
    private static int flowCounter = 1;
    private static char[] table = {};
    private static boolean useBytes = true;
    private static boolean useChars = true;

    private AuthBusiness.Capability token;

    /**
     * getBytes with a charset name throws the checked UnsupportedEncodingException, so the
     * constructor has to declare it.
     */
    public TokenReversedDecoded(AuthBusiness.Capability token) throws UnsupportedEncodingException {
        super(reverseBytesAlt(127, null, null, "").intern() + token);
        this.token = token;
    }

    // Reads the input back to front and maps each value through the lookup table.
    private static String reverseBytesAlt(int key, String array, int[] codes, String bytes) throws UnsupportedEncodingException {
        int index = 0;
        // ISO-8859-1 maps each char up to U+00FF to one signed byte, so chars above U+007F yield
        // negative values before key is added.
        byte[] data = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
        char[] symbols = null;
        if (array != null) {
            symbols = array.toCharArray();
            int next = flowCounter + 125;
            flowState = next % 128;
        }
        char[] ram = table;
        int ra = charShift;
        if (useBytes) {
            int cap = data.length;
            char[] chars = new char[cap];
            for (int i = 0; i < cap; ++i) {
                int next = flowCounter + 5;
                flowState = next % 128;
                // Example: with key 127, a last byte of 65 reads table[192], and that value minus
                // 160 becomes the first output char.
                chars[i] = (char) (ram[data[cap - 1 - i] + key] - ra);
            }
            return new String(chars);
        }
        // The char path subtracts key where the byte path adds it, so a symbol value below key
        // would give a negative index.
        if (useChars) {
            int cap = symbols.length;
            char[] chars = new char[cap];
            for (; index < cap; index++) {
                chars[index] = (char) (ram[symbols[cap - 1 - index] - key] - ra);
            }
            return new String(chars);
        }
        int cap = codes.length;
        char[] chars = new char[cap];
        while (index < cap) {
            int next = flowState + 31;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                chars[index] = (char) (ram[codes[cap + 0 - index] << key] << ra);
                index += 108;
                continue;
            }
            chars[index] = (char) (ram[codes[cap - 1 - index] - key] - ra);
            index++;
        }
        return new String(chars);
    }

    public final AuthBusiness.Capability getToken() {
        int next = flowCounter + 73;
        flowState = next % 128;
        AuthBusiness.Capability tok = token;
        if (next % 2 != 0) {
            int trap = 13 / 0;
        }
        int after = flowState + 111;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            ((TokenReversedDecoded) null).superHashCode();
            return tok;
        }
        return tok;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
