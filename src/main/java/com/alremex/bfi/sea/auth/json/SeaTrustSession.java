package com.alremex.bfi.sea.auth.json;

import android.util.Base64;
import android.content.Context;

import com.alremex.bfi.sea.e.e.CryptoCheckedException;
import com.alremex.bfi.sea.e.e.CryptoMessageException;
import com.alremex.bfi.sea.e.e.CryptoRuntimeException;
import com.alremex.bfi.sea.e.e.CryptoUtils;
import com.alremex.bfi.sea.e.e.CryptoWrapException;
import com.alremex.bfi.sea.e.e.GsonBaseModel;
import com.alremex.bfi.sea.protocol.common.SEAChallengeKeyData;
import com.alremex.bfi.sea.protocol.common.SEAPinData;
import com.alremex.bfi.sea.protocol.common.SEASessionKeyData;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.sea.protocol.common.SEATrustedDataDetail;
import com.alremex.bfi.sea.protocol.common.SEAUserData;
import com.ta.android.ErrorCodes.ErrorCode;
import com.ta.android.business.crypto.CryptoUtil;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.storage.CredentialStore;
import com.ta.android.business.storage.error.CryptoException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Session management API. This class provides methods which use Session Keys to trust various
 * authentication objects.
 *
 */
public final class SeaTrustSession extends GsonBaseModel {

    private Certificate certificate;

    private SecretKey sessionKey;

    private final TrustedDataCipher crypto;

    private String paramB64;

    private String serializedSession;

    // Alternating counters: seqHigh always stays even and seqLow odd, so the parity checks
    // made on them below always take the same branch.
    private static int seqHigh = 0;
    private static int seqLow = 1;
    private static char[] charTable = {};
    private static long keyMask = -5808265277341960906L;

    private CipherConfig config;


    /**
     * Creates a session bound to the given cipher configuration.
     */
    public SeaTrustSession(CipherConfig cfg, byte[] key) throws CryptoCheckedException {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(SEASessionKeyData.class, new AuthAdapters.SessionKeyAdapter());
        builder.create();

        if ((cfg.getMode() == PlatformType.Android) && (cfg.getContext() == null)) {
            throw new CryptoCheckedException(txtConst(0, (char) 53526, 71).intern());
        }

        this.config = cfg;

        crypto = new TrustedDataCipher(this.config);
        new PrimaryCipher(key);
        new SecondaryCipher(key);

        new CryptoUtil();
    }

    /**
     * Generate a random session key and its initialisation vector.
     *
     * @return SEASessionKeyData The session key and its parameter, both base64 encoded.
     */
    public static SEASessionKeyData generateSessionKey() {
        MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.TACEC.getTag(),
                Monitor.Method.GEN_SESSION_KEY);
        SEASessionKeyData seaSession = new SEASessionKeyData();
        try {
            SecretKey secretKey = CryptoUtils.generateSecretKey(CipherConfig.getAlgorithmName(),
                    CipherConfig.getKeySize());

            CipherConfig.getIvLength();
            byte[] param = CryptoUtils.generateRandomBytes(CipherConfig.getIvLength());
            new IvParameterSpec(param);

            seaSession.setParamInB64(Base64.encodeToString(param, Base64.NO_WRAP));
            String keyString = Base64.encodeToString(secretKey.getEncoded(), Base64.NO_WRAP);
            seaSession.setSkeyInB64(keyString);
            monitor.appendMessage(txtConst(376, (char) 2215, 11).intern());
            monitor.success();
        } catch (NoSuchAlgorithmException e) {
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            throw new CryptoRuntimeException(e);
        }

        int counter = seqHigh + 11;
        seqLow = counter % 128;
        counter = seqLow + 49;
        seqHigh = counter % 128;
        if (counter % 2 != 0) {
            int fault = 10 / 0;
        }

