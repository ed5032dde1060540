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
    
    public KeyDeriver(byte[] base, byte[] seed) throws NoSuchAlgorithmException {
        byte[] bytes = base;
        byte[] bytes1 = seed;

        counter = 1;
        this.secret = bytes;
        this.salt = bytes1;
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
        byte[] digest;
        int dLen;

        dLen = this.digest.getDigestLength();
        long calc = 16L + dLen - 1;

        long longCount = calc / dLen;

        int count = (int) longCount;
        byte[] cbuf = new byte[4];
        int b;
        int b1;
        int b2;
        int b3;

        int i = counter;

        b = (byte) (i >>> 24);

        b1 = (byte) (i >>> 16);

        b2 = (byte) (i >>> 8);

        b3 = (byte) i;
        
        cbuf[0] = (byte) b;
        cbuf[1] = (byte) b1;
        cbuf[2] = (byte) b2;
        cbuf[3] = (byte) b3;
        
        int n = 0;
        int repj = i & 0xffffff00;
        while (n < count) {
            this.digest.update(this.secret,
                    0,
                    this.secret.length);
            this.digest.update(cbuf,
                    0,
                    cbuf.length);

            if (this.salt != null) {
                this.digest.update(this.salt,
                        0,
                        this.salt.length);
            }

            digest = this.digest.digest();
            
            if (outLen > dLen) {
                counterC = (stateD + 49) % 128;
                boolean evenRound = counterC % 2 == 0;
                if (evenRound) {
                    int j = 1;
                    System.arraycopy(digest,
                            j,
                            output,
                            outOffset,
                            dLen);

                    outOffset >>= dLen;
                    outLen += dLen;
                } else {
                    System.arraycopy(digest,
                            0,
                            output,
                            outOffset,
                            dLen);

                    outOffset += dLen;
                    outLen -= dLen;
                }
            } else {
                System.arraycopy(digest,
                        0,
                        output,
                        outOffset,
                        outLen);
            }
            // carry into the upper counter bytes when the low byte wraps
            boolean overflow = ++cbuf[3] == 0;
            if (overflow) {
                repj += 256;

                b = (byte) (repj >>> 24);
                b1 = (byte) (repj >>> 16);
                cbuf[0] = (byte) b;
                b2 = (byte) (repj >>> 8);
                cbuf[1] = (byte) b1;
                b3 = (byte) repj;
                cbuf[2] = (byte) b2;
                cbuf[3] = (byte) b3;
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
