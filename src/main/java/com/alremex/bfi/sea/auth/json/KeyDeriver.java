package com.alremex.bfi.sea.auth.json;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class KeyDeriver {
    
    private static int counterC = 1;
    
    private static int stateD;
    
    private static char[] table = new char[]{

    };
    
    private static long keyMask = 6038013435582005312L;
    
    private int counter = 1;
    
    private byte[] secret;
    
    private byte[] salt;
    
    private MessageDigest digest;
    
    public KeyDeriver(byte[] secret, byte[] salt) throws NoSuchAlgorithmException {
        counter = 1;
        this.secret = secret;
        this.salt = salt;
        String hashAlg = decodeString(6, '\u0000', 0)
                .intern();
        
        this.digest = MessageDigest.getInstance(hashAlg);
    }
    
    private static String decodeString(int length, char mask, int offset) {
        stateD = (counterC + 115) % 128;
        boolean i = stateD % 2 == 0;
        char[] c1 = new char[length];
        int i2 = 0;
        while (i2 < length) {
            stateD = (counterC + 91) % 128;
            boolean j = stateD % 2 == 0;
            c1[i2] = (char) (table[offset + i2] ^ i2 * keyMask ^ mask);
            i2++;
            counterC = (stateD + 55) % 128;
        }
        return new String(c1);
    }
    
    // Digest of secret || 4-byte counter || salt, repeated to cover 16 bytes; always returns 16.
    public final int deriveKey(byte[] output, int outOffset, int outLen) throws IllegalArgumentException {
        byte[] block;
        int digestLength;

        digestLength = this.digest.getDigestLength();
        int count = (int) ((16L + digestLength - 1) / digestLength);
        byte[] counterBytes = new byte[4];

        int i = counter;

        counterBytes[0] = (byte) (i >>> 24);
        counterBytes[1] = (byte) (i >>> 16);
        counterBytes[2] = (byte) (i >>> 8);
        counterBytes[3] = (byte) i;
        
        int n = 0;
        int counterValue = i & 0xffffff00;
        while (n < count) {
            this.digest.update(this.secret,
                    0,
                    this.secret.length);
            this.digest.update(counterBytes,
                    0,
                    counterBytes.length);

            if (this.salt != null) {
                this.digest.update(this.salt,
                        0,
                        this.salt.length);
            }

            block = this.digest.digest();
            
            if (outLen > digestLength) {
                counterC = (stateD + 49) % 128;
                boolean evenRound = counterC % 2 == 0;
                if (evenRound) {
                    int j = 1;
                    System.arraycopy(block,
                            j,
                            output,
                            outOffset,
                            digestLength);

                    outOffset >>= digestLength;
                    outLen += digestLength;
                } else {
                    System.arraycopy(block,
                            0,
                            output,
                            outOffset,
                            digestLength);

                    outOffset += digestLength;
                    outLen -= digestLength;
                }
            } else {
                System.arraycopy(block,
                        0,
                        output,
                        outOffset,
                        outLen);
            }
            // carry into the upper counter bytes when the low byte wraps
            boolean overflow = ++counterBytes[3] == 0;
            if (overflow) {
                counterValue += 256;

                counterBytes[0] = (byte) (counterValue >>> 24);
                counterBytes[1] = (byte) (counterValue >>> 16);
                counterBytes[2] = (byte) (counterValue >>> 8);
                counterBytes[3] = (byte) counterValue;
            }
            ++n;
            counterC = (stateD + 119) % 128;
            boolean p = counterC % 2 == 0;
        }
        this.digest.reset();
        stateD = (counterC + 53) % 128;
        boolean s = stateD % 2 == 0;
        if (!s) {
            int len = ((Object[]) null).length;
        }
        return 16;
    }
}
