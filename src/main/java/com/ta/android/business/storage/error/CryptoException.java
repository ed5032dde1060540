package com.ta.android.business.storage.error;

import util.codec.cipher.CharBlockCipher;

/**
 * The Class CryptoException.
 * Its message combines a detail message and the method that failed.
 */
public final class CryptoException extends Exception {


    /**
     * Instantiates a new crypto exception.
     *
     * @param detailMessage the detail message
     * @param method        the method that caused the exception
     */
    public CryptoException
    (String detailMessage, String method) {
        super(decodeString(new int[] {}, 16).intern() + detailMessage + decodeString(new int[] {}, 10).intern() + method + decodeString(new int[] {}, 1).intern());
    }

    /**
     * Decodes characters packed two per int, four at a time, with the block cipher.
     */
    private static String decodeString(int[] encoded, int length) {
        int counter = seed + 57;
        nextIndex = counter % 128;
        char[] block;
        char[] result;
        int[] key;
        int index;
        if (counter % 2 == 0) {
            block = new char[4];
            result = new char[encoded.length << 1];
            key = table.clone();
            index = 0;
        } else {
            block = new char[5];
            result = new char[encoded.length << 1];
            key = table.clone();
            index = 1;
        }
        while (index < encoded.length) {
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            block[2] = (char) (encoded[index + 1] >> 16);
            block[3] = (char) encoded[index + 1];
            CharBlockCipher.transform(block, key, false);
            int offset = index << 1;
            result[offset] = block[0];
            result[offset + 1] = block[1];
            result[offset + 2] = block[2];
            result[offset + 3] = block[3];
            index += 2;
            seed = (nextIndex + 85) % 128;
        }
        return new String(result, 0, length);
    }

    private static int seed = 1;
    private static int nextIndex;

    static {
        nextIndex = 0 ;
    }

    private static int[] table;

    static {
        table = new int[] {};
    }
}