        return seaSession;
    }

    /**
     * Checks the trusted data against the raw data encrypted with the challenge key stored
     * under the given key.
     *
     * @param credentialStore The store holding the challenge key.
     * @param key The credential store key of the challenge key.
     * @param trustedData The trusted data to compare with.
     * @param raw The raw context data.
     * @return true if the encrypted raw data matches the trusted data.
     */
    public static boolean verifyChallenge(CredentialStore credentialStore, String key,
            SEATrustedData trustedData, String raw)
            throws CryptoCheckedException, CryptoMessageException, DetailedError {
        int counter = seqLow + 111;
        seqHigh = counter % 128;

        MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.CHECK_CONTEXT_WITH_CHALLENGE_KEY, false);

        // get the byte array for the authentic data
        SecretKey secretKey =
                getChallengeSecretKey(credentialStore, key);

        boolean matches;
        try {
            // encrypt the context data and compare with the encrypted proposed data
            matches = TrustedDataCipher.encryptTransactionData(raw, secretKey)
                            .equals(trustedData.getData());
        } catch (InvalidKeyException e) {

            monitor.appendMessage(e.getMessage());
            monitor.fail();

            throw new CryptoRuntimeException(e);
        }

        counter = seqLow + 67;
        seqHigh = counter % 128;

        return matches;
    }

    /**
     * This method encrypts (using session key) the given plain PIN object. The PIN object is
     * represented by SEA_PIN class. If the PIN is empty, it is automatically rejected
     * (CryptoCheckedException is thrown).
     *
     * @param pinData A plain PIN object.
     * @param className The class name stored in the trusted data.
     * @return SEATrustedData The encrypted plain PIN object.
     * @throws CryptoCheckedException Thrown when it is unable to encrypt the PIN.
     */
    public SEATrustedData trustPin(SEAPinData pinData, String className)
            throws CryptoCheckedException {

        MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.TRUST_PIN_WITH_SESSION_KEY, false);

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(SEAPinData.class, new AuthAdapters.PinDataAdapter());
        Gson pinGson = builder.create();

        SEATrustedData data = new SEATrustedData();
        data.setClassName(className);

        if (sessionKey == null) {
            monitor.appendMessage(txtConst(99, (char) 3837, 16).intern());
            monitor.fail();
            throw new CryptoCheckedException(
                    txtConst(115, (char) 0, 43).intern());
        }

        String jsonRaw = pinData.getPin();
        if (jsonRaw.equals("")) {
            monitor.appendMessage(txtConst(208, (char) 45025, 9).intern());
            monitor.fail();
            throw new CryptoCheckedException(
                    txtConst(217, (char) 0, 22).intern());
        } else {

            try {
                String json = pinGson.toJson(pinData);
                data.setData(json);

                // Encrypt the PIN.
                TrustedDataCipher.encryptPinData(data, sessionKey, paramB64);
            } catch (InvalidKeyException e) {
                // Prepare to throw a run-time error.
                monitor.appendMessage(e.getMessage());
                monitor.fail();
                throw new CryptoRuntimeException(e);
            }
        }

        int counter = seqLow + 45;
        seqHigh = counter % 128;

        counter = seqLow + 17;
        seqHigh = counter % 128;
        if (counter % 2 != 0) {
            int fault = 26 / 0;
        }

        return data;
    }


    /**
     * This method encrypts (using Session key) the given user data, each entry being
     * represented by SEA_UserData class. If the list is null, it is automatically rejected
     * (CryptoCheckedException is thrown).
     *
     * @param seaUserDataList A user data packet containing plain username/password.
     * @return A list of SEA trusted data carrying encrypted username/password details.
     * @throws CryptoCheckedException Thrown if it is unable to encrypt the username-password pair.
     */
    public List<SEATrustedDataDetail> trustUserData(List<SEAUserData> seaUserDataList)
            throws CryptoCheckedException {

        MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.TRUST_ENROLMENT_DATA_WITH_SESSION_KEY, false);

        List<SEATrustedDataDetail> trustedDetails = new ArrayList<SEATrustedDataDetail>();

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(SEAUserData.class, new AuthAdapters.UserDataAdapter());
        Gson userDataGson = builder.create();

        String plaintext;
        try {
            // Check the session key.
            if (sessionKey == null) {
                monitor.appendMessage(txtConst(99, (char) 3837, 16).intern());
                monitor.fail();
                throw new CryptoCheckedException(
                        txtConst(115, (char) 0, 43).intern());
            }

            if (seaUserDataList != null) {
                // A valid session key is available.

                for (SEAUserData seaUserData : seaUserDataList) {

                    final SEATrustedDataDetail enrolmentData = new SEATrustedDataDetail();

                    final SEATrustedData data = new SEATrustedData();
                    data.setClassName(seaUserData.getClass().toString());
                    plaintext = userDataGson.toJson(seaUserData);
                    data.setData(plaintext);

                    // Encrypt the enrolment data.
                    TrustedDataCipher.encryptEnrolmentData(data, sessionKey, paramB64);

                    enrolmentData.setDataName(seaUserData.getUserDataName());
                    enrolmentData.setSeaTrustedData(data);
                    trustedDetails.add(enrolmentData);
                }

            } else {
                monitor.appendMessage(txtConst(158, (char) 23286, 18).intern());
                monitor.fail();
                throw new CryptoCheckedException(
                        txtConst(176, (char) 10572, 32).intern());
            }

        } catch (InvalidKeyException e) {
            // Prepare to throw a run-time error.
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            throw new CryptoRuntimeException(e);
        }

        int counter = seqLow + 25;
        seqHigh = counter % 128;

        return trustedDetails;
    }


    /**
     * Encrypt the session key and then wrap it
     * in a SEATrustedData object which can be
     * serialized to json.
     *
     * @return The session key encrypted with the certificate's public key.
     */
    public SEATrustedData trustSessionKey() throws InvalidKeyException, CryptoCheckedException {

        MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.TRUST_SESSION_KEY_WITH_PUBLIC_KEY, false);

        final SEASessionKeyData sessionKeyData = new SEASessionKeyData();

        final SEATrustedData payload = new SEATrustedData();

        sessionKeyData.setSkeyInB64(Base64.encodeToString(sessionKey.getEncoded(), Base64.NO_WRAP));
        sessionKeyData.setParamInB64(paramB64);

        try {
            payload.setData(TrustedDataCipher.encryptSessionKey(sessionKeyData, certificate.getPublicKey()));
        } catch (InvalidKeyException e) {
            // Prepare to throw a run-time error.
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            throw new InvalidKeyException();
        } catch (CryptoCheckedException ex) {
            monitor.appendMessage(ex.getMessage());
            monitor.fail();
            throw new CryptoCheckedException(txtConst(71, (char) 16175, 28).intern());
        }

        int counter = seqHigh + 11;
        seqLow = counter % 128;

        payload.setClassName(SEASessionKeyData.class.getName());

        counter = seqLow + 67;
        seqHigh = counter % 128;
        if (counter % 2 != 0) {
            ((SeaTrustSession) null).superHashCode();
        }

        return payload;
    }


    /**
     * Replaces the session key with the data passed in.
     *
     * @param sessionKeyData The session key data to apply.
     */
    public void applySessionKey(SEASessionKeyData sessionKeyData) {
        serializedSession = gson.toJson(sessionKeyData);
        byte[] rawKey = Base64.decode(sessionKeyData.getSkeyInB64(), Base64.NO_WRAP);

        sessionKey =  new SecretKeySpec(rawKey, 0, rawKey.length, CipherConfig.getAlgorithmName());

        paramB64 = sessionKeyData.getParamInB64();

        int counter = seqHigh + 115;
        seqLow = counter % 128;
    }

    /**
     * Derive a 16 byte key from the base64 value stored under the given key and the given data.
     *
     * @param key The credential store key of the stored value.
     * @param data The data mixed into the derivation.
     * @return The derived key bytes.
     */
    public static byte[] deriveKey(CredentialStore credentialStore, String key, byte[] data)
            throws NoSuchAlgorithmException, DetailedError {
        final MonitorEvent monitor =
                Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.DERIVE_KEY);

        final byte[] result = new byte[16];
        final KeyDeriver deriver;

        try {
            final byte[] salt = CryptoUtil.decodeBase64Default(credentialStore.readChallengeKey(key));
            deriver = new KeyDeriver(salt, data);
            deriver.deriveKey(result, 0, result.length);
        } catch (final CryptoException e) {
            monitor.fail();
            throw new DetailedError(e.getMessage(), Monitor.Method.CIPHER_PIN,
                    ErrorCode.RC_81_DECRYPTION_FAILURE.getCode());
        }

        int counter = seqLow + 75;
        seqHigh = counter % 128;
        if (counter % 2 != 0) {
            ((SeaTrustSession) null).superHashCode();
        }

        return result;
    }

    /**
     * Writes Android tables to a named android secure store.
     *
     * @param name The Android secure store name.
     * @param tableStream The table stream to write.
     */
    public void writeAuthenticationKey(
            String name,
            InputStream tableStream) throws CryptoMessageException, IllegalBlockSizeException,
            BadPaddingException, CryptoCheckedException, InvalidAlgorithmParameterException {

        final MonitorEvent event = Monitor.createEvent(Monitor.Tags.TACEC.getTag(),
                Monitor.Method.WRITE_TABLES_ANDROID);

        OutputStream output = null;
        final byte[] buffer = new byte[256];
        // Include table extension suffix.
        final String secureStoreName = name + txtConst(387, (char) 63154, 1).intern() + CipherConfig.getModeLabel();

        try {

            output = config.getContext().openFileOutput(secureStoreName, Context.MODE_PRIVATE);
            int bytesRead = 0;

            int counter = seqLow + 35;
            seqHigh = counter % 128;

            while ((bytesRead = tableStream.read(buffer)) != -1) {

                counter = seqLow + 57;
                seqHigh = counter % 128;

                output.write(buffer, 0, bytesRead);
            }

            output.close();
            tableStream.close();

        } catch (FileNotFoundException e) {

            event.appendMessage(e.getMessage());
            event.fail();
            throw new CryptoWrapException(e);

        } catch (IOException e) {

            event.appendMessage(e.getMessage());
            event.fail();
            throw new CryptoWrapException(e);

        }

    }

    /**
     * Load the certificate used for asymmetric key encryption from the configured stream.
     */
    public void initCertificate() {

        final MonitorEvent monitor =
                Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.INIT_CERTIFICATE);

        try {

            CertificateFactory cf = CertificateFactory.getInstance(CipherConfig.getCertificateType());
            InputStream certIn = new BufferedInputStream(config.getStream());

            certificate = cf.generateCertificate(certIn);

            certIn.close();
        } catch (CertificateException e) {

            monitor.appendMessage(e.getMessage());
            monitor.fail();
            throw new CryptoRuntimeException(e);

        } catch (IOException e) {

            monitor.appendMessage(e.getMessage());
            monitor.fail();
            throw new CryptoRuntimeException(e);
        }

        int counter = seqHigh + 73;
        seqLow = counter % 128;

    }

    /**
     * Wraps a string containing authentication data in a trusted object and saves it.
     *
     * @param name The name of the Android secure store to save the string.
     * @param rawAuthBlock The authentication data.
     * @param className The class name stored in the trusted data.
     * @return The trusted object.
     * @throws CryptoCheckedException A custom exception thrown when saving fails.
     */
    public SEATrustedData trustAuthData(
            String name,
            String rawAuthBlock,
            String className) throws CryptoCheckedException {

        final MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.TRUST_AUTHENT_DATA, false);
        final SEATrustedData data = new SEATrustedData();

        try {
            File file = null;

            if (config.getMode() == PlatformType.Generic) {

                // Generic platform: the file is opened directly from the file system.
                file = new File(CipherConfig.getModeLabel());
                int counter = seqHigh + 1;
                seqLow = counter % 128;
            } else if (config.getMode() == PlatformType.Android) {

                // Android platform: the file lives in the application's private files.
                // Provide table extension suffix.
                final String secureStoreName = name + txtConst(387, (char) 63154, 1).intern() + CipherConfig.getModeLabel();
                file = config.getContext().getFileStreamPath(secureStoreName);

            }

            data.setClassName(className);
            data.setData(rawAuthBlock);

            // Write the trusted data to disk.
            crypto.saveAuthenticData(data, file);

        } catch (FileNotFoundException e) {

            event.appendMessage(e.getMessage());
            event.fail();
            throw new CryptoCheckedException(txtConst(283, (char) 40874, 42).intern(), e);
        }

        int counter = seqLow + 77;
        seqHigh = counter % 128;

        counter = seqHigh + 61;
        seqLow = counter % 128;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        return data;
    }

    /**
     * This method decrypts (using session key) the given trusted PIN object, which is represented
     * by SEA_TrustedData. If the Trusted PIN data is null, it is automatically
     * rejected (CryptoCheckedException is thrown).
     *
     * @param trustedPinData A trusted PIN object in json form.
     * @return SEAPinData the final Gson object containing the plaintext pin.
     * @throws CryptoCheckedException Thrown when it is unable to decrypt the given json.
     */
    public SEAPinData untrustPin(SEATrustedData trustedPinData) throws CryptoCheckedException {

        int counter = seqLow + 31;
        seqHigh = counter % 128;

        MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.UNTRUST_PIN_WITH_SESSION_KEY, false);

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(SEAPinData.class, new AuthAdapters.PinDataAdapter());
        Gson pinGson = builder.create();

        SEAPinData pinData;

        if (trustedPinData.getData() == null) {
            monitor.appendMessage(txtConst(239, (char) 46927, 17).intern());
            monitor.fail();
            throw new CryptoCheckedException(txtConst(256, (char) 16223, 27).intern());
        }

        try {
            String decrypted = TrustedDataCipher.decryptPinData(trustedPinData, sessionKey,
                    paramB64);
            pinData = pinGson.fromJson(decrypted, SEAPinData.class);
        } catch (BadPaddingException e) {

            // Prepare to throw a run-time error.
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            throw new CryptoRuntimeException(e);

        } catch (InvalidKeyException e) {

            // Prepare to throw a run-time error.
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            throw new CryptoRuntimeException(e);

        } catch (IllegalBlockSizeException e) {

            // Prepare to throw a run-time error.
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            throw new CryptoRuntimeException(e);

        }

        counter = seqHigh + 69;
        seqLow = counter % 128;

        return pinData;
    }

    /**
     * This method decrypts, using session key, the given trusted challenge key object (in json
     * form) and stores it in the credential store. If the trusted data is null, it is
     * automatically rejected (CryptoCheckedException is thrown).
     *
     * @param credentialStore The store receiving the challenge key.
     * @param key The credential store key of the challenge key.
     * @param trustedChallengeKey A trusted challenge key object in json form.
     * @throws CryptoCheckedException Thrown when it is unable to decrypt the given json.
     */
    public void untrustChallengeKey(CredentialStore credentialStore, String key,
            SEATrustedData trustedChallengeKey) throws CryptoMessageException,
            IllegalBlockSizeException, BadPaddingException, CryptoCheckedException,
            InvalidAlgorithmParameterException {

        MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.UNTRUST_CHALLENGE_KEY_WITH_SESSION_KEY, false);

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(SEAChallengeKeyData.class, new AuthAdapters.ChallengeKeyAdapter());
        Gson gson = builder.create();

        SEAChallengeKeyData challengeKeyData;

        if (trustedChallengeKey.getData() == null) {
            monitor.appendMessage(txtConst(325, (char) 25843, 20).intern());
            monitor.fail();
            throw new CryptoCheckedException(txtConst(256, (char) 16223, 27).intern());
        }

        try {

            String json = new String(trustedChallengeKey.getData());
            challengeKeyData = gson.fromJson(json, SEAChallengeKeyData.class);
        } catch (JsonSyntaxException jse) {
            monitor.appendMessage(jse.getMessage());
            monitor.fail();
            throw new CryptoCheckedException(txtConst(345, (char) 6460, 31).intern());
        } catch (JsonParseException jse) {
            monitor.appendMessage(jse.getMessage());
            monitor.fail();
            throw new CryptoCheckedException(txtConst(345, (char) 6460, 31).intern());
        }

        int counter = seqHigh + 43;
        seqLow = counter % 128;

        challengeKeyData.setParamInb64(paramB64);

        try {

            TrustedDataCipher.decryptChallengeKey(challengeKeyData, sessionKey);

        } catch (InvalidKeyException e) {

            // Prepare to throw a run-time error.
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            throw new CryptoRuntimeException(e);

        }

        counter = seqHigh + 67;
        seqLow = counter % 128;
        if (counter % 2 != 0) {
            credentialStore.storeChallengeKey(key, challengeKeyData.getChallengeKeyInb64());
        } else {
            credentialStore.storeChallengeKey(key,
                    challengeKeyData.getChallengeKeyInb64());
            int fault = 45 / 0;
        }

    }

    /**
     * Store the JSON string previously assigned to this class instance.
     *
     * @param key key into the credential store map
     */
    public void storeSessionKey(CredentialStore credentialStore, String key) {
        int counter = seqLow + 33;
        seqHigh = counter % 128;

        credentialStore.storeSession(key, serializedSession);

        counter = seqHigh + 37;
        seqLow = counter % 128;
        if (counter % 2 == 0) {
            ((SeaTrustSession) null).superHashCode();
        }
    }

    private static SecretKey getChallengeSecretKey(CredentialStore credentialStore, String key)
            throws DetailedError {
        // initialise the monitor
        MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.GET_CHALLENGE_KEY, false);

        // get the challenge key
        final SecretKeySpec keySpec;
        try {
            final byte[] raw = CryptoUtil.decodeBase64Default(credentialStore.readChallengeKey(key));
            keySpec = new SecretKeySpec(raw, CipherConfig.getSecretLabel());
        } catch (CryptoException ex) {

            monitor.appendMessage(ex.getMessage());
            monitor.fail();
            throw new DetailedError(ex.getMessage(), Monitor.Method.CIPHER_PIN,
                    ErrorCode.RC_81_DECRYPTION_FAILURE.getCode());
        }

        int counter = seqHigh + 119;
        seqLow = counter % 128;

        return keySpec;
    }


    private static String txtConst(int begin, char initialValue, int count) {
        int counter = seqLow + 17;
        seqHigh = counter % 128;
        char[] chars;
        int i;
        if (counter % 2 != 0) {
            chars = new char[count];
            i = 1;
        } else {
            chars = new char[count];
            i = 0;
        }

        while (i < count) {
            counter = seqLow + 87;
            seqHigh = counter % 128;
            if (counter % 2 != 0) {
                chars[i] = (char) (int) (charTable[begin + i] - i / keyMask ^ initialValue);
                i += 40;
                continue;
            }
            chars[i] = (char) (int) (charTable[begin + i] ^ i * keyMask ^ initialValue);
            i++;
        }

        return new String(chars);
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
