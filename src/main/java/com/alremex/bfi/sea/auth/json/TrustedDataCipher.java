/*
 * Static helpers encrypt or decrypt protocol payloads such as session keys, PIN data, enrolment
 * data, challenge keys and transaction data with a caller-supplied key and, where one is used, a
 * Base64-encoded IV. Each operation opens a Monitor event, closes it as success or failure, and
 * wraps algorithm or provider exceptions in CryptoRuntimeException. Several methods return nothing
 * and instead overwrite a field of the object passed in with the Base64 result. The one instance
 * method, saveAuthenticData, hashes data, keeps 16 bytes of the digest, runs them through
 * KeyFileDecoder with a key file, and stores the Base64 result; it reads the instance's
 * CipherConfig to choose the digest provider.
 */
package com.alremex.bfi.sea.auth.json;

import android.util.Base64;

import com.alremex.bfi.sea.crypto.cipher.FileCipherException;
import com.alremex.bfi.sea.keyfile.KeyFileDecoder;
import com.alremex.bfi.sea.e.e.CryptoCheckedException;
import com.alremex.bfi.sea.e.e.CryptoRuntimeException;
import com.alremex.bfi.sea.e.e.CryptoUtils;
import com.alremex.bfi.sea.protocol.common.SEAChallengeKeyData;
import com.alremex.bfi.sea.protocol.common.SEASessionKeyData;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class TrustedDataCipher {

    /**
     * Subtracted from each table entry in decodeString to produce an output character.
     */
    private static int decodeKey = 248;
    /**
     * Lookup table for decodeString, indexed by each input code shifted by the offset argument.
     */
    private static char[] decodeTable = {};
    /**
     * Checked first in decodeString; while it is true, the byte path is taken and the char and
     * int-array paths are never reached.
     */
    private static boolean decodeFromBytes = true;
    private static boolean decodeFromChars = true;

    /**
     * Read only by saveAuthenticData, to decide whether the message digest is requested with or
     * without an explicit provider.
     */
    private CipherConfig config;

    /**
     * Created once per instance in the constructor and used by saveAuthenticData to transform the
     * truncated digest with a key file.
     */
    private KeyFileDecoder keyFileDecoder;

    public TrustedDataCipher(CipherConfig config) {
        keyFileDecoder = new KeyFileDecoder();
        this.config = config;
    }

    /**
     * Serializes the session-key data to JSON, encrypts it with the named algorithm and no IV, and
     * returns the ciphertext as single-line Base64. A null parameter string is rejected with
     * CryptoCheckedException before any serialization or encryption happens.
     */
    protected static String encryptSessionKey(SEASessionKeyData sessionKeyData, Key trustedKEK) throws
            CryptoCheckedException, InvalidKeyException {
        String cipherB64 = null;
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TACEC
                .getTag(), Monitor.Method.TRUST_SESSION_KEY);
        // The guard runs before the try block, so the event is marked failed here explicitly
        // rather than by a catch.
        if (sessionKeyData.getParamInB64() == null) {
            monitorEvent.appendMessage(decodeString(null, null, 127, "").intern());
            monitorEvent.fail();
            throw new CryptoCheckedException(decodeString(null, null, 127, "").intern());
        }
        try {
            // Registering the adapter makes Gson use AuthAdapters.SessionKeyAdapter for
            // SEASessionKeyData instead of reflective field serialization.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(SEASessionKeyData.class, new
                    AuthAdapters.SessionKeyAdapter());
            Gson gson = gsonBuilder.create();
            String sessionKeyJson = gson.toJson(sessionKeyData);
            // Passes a null parameter spec and uses getAlgorithmName, where the IV-based methods
            // below use getTransformName; getBytes() here encodes with the platform default
            // charset.
            byte[] cipherBytes = CryptoUtils.encrypt(CipherConfig.getAlgorithmName
                    (), trustedKEK, null, sessionKeyJson.getBytes());
            // NO_WRAP keeps the Base64 on one line with no trailing newline, so the string can be
            // embedded directly in JSON.
            cipherB64 = Base64.encodeToString(cipherBytes, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException incompatibleMgmtException) {
            monitorEvent.appendMessage(incompatibleMgmtException.getMessage());
            monitorEvent.fail();
            throw new CryptoRuntimeException(incompatibleMgmtException);
        } catch (InvalidAlgorithmParameterException nsoException) {
            monitorEvent.appendMessage(nsoException.getMessage());
            monitorEvent.fail();
            throw new CryptoRuntimeException(nsoException);
        }
        monitorEvent.success();
        return cipherB64;

    }

    /**
     * Decodes the Base64 IV and the Base64 payload of the trusted data, decrypts with the
     * configured transform, and returns the plaintext as a String built with the default charset.
     * The outer catch of Throwable records failure once and rethrows the same exception unchanged;
     * precise rethrow lets the method still declare only its listed checked exceptions.
     */
    public static String decryptPinData(SEATrustedData pinDataEncrypted,
                                        SecretKey pinDataKey, String pinDataIV) throws BadPaddingException, InvalidKeyException,
            IllegalBlockSizeException {
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method
                .UNTRUST_PIN_DATA);
        byte[] decryptedPin;
        String pinString;
        try {
            // IV decoding sits inside the outer try, so malformed Base64 (Base64.decode throws
            // IllegalArgumentException) is also recorded as a failed event.
            IvParameterSpec pinDataIVSpec = new IvParameterSpec(Base64.decode(pinDataIV, Base64.NO_WRAP));
            try {
                decryptedPin = CryptoUtils.decrypt(CipherConfig.getTransformName(),
                        pinDataKey, pinDataIVSpec, Base64.decode(pinDataEncrypted.getData().getBytes(),
                                Base64.NO_WRAP));
                pinString = new String(decryptedPin);
            } catch (NoSuchAlgorithmException incompatibleMgmtException) {
                monitorEvent.appendMessage(incompatibleMgmtException.getMessage());
                throw new CryptoRuntimeException(incompatibleMgmtException);
            } catch (InvalidAlgorithmParameterException nsoException) {
                monitorEvent.appendMessage(nsoException.getMessage());
                throw new CryptoRuntimeException(nsoException);
            }
        } catch (Throwable e) {
            monitorEvent.finish(false);
            throw e;
        }
        monitorEvent.finish(true);
        return pinString;
    }

    /**
     * Encrypts the data field with the given key and IV, then replaces that field in place with
     * the Base64 ciphertext; nothing is returned.
     */
    protected static void encryptEnrolmentData(SEATrustedData enrolmentDataUnencrypted, Key enrolmentDataKey, String enrolmentDataIV)
            throws CryptoCheckedException, InvalidKeyException {

        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method
                .TRUSTED_ENROLMENT_DATA);
        // The IV is decoded before the try, so an exception from decoding it propagates without
        // the event being marked failed.
        IvParameterSpec enrolmentDataIVSpec = new IvParameterSpec(Base64.decode(enrolmentDataIV, Base64.NO_WRAP));

        try {
            byte[] enrolmentDataBA = CryptoUtils.encrypt(CipherConfig.getTransformName(),
                    enrolmentDataKey, enrolmentDataIVSpec, enrolmentDataUnencrypted.getData().getBytes());

            enrolmentDataUnencrypted.setData(Base64.encodeToString(enrolmentDataBA, Base64.NO_WRAP));
        } catch (NoSuchAlgorithmException incompatibleMgmtException) {
            monitorEvent.appendMessage(incompatibleMgmtException.getMessage());
            monitorEvent.fail();
            throw new CryptoRuntimeException(incompatibleMgmtException);
        } catch (InvalidAlgorithmParameterException nsoException) {
            monitorEvent.appendMessage(nsoException.getMessage());
            monitorEvent.fail();
            throw new CryptoRuntimeException(nsoException);

        }
        monitorEvent.success();

    }

    /**
     * Decrypts the Base64 challenge key in place: on success the challenge-key field holds the
     * Base64 of the decrypted key bytes instead of the ciphertext. A null challenge key raises
     * CryptoCheckedException, while a null parameter string is allowed and leaves the IV spec
     * null.
     */
    public static void decryptChallengeKey(SEAChallengeKeyData challengeKeyData, SecretKey trustedKEK)
            throws CryptoCheckedException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method
                .UNTRUST_USER_KEYS);
        byte[] challengeKeyUnencrypted;
        IvParameterSpec paramSpec = null;

        try {
            if (challengeKeyData.getChallengeKeyInb64() == null) {
                monitorEvent.appendMessage(decodeString(null, null, 127, "").intern());
                throw new CryptoCheckedException(decodeString(null, null, 127, "").intern());
            } else if (challengeKeyData.getParamInb64() != null) {
                paramSpec = new IvParameterSpec(Base64.decode(challengeKeyData.getParamInb64(), Base64
                        .NO_WRAP));
            }

            // InvalidAlgorithmParameterException is not caught here; it is declared by the method
            // and leaves through the outer catch, which marks the event failed.
            try {
                challengeKeyUnencrypted = CryptoUtils.decrypt(CipherConfig.getTransformName(),
                        trustedKEK, paramSpec, Base64.decode(challengeKeyData.getChallengeKeyInb64(), Base64
                                .NO_WRAP));

                // The decrypted bytes are wrapped as a key labelled with the digest label;
                // getEncoded returns those same key bytes, so the stored value equals the Base64
                // of the plaintext.
                SecretKey key = new SecretKeySpec(challengeKeyUnencrypted, CipherConfig
                        .getDigestLabel());

                challengeKeyData.setChallengeKeyInb64(Base64.encodeToString(key.getEncoded(),
                        Base64.NO_WRAP));

            } catch (NoSuchAlgorithmException incompatibleMgmtException) {
                monitorEvent.appendMessage(incompatibleMgmtException.getMessage());
                throw new CryptoRuntimeException(incompatibleMgmtException);
            }
        } catch (Throwable e) {
            monitorEvent.finish(false);
            throw e;
        }
        monitorEvent.finish(true);
    }

    /**
     * Same flow as encryptEnrolmentData: IV decoded from Base64, data encrypted with the
     * transform, and the data field overwritten with the Base64 ciphertext.
     */
    protected static void encryptPinData(SEATrustedData pinDataUnencrypted, Key pinDataKey, String pinDataIV)
            throws CryptoCheckedException, InvalidKeyException {
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method
                .TRUST_PIN_DATA);
        IvParameterSpec pinDataIVSpec = new IvParameterSpec(Base64.decode(pinDataIV, Base64.NO_WRAP));

        try {
            byte[] pinDataBA = CryptoUtils.encrypt(CipherConfig.getTransformName(),
                    pinDataKey, pinDataIVSpec, pinDataUnencrypted.getData().getBytes());

            pinDataUnencrypted.setData(Base64.encodeToString(pinDataBA, Base64.NO_WRAP));
        } catch (NoSuchAlgorithmException incompatibleMgmtException) {
            monitorEvent.appendMessage(incompatibleMgmtException.getMessage());
            monitorEvent.fail();
            throw new CryptoRuntimeException(incompatibleMgmtException);
        } catch (InvalidAlgorithmParameterException nsoException) {
            monitorEvent.appendMessage(nsoException.getMessage());
            monitorEvent.fail();
            throw new CryptoRuntimeException(nsoException);

        }
        monitorEvent.success();
    }

    /**
     * Encrypts a plain string with the secret-label algorithm and no IV and returns single-line
     * Base64; null input is rejected with CryptoCheckedException before encryption.
     */
    public static String encryptTransactionData(String transactionDataUnencrypted, SecretKey trustedKEK)
            throws CryptoCheckedException, InvalidKeyException {
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method
                .TRUST_TRANSACTION_DATA);

        String cipherB64 = null;
        if (transactionDataUnencrypted == null) {
            monitorEvent.appendMessage(decodeString(null, null, 127, "").intern());
            monitorEvent.fail();
            throw new CryptoCheckedException(decodeString(null, null, 127, "").intern());
        }
        try {
            byte[] cipherBytes = CryptoUtils.encrypt(CipherConfig.getSecretLabel(), trustedKEK,
                    null, transactionDataUnencrypted.getBytes());
            cipherB64 = Base64.encodeToString(cipherBytes, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException incompatibleMgmtException) {
            monitorEvent.appendMessage(incompatibleMgmtException.getMessage());
            monitorEvent.fail();
            throw new CryptoRuntimeException(incompatibleMgmtException);
        }
        monitorEvent.success();
        return cipherB64;

    }

    /**
     * Replaces the data field with Base64 of a key-file transform applied to the first 16 bytes of
     * the data's digest. The key file and the digest algorithm come from configuration outside
     * this class; any failure, including FileNotFoundException, finishes the event as failed and
     * is rethrown.
     */
    protected final void saveAuthenticData(SEATrustedData authenticDataUnencrypted,
                                           File keyFile) throws FileNotFoundException {
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method
                .TRUST_AUTHENT_DATA);

        try {
            int authenticDataTextLength = authenticDataUnencrypted.getData().getBytes().length;

            CipherConfig.getBufferLimit();
            // Only the first 16 bytes of the digest are kept
            byte[] authenticDataBA = new byte[16];
            MessageDigest messageDigest;
            try {
                // On Android the default provider lookup is used; any other mode names the
                // configured security provider, which can add NoSuchProviderException.
                if (config.getMode() == PlatformType.Android)
                    messageDigest = MessageDigest.getInstance(CipherConfig.getMessageDigestAlgorithm());
                else
                    messageDigest = MessageDigest.getInstance(CipherConfig.getMessageDigestAlgorithm(), CipherConfig.getSecurityProvider());
                // The copy spans the full byte length computed above, so the digest covers every
                // byte of the default-charset encoding of the data.
                byte[] authenticDataTextBA = new byte[authenticDataTextLength];

                System.arraycopy(authenticDataUnencrypted.getData().getBytes(), 0, authenticDataTextBA,
                        0, authenticDataTextLength);

                byte[] authenticDataTextDigestBA = messageDigest.digest(authenticDataTextBA);
                // Requires a digest of at least 16 bytes; a shorter digest would make this copy
                // throw ArrayIndexOutOfBoundsException.
                System.arraycopy(authenticDataTextDigestBA, 0, authenticDataBA, 0, 16);

                try {
                    // The 16-byte block is replaced by whatever readKeyFile returns, and that
                    // result, not the digest itself, is what gets stored.
                    authenticDataBA = keyFileDecoder.readKeyFile(authenticDataBA,
                            keyFile);

                    authenticDataUnencrypted.setData(Base64.encodeToString(authenticDataBA, Base64
                            .NO_WRAP));
                } catch (FileCipherException exception) {
                    monitorEvent.appendMessage(exception.getMessage());
                    throw new CryptoRuntimeException(exception);
                }
            } catch (NoSuchAlgorithmException incompatibleMgmtException) {
                monitorEvent.appendMessage(incompatibleMgmtException.getMessage());
                throw new CryptoRuntimeException(incompatibleMgmtException);
            } catch (NoSuchProviderException e) {
                monitorEvent.appendMessage(e.getMessage());
                throw new CryptoRuntimeException(e);
            }
        } catch (Throwable e) {
            monitorEvent.finish(false);
            throw e;
        }
        monitorEvent.finish(true);
    }

    // Decodes an obfuscated string by reversed lookup in the decode table
    private static String decodeString(String chars, int[] codes, int offset, String bytes) {
        // Exactly one of the three input forms is used, chosen by the flags in order: bytes first,
        // then chars, then the int array.
        try {
            byte[] byteCodes = bytes != null ? bytes.getBytes("") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            char[] table = decodeTable;
            int key = decodeKey;
            if (decodeFromBytes) {
                int length = byteCodes.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    // Input is read back to front: for a three-element input, output position 0
                    // comes from input position 2 and position 2 from input position 0. Each
                    // element plus the offset indexes the table, and the key is subtracted from
                    // the entry found there.
                    result[i] = (char) (table[byteCodes[length - 1 - i] + offset] - key);
                }
                return new String(result);
            }
            if (decodeFromChars) {
                int length = charCodes.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    // The char and int-array paths subtract the offset where the byte path adds
                    // it.
                    result[i] = (char) (table[charCodes[length - 1 - i] - offset] - key);
                }
                return new String(result);
            }
            int length = codes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[codes[length - 1 - i] - offset] - key);
            }
            return new String(result);
        } catch (UnsupportedEncodingException e) {
            // The encoding exception is rethrown unchecked, so decodeString declares no checked
            // exception.
            throw sneakyThrow(e);
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable, checked or not, is thrown
     * without the compiler requiring a declaration. The RuntimeException return type is never
     * produced; it only lets callers write throw sneakyThrow(e) so the compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
