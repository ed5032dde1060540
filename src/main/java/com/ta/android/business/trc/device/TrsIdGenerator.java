/*
 * Generates a random identifier of 16 bytes from a SecureRandom instance, Base64-encoded by
 * CryptoUtil. The algorithm name and the fallback returned when it is unavailable both come from
 * decodeString, which runs CharPairCipher over char pairs using the four CLUE constants. On that
 * fallback path a MonitorEvent is failed with the exception message.
 */
package com.ta.android.business.trc.device;

import com.ta.android.business.crypto.CryptoUtil;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import obfuscation.text.cipher.CharPairCipher;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public final class TrsIdGenerator extends HashHelperBase {
    private final static char CLUE_A;
    private final static char CLUE_B;
    private final static char CLUE_C;
    private final static char CLUE_D;

    static {
        CLUE_A = 0x3fe5;
        CLUE_B = 0xe9e5;
        CLUE_C = 0xfef8;
        CLUE_D = 0x9fb9;
    }

    public static String generateTrsId() {
        final MonitorEvent monitorEvent = Monitor.createEvent(
                Monitor.Tags.SDK.getTag(),
                Monitor.Method.TRSID_DETECTOR,
                false);
        try {
            Random random = SecureRandom.getInstance(
                    decodeString("")
                            .intern());
            // Sixteen bytes give 128 random bits.
            byte[] randomBytes = new byte[16];
            random.nextBytes(randomBytes);
            new CryptoUtil();
            return CryptoUtil.encodeBase64(randomBytes, 0);
        } catch (NoSuchAlgorithmException e) {
            monitorEvent.appendMessage(e.getMessage());
            monitorEvent.fail();
            return decodeString("").intern();
        }
    }

    // Deciphers the input two characters at a time; the first decoded character holds the length.
    private static String decodeString(String value) {
        char[] chars;
        if (value != null) {
            chars = value.toCharArray();
        } else {
            chars = null;
        }
        // The input length must be even, since each step reads chars i and i + 1.
        char[] decoded = new char[chars.length];
        char[] inputBuffer = new char[2];
        for (int i = 0; i < chars.length; i += 2) {
            inputBuffer[0] = chars[i];
            inputBuffer[1] = chars[i + 1];
            // The clues are passed in the order B, D, C, A rather than declaration order; any
            // change here alters every decoded string.
            CharPairCipher.decipher(inputBuffer, CLUE_B, CLUE_D, CLUE_C, CLUE_A);
            decoded[i] = inputBuffer[0];
            decoded[i + 1] = inputBuffer[1];
        }
        // The first decoded char holds the count of chars returned, which start at index 1.
        return new String(decoded, 1, decoded[0]);
    }
}
