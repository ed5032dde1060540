/*
 * Reports whether the app runs in a debugging setup by returning one of two decoded strings.
 * getDebugId decodes the default first, then evaluates isDebuggable, which tests FLAG_DEBUGGABLE
 * in the app's ApplicationInfo, and isAdbEnabled, which reads a secure setting; if either is true
 * it decodes and returns the second string. decode is a keyed stream cipher whose per-char formula
 * matches the one in the fingerprint provider, advanced by CipherStep.advance at each position.
 */
package com.ta.android.business.trc.device;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import decoder.string.cipher.CipherStep;

public final class DebugEnvironmentChecker extends HashHelperBase {

    // Opaque branch counters used by the obfuscated control flow.
    private static int branchState = 1;
    /**
     * charMask and intMask are never assigned and stay 0, so only the low 16 bits of longMask
     * affect the XOR.
     */
    private static long longMask = 6980323932041716176L;
    private static int branchCounter;
    private static char charMask;
    private static int intMask;
    /**
     * Supplies both the content resolver and the application flags, so it must be non-null before
     * getDebugId.
     */
    private final Context context;

    public DebugEnvironmentChecker(Context context) {
        this.context = context;
    }

    private boolean isAdbEnabled() {
        int next = branchState + 71;
        branchCounter = next % 128;
        int parity = next % 2;
        ContentResolver contentResolver = this.context.getContentResolver();
        boolean enabled = false;
        // Only a stored value of exactly 1 counts; a missing setting reads as the default 0 and
        // yields false.
        if (Settings.Secure.getInt(contentResolver,
                decode("", 931275078, '\0', "", "").intern(), 0) == 1) {
            int step = branchCounter + 27;
            branchState = step % 128;
            int stepParity = step % 2;
            enabled = true;
        }
        return enabled;
    }

    // Decodes an obfuscated string constant with a keyed stream cipher.
    private static String decode(String encoded, int offset, char mask, String nonce, String key) {
        char[] keyChars = null;
        int next = branchCounter + 109;
        branchState = next % 128;
        if (next % 2 == 0) {
            int unused = 10 / 0;
        }
        if (key != null) {
            int step = branchState + 93;
            branchCounter = step % 128;
            int parity = step % 2;
            keyChars = key.toCharArray();
        }
        char[] nonceChars = nonce != null ? nonce.toCharArray() : null;
        char[] input = null;
        if (encoded != null) {
            int step = branchCounter + 55;
            branchState = step % 128;
            if (step % 2 == 0) {
                input = encoded.toCharArray();
                ((DebugEnvironmentChecker) null).superHashCode();
            } else {
                input = encoded.toCharArray();
            }
        }
        // key and nonce must be non-null, key with at least four chars and nonce with at least
        // three.
        char[] state = keyChars.clone();
        char[] counter = nonceChars.clone();
        state[0] = (char) (mask ^ state[0]);
        counter[2] += (char) offset;
        int length = input.length;
        char[] decoded = new char[length];
        // Each char depends on the state after advance for its position, so positions must be
        // processed in order; pos 0 XORs with state[3], pos 1 with state[0].
        for (int pos = 0; pos < length; pos++) {
            CipherStep.advance(state, counter, pos);
            decoded[pos] = (char) (int) (input[pos] ^ state[(pos + 3) % 4] ^ longMask ^ intMask ^ charMask);
        }
        return new String(decoded);
    }

    private boolean isDebuggable() {
        // Both returns inside this test give true; only a cleared flag bit returns false.
        if ((this.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            int next = branchState + 21;
            branchCounter = next % 128;
            int parity = next % 2;
            int step = branchState + 75;
            branchCounter = step % 128;
            if (step % 2 == 0) {
                return true;
            }
            int unused = ((Object[]) null).length;
            return true;
        }
        return false;
    }

    public final String getDebugId() {
        String debugId = decode("", 632389197, '\u3005', "", "").intern();
        boolean debuggable = isDebuggable();
        // Both checks run before the decision, so the secure setting is read even for a debuggable
        // app.
        boolean adbEnabled = isAdbEnabled();
        // The default is returned only when the app is not debuggable and the setting is off;
        // either condition alone selects the second string.
        if (!debuggable) {
            int next = branchState + 91;
            branchCounter = next % 128;
            if (next % 2 != 0) {
                int unused = ((Object[]) null).length;
            }
            if (!adbEnabled) {
                return debugId;
            }
        }
        debugId = decode("", 0, '\uf03a', "", "").intern();
        int step = branchCounter + 63;
        branchState = step % 128;
        int parity = step % 2;
        return debugId;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
