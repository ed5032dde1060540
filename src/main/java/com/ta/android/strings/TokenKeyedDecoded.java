/*
 * Wraps an AuthBusiness.Capability in an exception. Its message is the capability's string form,
 * then a two-char decoded infix, then the caller's text. The capability is kept for getToken.
 */
package com.ta.android.strings;

import com.alremex.bfi.sea.e.e.CryptoMessageException;
import com.ta.android.business.AuthBusiness;

public final class TokenKeyedDecoded extends CryptoMessageException {

    private static int flowState;
    private static int flowCounter = 1;
    private static char[] keyChars = {':', '\u3821'};
    private static long multiplier = 1628122968743426049L;

    private AuthBusiness.Capability token;

    public TokenKeyedDecoded(AuthBusiness.Capability token, String message) {
        // String concatenation turns a null token into "null" instead of failing.
        super(token + reverseEncEnc(0, 2, '\000').intern() + message);
        this.token = token;
    }

    private static String reverseEncEnc(int offset, int count, char e) {
        int next = flowCounter + 43;
        flowState = next % 128;
        char[] scratch = new char[count];
        int after = flowCounter + 121;
        flowState = after % 128;
        for (int i = 0; i < count; i++) {
            // At i = 0 the product is 0 and e is '\0', so keyChars[offset] comes through
            // unchanged. Later chars keep the low 16 bits of the long XOR.
            scratch[i] = (char) (keyChars[offset + i] ^ (i * multiplier) ^ e);
        }
        return new String(scratch);
    }

    public final AuthBusiness.Capability getToken() {
        int next = flowState + 115;
        flowCounter = next % 128;
        AuthBusiness.Capability tok = token;
        if (next % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
        return tok;
    }
}
