/*
 * Set up like PrimaryCipher, but exposes decryption by overriding decipher, which only forwards
 * the ciphertext to BaseDecipher's own implementation.
 */
package com.alremex.bfi.sea.auth.json;

import java.io.IOException;

import com.alremex.bfi.cipher.BaseDecipher;

public final class SecondaryCipher extends BaseDecipher {

    public SecondaryCipher(byte[] key) {
        super(key, CipherConfig.getTransformName(), CipherConfig.getSecurityProvider());
    }

    @Override
    public final byte[] decipher(byte[] cipherText) throws IOException {
        return super.decipher(cipherText);
    }
}
