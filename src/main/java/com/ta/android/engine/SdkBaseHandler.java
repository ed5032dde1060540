package com.ta.android.engine;

import com.ta.android.business.AuthBusiness;
import com.ta.android.network.NetworkClient;

/**
 * Basic handler for TA business calls.
 */
public abstract class SdkBaseHandler {

    /** Delegate to handle TA business. */
    protected AuthBusiness business;

    /** Network client to connect to TA platform. */
    protected NetworkClient network;

    /**
     * Constructor.
     * @param business Authentication business object
     * @param network network client
     */
    public SdkBaseHandler(final AuthBusiness business, final NetworkClient network) {
        this.business = business;
        this.network = network;
    }

    /** Encoded characters read by {@link #decodeChars(int, int, char)}. */
    private static char[] encodedChars = {'[', '\uf20e', '\ue4d5', '\ud68c', '\uc94c', '\ubb1d', '\u943c'};

    /** Mask combined with the position of each encoded character. */
    private static long charMask = 9088682682413740608L;

    /**
     * Decodes a range of the encoded characters.
     * @param start index of the first encoded character
     * @param len number of characters to decode
     * @param mask value combined with every character
     * @return decoded string
     */
    private static String decodeChars(final int start, final int len,
                                      final char mask) {
        final char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // i * charMask is a long, and casting to char keeps its low 16 bits. For i = 0 that
            // term is zero.
            chars[i] = (char) (encodedChars[start + i] ^ i * charMask ^ mask);
        }

        return new String(chars);
    }

    /**
     * Returns a default value for null, prefixes a single-character string and returns others unchanged.
     * @param s String to add prefix
     * @return Updated String
     */
    public static String withPrefix(final String s) {
        final String result;
        if (s == null) {
            // A null input gives the six chars decoded from positions 0 to 5.
            result = decodeChars(0, 6, '\0').intern();
        } else if (s.length() == 1) {
            // A one-char input gets the char decoded from position 6 as its prefix. Empty and
            // longer strings are returned unchanged.
            result = decodeChars(6, 1, '\u940c').intern() + s;
        } else {
            result = s;
        }
        return result;
    }
}
