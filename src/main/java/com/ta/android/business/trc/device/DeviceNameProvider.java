/*
 * Returns Build.DEVICE, or a decoded constant when that field is null. decode shifts each char of
 * the encoded source by offset minus charOffset, then optionally rotates the array left by
 * rotation places and mirrors it.
 */
package com.ta.android.business.trc.device;

import android.os.Build;

public final class DeviceNameProvider extends HashHelperBase {

    /**
     * Subtracted after offset is added, so with offset 191 each char rises by 104 net, e.g. 65
     * becomes 169.
     */
    private static int charOffset = 87;
    // Opaque branch counters used by the obfuscated control flow.
    private static int branchState = 1;
    private static int branchCounter;

    public static String getDeviceName() {
        // The fallback is decoded on every call, even when Build.DEVICE is set.
        String deviceName = decode("", 3, 5, false, 191).intern();
        // Only null triggers the fallback; an empty Build.DEVICE is returned as it is.
        if (Build.DEVICE != null) {
            deviceName = Build.DEVICE;
            int next = branchCounter + 75;
            branchState = next % 128;
            int parity = next % 2;
        }
        int step = branchState + 73;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            int unused = 53 / 0;
        }
        return deviceName;
    }

    // Decodes an obfuscated string constant by offsetting, rotating and optionally reversing it.
    private static String decode(String encoded, int rotation, int length, boolean reverse, int offset) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        // length fixes the output size; the source must hold at least length chars.
        char[] decoded = new char[length];
        int pos = 0;
        while (pos < length) {
            int step = branchState + 67;
            branchCounter = step % 128;
            if (step % 2 != 0) {
                decoded[pos] = (char) (offset % source[pos]);
                decoded[pos] <<= charOffset;
                pos += 57;
                continue;
            }
            decoded[pos] = (char) (source[pos] + offset);
            decoded[pos] -= charOffset;
            pos++;
        }
        // Rotates left: length 5 and rotation 3 turn abcde into deabc; rotation must not exceed
        // length.
        if (rotation > 0) {
            int next = branchCounter + 119;
            branchState = next % 128;
            int parity = next % 2;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, decoded, split, rotation);
            System.arraycopy(copy, rotation, decoded, 0, split);
        }
        // Mirrors the array, so position index takes the char at length-index-1.
        if (reverse) {
            int next = branchState + 125;
            branchCounter = next % 128;
            int parity = next % 2;
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                int step = branchCounter + 51;
                branchState = step % 128;
                int stepParity = step % 2;
                reversed[index] = decoded[length - index - 1];
            }
            decoded = reversed;
        }
        return new String(decoded);
    }
}
