/*
 * Returns Build.FINGERPRINT when it is non-null and non-empty, otherwise a constant produced by
 * decode. decode is a keyed stream cipher: it copies key and nonce into working state and counter
 * arrays, mixes the mask into state[0] and the offset into counter[2], then at each position calls
 * CipherStep.advance before XORing the input char with one state entry and the static masks.
 */
package com.ta.android.business.trc.device;

import android.os.Build;

import decoder.string.cipher.CipherStep;

public final class BuildFingerprintProvider extends HashHelperBase {

    /**
     * Nothing assigns intMask or charMask, so both stay 0 and add nothing to the XOR.
     */
    private static int intMask;
    private static char charMask;
    private static long longMask = -1841221881215196093L;
    // Opaque branch counters used by the obfuscated control flow.
    private static int branchCounter;
    private static int branchState = 1;

    // Decodes an obfuscated string constant with a keyed stream cipher.
    private static String decode(String encoded, int offset, char mask, String nonce, String key) {
        char[] keyChars = null;
        if (key != null) {
            int step = branchCounter + 31;
            branchState = step % 128;
            int parity = step % 2;
            keyChars = key.toCharArray();
        }
        char[] nonceChars = nonce != null ? nonce.toCharArray() : null;
        char[] input = encoded != null ? encoded.toCharArray() : null;
        // key and nonce must be non-null, key with at least four chars and nonce with at least
        // three.
        char[] state = keyChars.clone();
        char[] counter = nonceChars.clone();
        state[0] = (char) (mask ^ state[0]);
        counter[2] += (char) offset;
        int length = input.length;
        char[] decoded = new char[length];
        int next = branchState + 85;
        branchCounter = next % 128;
        int parity = next % 2;
        int pos = 0;
        while (pos < length) {
            int step = branchState + 67;
            branchCounter = step % 128;
            if (step % 2 != 0) {
                CipherStep.advance(state, counter, pos);
                decoded[pos] = (char) (int) (((input[pos] ^ state[(pos + 4) * 2]) / longMask ^ intMask) * charMask);
                pos += 100;
                continue;
            }
            CipherStep.advance(state, counter, pos);
            // Output is the input XORed with state[(pos+3)%4], so pos 0 uses state[3] and pos 1
            // uses state[0], and with the low 16 bits of longMask left after the casts.
            decoded[pos] = (char) (int) (input[pos] ^ state[(pos + 3) % 4] ^ longMask ^ intMask ^ charMask);
            pos++;
        }
        return new String(decoded);
    }

    public static String getBuildFingerprint() {
        int next = branchState + 17;
        branchCounter = next % 128;
        int parity = next % 2;
        String fingerprint = Build.FINGERPRINT;
        // A null or empty fingerprint falls through to the decoded fallback.
        if (fingerprint != null) {
            int step = branchState + 25;
            branchCounter = step % 128;
            if (step % 2 != 0) {
                boolean empty = fingerprint.isEmpty();
                int unused = ((Object[]) null).length;
                if (!empty) {
                    return fingerprint;
                }
            } else if (!fingerprint.isEmpty()) {
                return fingerprint;
            }
        }
        fingerprint = decode("", 667884241, '\u2639', "", "").intern();
        return fingerprint;
    }
}
