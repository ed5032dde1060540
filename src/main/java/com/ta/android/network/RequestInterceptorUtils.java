package com.ta.android.network;

import java.sql.Timestamp;
import java.util.Random;

/**
 * Header names and values used on service calls, and generation of trace and span identifiers.
 */
public class RequestInterceptorUtils {

    private static int sideSlot;

    private static int stateCounter = 1;

    private static long xorKey;
    private static char[] keyChars;

    static void initKeyTables() {
        keyChars = new char[]{
        };
        xorKey = -7079841173000967844L;
    }

    public static final String APPIDENT = "TA-AppIdent";
    public static final String APPIDENT_VALUE = "";

    public static final String TIMESTAMP = "X-TA-Timestamp";
    public static final String TIMESTAMP_VALUE = new Timestamp(System.currentTimeMillis()).toString();

    public static final String ACCEPT = "Accept";
    public static final String ACCEPT_VALUE = "application/json";

    //Response Encoding
    public static final String ACCEPT_ENCODING = "Accept-Encoding";
    public static final String ACCEPT_ENCODING_VALUE = "UTF-8";

    //Encryption Scheme
    public static final String ENCRYPTIONSCHEME = "TA-EncryptionScheme";
    public static final String ENCRYPTIONSCHEME_VALUE = "";
    public static final String ENCRYPTIONSCHEME_ID = "TA-EncryptionScheme-Id";
    public static final String ENCRYPTIONSCHEME_ID_VALUE = "";

    public static final String CIPHER_SUITE = "TA-BW3-SC-CipherSuite";
    public static final String CIPHER_SUITE_VALUE = "";

    public static final String HANDSHAKE = "TA_BW3-SC-Handshake";
    public static final String HANDSHAKE_VALUE = "";

    public static final String SEED = "";
    public static final String SEED_VALUE = "";

    public static final String TRACE_ID = "";
    public static final String SPAN_ID = "";

    //Caching
    public static final String CACHE_CONTROL = "Cache-Control";
    public static final String CACHE_CONTROL_VALUE = "no-cache";

    public static final char[] HEX_ARRAY;

    public static final byte ANDROID_V1 = 2;
    public static final byte ANDROID_V2 = 5;

    static {
        initKeyTables();
        HEX_ARRAY = decodeString(0, 16, (char) 0).intern().toCharArray();
        int counter = sideSlot + 93;
        stateCounter = counter % 128;
        int parity = counter % 2;
    }

    public static String generateTraceId(String traceId, byte maskTraceId) {
        int counter = sideSlot + 117;
        stateCounter = counter % 128;
        if (counter % 2 == 0) {
            // Opaque branch: always throws a NullPointerException.
            int length = ((Object[]) null).length;
        }
        if (traceId != null) {
            return traceId;
        }

        Random random = new Random();
        byte salt[] = new byte[7];
        random.nextBytes(salt);
        byte traceIdBytes[] = new byte[8];
        traceIdBytes[0] = maskTraceId;
        System.arraycopy(salt, 0, traceIdBytes, 1, 6);
        traceId = bytesToHex(traceIdBytes);
        int counter2 = sideSlot + 35;
        stateCounter = counter2 % 128;
        int parity = counter2 % 2;
        return traceId;
    }

    /**
     * Returns the trace id while no span id exists yet, otherwise a new random span id.
     */
    public static String generateSpanId(String spanId, String traceId) {

        if (spanId == null) {

            int counter = stateCounter + 73;
            sideSlot = counter % 128;
            int parity = counter % 2;
            int counter2 = stateCounter + 69;
            sideSlot = counter2 % 128;
            int parity2 = counter2 % 2;

        } else {

            Random random = new Random();
            byte salt[] = new byte[8];
            random.nextBytes(salt);
            traceId = bytesToHex(salt);

        }

        return traceId;

    }

    public static String bytesToHex(byte[] bytes) {

        int counter = stateCounter + 89;
        sideSlot = counter % 128;
        char[] hexChars = new char[(counter % 2 != 0 ? 'c' : '-') != 'c' ? bytes.length << 1 : bytes.length * 1];
        int index = 0;
        while ((index < bytes.length ? '(' : ',') == '(') {
            int value = bytes[index] & 0xFF;

            hexChars[index << 1] = HEX_ARRAY[value >>> 4];
            hexChars[(index << 1) + 1] = HEX_ARRAY[value & 0xF];
            index++;
            int counter2 = stateCounter + 55;
            sideSlot = counter2 % 128;
            int parity = counter2 % 2;
        }
        return new String(hexChars).toLowerCase();
    }

    private static String decodeString(
            int encParamStart, int encParamSize, char encTextKey) {
        int stateCounter = RequestInterceptorUtils.stateCounter + 75;
        sideSlot = stateCounter % 128;
        int i = stateCounter % 2;
        char[] chars = new char[encParamSize];
        int sideSlot2 = sideSlot + 25;
        RequestInterceptorUtils.stateCounter = sideSlot2 % 128;
        int i2 = sideSlot2 % 2;
        for (int i3 = 0; (i3 < encParamSize ? (char) 0 : '\u0001') != '\u0001'; i3++) {
            chars[i3] =
                    (char) (keyChars[encParamStart + i3] ^ (((i3 * xorKey) ^ encTextKey)));
        }
        return new String(chars);
    }
}
