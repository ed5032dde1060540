/*
 * Decrypts messages whose IV is split around the ciphertext, with half a block at the start and
 * half at the end. A subclass supplies the key, algorithm and provider through the constructor,
 * then calls decipher. decipher obtains one Cipher once and caches it, rebuilds the IV from both
 * ends and decrypts the middle bytes, while a monitor event records whether the call succeeded.
 */
package com.alremex.bfi.cipher;

import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class BaseDecipher {

    private Cipher cipher = null;
    private byte[] key = null;
    private String algorithm = null;
    private String provider = null;

    /**
     * Initialize an algorithm and a secret key to decrypt content
     *
     * @param key      bytes array key
     * @param algo     encryption algorithm
     * @param provider encryption provider
     */
    public BaseDecipher(final byte[] key, final String algo, final String provider) {
        this.key = key;
        this.algorithm = algo;
        this.provider = provider;
    }

    /**
     * Returns the bytes between the two IV halves; with a 16-byte block and 40 bytes of content it
     * copies offsets 8 to 31, which is 24 bytes.
     */
    private static byte[] stripIvHalves(final int ivsize, final byte[] content) throws IOException {
        final ByteArrayOutputStream boas = new ByteArrayOutputStream(content.length - ivsize);
        boas.write(content, ivsize / 2, content.length - ivsize);

        return boas.toByteArray();

    }

    /**
     * Uses only the first 16 key bytes, so the key array must hold at least 16 or this throws
     * ArrayIndexOutOfBoundsException.
     */
    private byte[] extractKey() {
        final byte[] keyBytes = new byte[16];
        for (int i = 0; i < 16; ++i) {
            keyBytes[i] = key[i];
        }

        return keyBytes;
    }

    /**
     * Creates the cipher on the first call and reuses it afterwards; if the algorithm, padding or
     * provider is unavailable it returns null.
     */
    private Cipher getCipher() {
        if (cipher == null) {
            try {
                cipher = Cipher.getInstance(this.algorithm, this.provider);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | NoSuchProviderException e) {
                // cipher stays null
            }
        }

        return cipher;
    }


    /**
     * The message must be at least one block long. The monitor is finished exactly once: with
     * false from the outer catch on any throw, otherwise with success.
     */
    protected byte[] decipher(final byte[] msg) throws IOException {
        final MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.DECIPHER);
        boolean success;
        byte[] newData;

        try {
            success = false;
            cipher = getCipher();

            // Secret key from the first 16 key bytes
            final SecretKeySpec keySpec = new SecretKeySpec(extractKey(), this.algorithm);

            // IV made of the first and last half blocks of the message
            final int ivSize = cipher.getBlockSize();
            final ByteArrayOutputStream boas = new ByteArrayOutputStream(ivSize);
            boas.write(msg, 0, ivSize / 2);
            boas.write(msg, msg.length - ivSize / 2, ivSize / 2);
            final IvParameterSpec ivSpec = new IvParameterSpec(boas.toByteArray());

            newData = null;
            try {
                // Drop the IV halves from both ends of the message
                newData = stripIvHalves(cipher.getBlockSize(), msg);

                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                newData = cipher.doFinal(newData);
                success = true;
            } catch (final Exception ex) {
                monitor.appendMessage(ex.getMessage());
                // Any failure while stripping, initialising or running doFinal is rethrown as an
                // IOException after its message is added to the monitor; the outer catch then
                // marks the event failed.
                throw new IOException(ex.getMessage(), ex);
            }
        } catch (final Throwable t) {
            monitor.finish(false);
            throw t;
        }

        monitor.finish(success);
        return newData;
    }
}
