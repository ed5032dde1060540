/*
 * Decrypts byte arrays with a given key, passing CipherConfig's transform and provider strings to
 * BaseDecipher, which does the work.
 */
package com.alremex.bfi.sea.auth.json;

import java.io.IOException;

import com.alremex.bfi.cipher.BaseDecipher;

public final class PrimaryCipher extends BaseDecipher {
    public PrimaryCipher(byte[] key) {
        super(key, CipherConfig.getTransformName(), CipherConfig.getSecurityProvider());
    }

    public final byte[] decrypt(byte[] cipherText) throws IOException {
        return super.decipher(cipherText);
    }
}
