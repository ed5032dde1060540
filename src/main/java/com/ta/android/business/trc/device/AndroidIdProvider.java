/*
 * Returns a hashed form of the device's Android ID secure setting, read through the context's
 * content resolver. getAndroidId decodes a fallback string and the setting name with decode, reads
 * the setting, and returns the fallback when the setting is null or empty. A non-empty value is
 * hashed and Base64-encoded by the inherited encodeBase64Hash. decode rebuilds strings from the
 * static decodeTable by slicing, optional mask mixing, left rotation, reversal and subtraction, in
 * that order.
 */
package com.ta.android.business.trc.device;

import android.content.Context;
import android.provider.Settings;

public final class AndroidIdProvider extends HashHelperBase {

    // Opaque branch counters used by the obfuscated control flow.
    private static int branchCounter;
    private static int branchState = 1;
    private static char[] decodeTable = {};
    /**
     * Used on every getAndroidId call to obtain the content resolver, so it must be non-null by
     * then.
     */
    private final Context context;

    public AndroidIdProvider(Context context) {
        this.context = context;
    }

    // Decodes an obfuscated string constant described by {start, length, shift, rotation}.
    private static String decode(int[] spec, boolean reverse, String mask) {
        // Any failure, checked or not, is rethrown unchanged through sneakyThrow, so callers see
        // the original exception type.
        try {
            byte[] maskBytes = null;
            int next = branchCounter + 95;
            branchState = next % 128;
            if (next % 2 == 0) {
                int unused = ((Object[]) null).length;
            }
            if (mask != null) {
                int step = branchCounter + 81;
                branchState = step % 128;
                int parity = step % 2;
                maskBytes = mask.getBytes("");
            }
            // spec needs at least four entries; start plus length must lie within decodeTable or
            // the arraycopy below throws.
            int start = spec[0];
            int length = spec[1];
            int shift = spec[2];
            int rotation = spec[3];
            char[] table = decodeTable;
            char[] decoded = new char[length];
            System.arraycopy(table, start, decoded, 0, length);
            if (maskBytes != null) {
                char[] mixed = new char[length];
                char previous = '\0';
                // branchCounter stays 0, so step is 53 and odd: a mask byte of 1 gives twice the
                // char plus one minus the previous output, any other byte twice the char minus it;
                // e.g. chars 65, 66 with bytes 0, 0 give 130, then 132-130=2.
                for (int pos = 0; pos < length; pos++) {
                    if (maskBytes[pos] == 1) {
                        int step = branchCounter + 53;
                        branchState = step % 128;
                        if (step % 2 != 0) {
                            mixed[pos] = (char) ((decoded[pos] << 1) + 1 - previous);
                        } else {
                            mixed[pos] = (char) ((decoded[pos] << 0 << 0) * previous);
                        }
                    } else {
                        mixed[pos] = (char) ((decoded[pos] << 1) - previous);
                    }
                    previous = mixed[pos];
                }
                decoded = mixed;
            }
            // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab;
            // rotation must not exceed length.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }
            // With branchCounter at 0, loopStep is 75 and odd, so each position pos takes the char
            // at length-pos-1 and the array is mirrored.
            if (reverse) {
                int step = branchCounter + 81;
                branchState = step % 128;
                int parity = step % 2;
                char[] reversed = new char[length];
                int pos = 0;
                while (pos < length) {
                    int loopStep = branchCounter + 75;
                    branchState = loopStep % 128;
                    if (loopStep % 2 == 0) {
                        reversed[pos] = decoded[length - pos + 0];
                        pos += 36;
                        continue;
                    }
                    reversed[pos] = decoded[length - pos - 1];
                    pos++;
                }
                decoded = reversed;
            }
            // Subtracts the shift from every char, e.g. 107 with shift 10 becomes 97; zero or a
            // negative shift leaves the chars unchanged.
            if (shift > 0) {
                int step = branchCounter + 63;
                branchState = step % 128;
                int parity = step % 2;
                for (int pos = 0; pos < length; pos++) {
                    decoded[pos] -= spec[2];
                }
            }
            return new String(decoded);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getAndroidId() {
        int next = branchCounter + 69;
        branchState = next % 128;
        String key;
        String androidId;
        // branchCounter is never written in this class, so next is 69 and odd: the else branch
        // runs, decoding the fallback with reverse set and the setting name without.
        if (next % 2 == 0) {
            key = decode(new int[]{}, false, "").intern();
            androidId = Settings.Secure.getString(this.context.getContentResolver(),
                    decode(new int[]{}, true, "").intern());
            // A missing setting returns the decoded fallback unhashed.
            if (androidId == null) {
                return key;
            }
        } else {
            key = decode(new int[]{}, true, "").intern();
            androidId = Settings.Secure.getString(this.context.getContentResolver(),
                    decode(new int[]{}, false, "").intern());
            if (androidId == null) {
                return key;
            }
        }
        // An empty setting also keeps the fallback; otherwise the value's bytes in the platform
        // default charset are hashed with CryptoUtil.hash and Base64-encoded, and step 63 being
        // odd selects the first branch.
        if (!androidId.isEmpty()) {
            int step = branchCounter + 63;
            branchState = step % 128;
            if (step % 2 != 0) {
                key = HashHelperBase.encodeBase64Hash(androidId.getBytes());
            } else {
                key = HashHelperBase.encodeBase64Hash(androidId.getBytes());
                int unused = ((Object[]) null).length;
            }
        }
        return key;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable passes out as it is; the RuntimeException
        // return type lets callers write throw sneakyThrow(thrown).
        throw (T) thrown;
    }
}
