/*
 * Wraps an AuthBusiness.Capability in an exception whose message is a decoded prefix followed by
 * the capability. The decoder copies a key array and a state array and perturbs each once. Then,
 * for every char, CipherStep updates both copies before the data char is XORed with one key char
 * and the static masks.
 */
package com.ta.android.strings;

import com.alremex.bfi.sea.e.e.CryptoMessageException;
import com.ta.android.business.AuthBusiness;

import decode.cipher.support.CipherStep;

public final class TokenMaskedDecoded extends CryptoMessageException {

    private static char charMask = '\u5729';
    private static long longMask;
    private static int flowState;
    private static int intMask;
    private static int flowCounter = 1;

    private AuthBusiness.Capability token;

    public TokenMaskedDecoded(AuthBusiness.Capability token) {
        super(reverseMaskedDecode("", -1986081103, '\u77e8', "\0\0\0\0", "").intern() + token);
        this.token = token;
    }

    public final AuthBusiness.Capability getToken() {
        int next = flowCounter + 67;
        flowState = next % 128;
        AuthBusiness.Capability tok = token;
        int after = flowCounter + 81;
        flowState = after % 128;
        if (after % 2 != 0) {
            ((TokenMaskedDecoded) null).superHashCode();
            return tok;
        }
        return tok;
    }

    // Advances the key and state per char and XORs the data with the selected key char.
    private static String reverseMaskedDecode(String encoded, int stateIncrement, char keyMask, String state, String key) {
        char[] keyChars = null;
        if (key != null) {
            int next = flowState + 47;
            flowCounter = next % 128;
            keyChars = key.toCharArray();
            int after = flowState + 117;
            flowCounter = after % 128;
        }
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] data = encoded != null ? encoded.toCharArray() : null;
        // The clones leave the caller's arrays untouched. The key needs at least four chars and
        // the state at least three for the indexing below.
        char[] workKey = keyChars.clone();
        char[] workState = stateChars.clone();
        workKey[0] = (char) (keyMask ^ workKey[0]);
        // Only the low 16 bits of stateIncrement are added, and the sum wraps at 65536.
        workState[2] += (char) stateIncrement;
        int length = data.length;
        char[] out = new char[length];
        int index = 0;
        while (index < length) {
            CipherStep.advance(workKey, workState, index);
            // The key slot rotates: index 0 uses workKey[3], index 1 uses workKey[0], index 2 uses
            // workKey[1] and index 3 uses workKey[2]. longMask and intMask are never assigned, so
            // they stay 0 and only charMask changes the result.
            out[index] = (char) (data[index] ^ workKey[(index + 3) % 4] ^ longMask ^ intMask ^ charMask);
            index++;
            int next = flowCounter + 51;
            flowState = next % 128;
        }
        return new String(out);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
