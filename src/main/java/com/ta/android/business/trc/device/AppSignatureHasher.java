/*
 * Produces a hash string from the app's first signing certificate, falling back to a fixed string
 * built by decodeString when no usable signature exists or the lookup throws. getSignatureHash
 * asks PackageManager for the package's signatures, turns the first one into its character form
 * and then bytes, and hands those to HashHelperBase.hashToString. decodeString rebuilds a string
 * from the static key tables using shift, offsetA and offsetB, which the static initializer sets
 * before any call.
 */
package com.ta.android.business.trc.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class AppSignatureHasher extends HashHelperBase {

    private final Context context;

    private static int shift;
    private static int offsetA;
    private static int offsetB;
    private static short[] keyShorts;
    private static byte[] keyBytes;

    static {
        shift = 108;
        offsetA = -227097528;
        offsetB = 1118017306;
        keyBytes = new byte[]{};
    }

    // Builds a string by walking the key table backwards, accumulating character deltas.
    private static String decodeString(
            int offset,
            byte xorA,
            short xorB,
            int base,
            int arg) {

        final StringBuilder decoded = new StringBuilder();
        int len;

        // When arg + shift equals -1, the length is read from the table at offsetA + offset;
        // otherwise arg + shift is the length itself. With getSignatureHash's arguments, -109 +
        // 108 = -1, so the table path is taken at index 227097528 - 227097528 = 0.
        if (arg + shift == -1) {
            if (keyBytes == null) {
                len = (short) (keyShorts[offsetA + offset] + shift);
            } else {
                len = (byte) (keyBytes[offsetA + offset] + shift);
            }
        } else {
            len = arg + shift;
        }

        if (len > 0) {
            // Characters are read backwards from end; each one, after adding xorB and XORing with
            // xorA, is added as a delta to the previous output char, so every char depends on all
            // earlier ones.
            int end = offset + len - 2 + offsetA +
                    (arg + shift == -1 ? 1 : 0);
            char last = (char) (base + offsetB);
            decoded.append(last);
            for (int i = 1; i < len; ++i) {
                if (keyBytes != null) {
                    last += (byte) (keyBytes[end--] + xorB) ^ xorA;
                } else {
                    last += (short) (keyShorts[end--] + xorB) ^ xorA;
                }
                decoded.append(last);
            }
        }

        return decoded.toString();
    }

    public AppSignatureHasher(Context context) {
        this.context = context;
    }

    public final String getSignatureHash() {
        // The fallback is computed up front so that any failed check below returns it.
        String unknownHash = decodeString(
                227097528, (byte) 0, (short) -86, -1118017237, -109)
                .intern();
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);

            Signature[] signatures = packageInfo.signatures;
            // A null or empty array, a null first entry or an empty char string each skip hashing
            // and return the fallback.
            if (signatures != null && signatures.length > 0) {
                if (signatures[0] != null) {
                    String signature = signatures[0].toCharsString();
                    if (signature != null) {
                        if (!signature.isEmpty()) {
                            // getBytes uses the platform default charset.
                            byte[] data = signature.getBytes();
                            return HashHelperBase.hashToString(data);
                        }
                    }
                }
            }
        } catch (Exception e) {
            unknownHash = decodeString(
                    227097528, (byte) 0, (short) -86, -1118017237, -109)
                    .intern();
        }

        return unknownHash;
    }
}
