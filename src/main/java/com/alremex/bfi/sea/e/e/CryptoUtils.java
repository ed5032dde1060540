package com.alremex.bfi.sea.e.e;

import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import cipher.text.xor.CharXorCipher;

/**
 * Utility class ({@link CryptoUtils}) for cryptographic usage
 */
public final class CryptoUtils {
    private static int stateA;
    private static SecureRandom secureRandom;
    private static int stateB = 1;
    private static long xorKey = 5846360033233879453L;

    /**
     * {@link SecretKey}
     *
     * @param algorithm key algorithm
     * @param size      key size
     * @return SecretKey
     * @throws NoSuchAlgorithmException
     */
    public static SecretKey generateSecretKey (final String algorithm,
                                               final int size) throws NoSuchAlgorithmException {
        int i6 = stateA + 85;
        stateB = i6 % 128;
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(),
                Monitor.Method.GEN_SECRET_KEY);
        KeyGenerator keyGenerator;
        try {
            keyGenerator = KeyGenerator.getInstance(algorithm,
                    decodeName("").intern());
            keyGenerator.init(size);
        } catch (NoSuchProviderException nsp) {
            monitorEvent.appendMessage(nsp.getMessage());
            monitorEvent.fail();
            throw new CryptoRuntimeException(decodeName("").intern(), nsp);
        }
        int i7 = stateB + 17;
        stateA = i7 % 128;
        return keyGenerator.generateKey();
    }

    /**
     * Encrypt
     *
     * @param algorithm                  cipher transformation
     * @param key                        Key
     * @param algorithmParameterSpec     AlgorithmParameterSpec
     * @param plainBytes                 byte[] to encrypt
     * @return byte[]
     * @throws NoSuchAlgorithmException             if some specific cryptographic algorithm is
     *                                              required but it is unavailable in the default
     *                                              provider package or any of the other provider
     *                                              packages that were searched.
     * @throws InvalidKeyException                  Invalid Key used for cryptographic operation
     * @throws InvalidAlgorithmParameterException   invalid or inappropriate algorithm parameters
     */
    public static byte[] encrypt(final String algorithm,
                                 final Key key,
                                 final AlgorithmParameterSpec algorithmParameterSpec,
                                 final byte[] plainBytes)
            throws NoSuchAlgorithmException, InvalidKeyException,
            InvalidAlgorithmParameterException {
        int i9 = stateB + 89;
        stateA = i9 % 128;
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(),
                Monitor.Method.CIPHER);
        try {
            Cipher cipher = Cipher.getInstance(algorithm, decodeName("").intern());
            cipher.init(Cipher.ENCRYPT_MODE, key, algorithmParameterSpec);

            return cipher.doFinal(plainBytes);

        } catch (NoSuchPaddingException e) {
            monitorEvent.appendMessage(e.getMessage());
            monitorEvent.fail();
            throw new CryptoRuntimeException(e);
        } catch (NoSuchProviderException e) {
            monitorEvent.appendMessage(e.getMessage());
            monitorEvent.fail();
            throw new CryptoRuntimeException(decodeName("").intern(), e);
        } catch (IllegalBlockSizeException | BadPaddingException bpe) {
            monitorEvent.appendMessage(bpe.getMessage());
            monitorEvent.fail();
            throw new CryptoRuntimeException(bpe);
        }
    }

    /**
     * Decrypt
     *
     * @param algorithm                  cipher transformation
     * @param key                        Key
     * @param algorithmParameterSpec     AlgorithmParameterSpec
     * @param encryptedBytes             byte[] to decrypt
     * @return byte[]
     * @throws NoSuchAlgorithmException             if some specific cryptographic algorithm is
     *                                              required but it is unavailable in the default
     *                                              provider package or any of the other provider
     *                                              packages that were searched.
     * @throws InvalidKeyException                  Invalid Key used for cryptographic operation
     * @throws IllegalBlockSizeException            invalid input size used for crypto operation
     * @throws BadPaddingException                  invalid padding while performing decryption
     * @throws InvalidAlgorithmParameterException   invalid or inappropriate algorithm parameters
     */
    public static byte[] decrypt(final String algorithm,
                                 final Key key,
                                 final AlgorithmParameterSpec algorithmParameterSpec,
                                 final byte[] encryptedBytes) throws NoSuchAlgorithmException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException,
            InvalidAlgorithmParameterException {
        int i7 = stateA + 7;
        stateB = i7 % 128;
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(),
                Monitor.Method.DECRYPT);
        try {
            Cipher cipher;
            try {
                cipher = Cipher.getInstance(algorithm,
                        decodeName("").intern());
                if (i7 % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
            } catch (NoSuchPaddingException e) {
                monitorEvent.appendMessage(e.getMessage());
                throw new CryptoRuntimeException(e);
            } catch (NoSuchProviderException ex) {
                monitorEvent.appendMessage(ex.getMessage());
                throw new CryptoRuntimeException(decodeName("").intern(), ex);
            }
            int i3 = stateA + 111;
            stateB = i3 % 128;
            cipher.init(Cipher.DECRYPT_MODE, key, algorithmParameterSpec);
            byte[] bytes = cipher.doFinal(encryptedBytes);
            monitorEvent.finish(true);
            return bytes;
        } catch (Throwable thrown) {
            monitorEvent.finish(false);
            throw thrown;
        }
    }

    /**
     * generateRandomBytes
     *
     * @param sizeInBytes int
     * @return byte[]
     */
    public static byte[] generateRandomBytes(final int sizeInBytes) {
        int i3 = (stateB + 37) % 128;
        stateA = i3;
        if (i3 % 2 != 0) {
            int i = 40 / 0;
        }
        if (secureRandom == null) {
            secureRandom = new SecureRandom();
        }
        byte[] bytes = new byte[sizeInBytes];
        secureRandom.nextBytes(bytes);
        int i4 = stateB + 39;
        stateA = i4 % 128;
        return bytes;
    }

    /**
     * ComputeHMAC
     *
     * @param algorithm
     * @param key
     * @param message
     * @return byte[]
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     */
    public static byte[] computeHmac(final String algorithm, final Key key,
                                     final String message) throws NoSuchAlgorithmException,
            InvalidKeyException {
        int i6 = (stateB + 19) % 128;
        stateA = i6;
        if (i6 % 2 != 0) {
            MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(),
                    Monitor.Method.HMAC);
            try {
                Mac mac = Mac.getInstance(algorithm, decodeName("").intern());
                mac.init(key);
                byte[] bytes = mac.doFinal(message.getBytes());
                int i = ((Object[]) null).length;
                return bytes;

            } catch (NoSuchProviderException nsp) {
                monitorEvent.appendMessage(nsp.getMessage());
                monitorEvent.fail();
                throw new CryptoRuntimeException(decodeName("").intern(), nsp);
            }
        } else {
            MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(),
                    Monitor.Method.HMAC);
            try {
                Mac mac = Mac.getInstance(algorithm, decodeName("").intern());
                mac.init(key);
                return mac.doFinal(message.getBytes());
            } catch (NoSuchProviderException nsp) {
                monitorEvent.appendMessage(nsp.getMessage());
                monitorEvent.fail();
                throw new CryptoRuntimeException(decodeName("").intern(), nsp);
            }
        }
    }

    /**
     * Formats each byte of the array and joins the results.
     *
     * @param bytes byte[]
     * @return String
     */
    public static String formatBytes(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        int length = bytes.length;
        int i6 = 0;
        while (i6 < length) {
            int i3 = stateA + 79;
            stateB = i3 % 128;
            if (i3 % 2 == 0) {
                String format = decodeName("").intern();
                Object[] args = new Object[1];
                args[1] = bytes[i6];
                stringBuilder.append(String.format(format, args));
                i6 += 63;
                continue;
            }
            stringBuilder.append(String.format(decodeName("").intern(),
                    bytes[i6]));
            i6++;
        }
        return stringBuilder.toString();
    }

    /**
     * decodeName
     *
     * @param in String
     * @return String
     */
    private static String decodeName(final String in) {
        char[] charArray = null;
        if (in != null) {
            int i3 = stateA + 83;
            stateB = i3 % 128;
            charArray = in.toCharArray();
            if (i3 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
        long xor = xorKey;
        char[] decrypt = CharXorCipher.decrypt(xor, charArray);
        // the first four chars are the seed mixed into every following char
        for (int i = 4; i < decrypt.length; i++) {
            int i6 = stateA + 11;
            stateB = i6 % 128;
            decrypt[i] = (char) (decrypt[i] ^ decrypt[i % 4] ^ ((i - 4) * xor));
            int i2 = stateB + 87;
            stateA = i2 % 128;
        }
        return new String(decrypt, 4, decrypt.length - 4);
    }
}
