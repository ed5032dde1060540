/*
 * Manages one key pair per key id in a KeyStore for biometric use: generateFingerprintKey creates
 * it, getPublicKey and checkFingerprintKey read and test it, and deleteFingerprintKey removes it.
 * authenticate passes a signature or cipher bound to the private key to a prompt handler. Every
 * keystore name, alias prefix, algorithm and padding string comes from decode. The instance
 * remembers one active authentication, and authenticate refuses another until reset clears it.
 * Failures are recorded on a monitor event and thrown as ProtocolFailureException, or as
 * FingerprintException for key initialisation errors.
 */
package com.alremex.bfi.sea.auth.callback;

import androidx.fragment.app.FragmentActivity;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

import androidx.biometric.BiometricPrompt;

import com.alremex.bfi.sea.auth.callback.prompt.FingerprintAuthenticator;
import com.alremex.bfi.sea.auth.callback.prompt.BiometricPromptCallback;
import com.alremex.bfi.sea.auth.callback.prompt.KeyedFingerprintAuthenticator;
import com.alremex.bfi.sea.error.FingerprintException;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorLowLevel;
import com.alremex.bfi.wta.protocol.common.BiometricPromptConfiguration;
import com.alremex.bfi.wta.protocol.exception.ProtocolFailureException;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.security.auth.x500.X500Principal;

public final class FingerprintKeyManager {

    // Flow counters: flowOffset always stays even and flowCounter odd
    private static int flowCounter = 1;
    /**
     * flowCounter and flowOffset are static, so all instances and calls share them; each update
     * takes a value modulo 128, keeping both between 0 and 127.
     */
    private static int flowOffset;
    private static char[] encoded = {};
    private static long decodeKey = 931361337969591894L;

    private KeyStore keyStore;
    private RequestHandler activeAuth;

    public FingerprintKeyManager() {
        // Interns the decoded strings used below
        decode(0, 19, '\0').intern();
        decode(19, 15, '\0').intern();
        decode(34, 36, '\0').intern();
        decode(70, 11, '\u0cf8').intern();
        this.keyStore = null;
        this.activeAuth = null;
    }

    /**
     * Builds a string of length characters from encoded, starting at offset. Each character is
     * XORed with its position times decodeKey and with mask, and the cast keeps only the low 16
     * bits, so the same stored character gives a different result at each position.
     */
    private static String decode(int offset, int length, char mask) {
        int step = flowOffset + 59;
        flowCounter = step % 128;
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            chars[index] = (char) (int) (encoded[offset + index] ^ index * decodeKey ^ mask);
            index++;
            step = flowOffset + 87;
            flowCounter = step % 128;
        }
        return new String(chars);
    }

    /**
     * Generates a fingerprint keys
     */
    public PublicKey generateFingerprintKey(String keyId) throws ProtocolFailureException {
        final MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.TABUS.getTag(), Monitor.Method.GENERATE_FINGERPRINT_KEYS);
        PublicKey publicKey;
        // The keystore alias is the decoded prefix followed by keyId; the other methods rebuild
        // the same alias, so a key is found only with the same keyId.
        String alias = decode(0, 19, '\0').intern() + keyId;

        try {
            keyStore = KeyStore.getInstance(decode(19, 15, '\0').intern());
            // load(null) initialises a keystore that needs no input stream or password.
            keyStore.load(null);
            // KeyGenParameterSpec exists only from API 23 (M), so older devices fail here before
            // any key is generated.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                monitor.appendMessage(decode(81, 27, '\0').intern());
                monitor.fail();
                Monitor.Method.GENERATE_FINGERPRINT_KEYS.getUpperCaseName();
                throw new ProtocolFailureException();
            }

            KeyPairGenerator generator = KeyPairGenerator.getInstance(decode(108, 3, '\u3e23').intern(), decode(19, 15, '\0').intern());
            // Purpose 6 combines the KeyProperties decrypt (2) and sign (4) flags, matching the
            // cipher and signature that authenticate and checkFingerprintKey later initialise with
            // the private key; the key is 2048 bits.
            KeyGenParameterSpec.Builder builder = (new KeyGenParameterSpec.Builder(alias, 6)).setDigests(new String[]{decode(111, 5, '\u26ef').intern(), decode(116, 7, '\u1789').intern(), decode(123, 7, '\uf38e').intern()}).setEncryptionPaddings(new String[]{decode(130, 11, '\u4b1e').intern()}).setSignaturePaddings(new String[]{decode(141, 5, '\0').intern()}).setKeySize(2048);
            StringBuilder subject = new StringBuilder();

            // The certificate subject is a decoded prefix followed by the alias.
            subject.append(decode(146, 3, '\0').intern());
            subject.append(alias);
            builder.setCertificateSubject(new X500Principal(subject.toString()));
            // Requiring user authentication means the private key can be used only after a
            // successful prompt, which is why authenticate passes it through a BiometricPrompt
            // CryptoObject.
            builder.setUserAuthenticationRequired(true);
            generator.initialize(builder.build());
            publicKey = generator.generateKeyPair().getPublic();
            monitor.success();
        } catch (NoSuchAlgorithmException | CertificateException | InvalidAlgorithmParameterException
                | IOException | KeyStoreException | NoSuchProviderException e) {
            // The exception is not attached as a cause, so only the monitor message keeps its
            // detail.
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            Monitor.Method.GENERATE_FINGERPRINT_KEYS.getUpperCaseName();
            throw new ProtocolFailureException();
        }

        int step = flowCounter + 89;
        flowOffset = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return publicKey;
    }

    /**
     * Reads the public key of the fingerprint keys
     */
    public PublicKey getPublicKey(String keyId) throws ProtocolFailureException {
        try {
            keyStore = KeyStore.getInstance(decode(19, 15, '\0').intern());
            keyStore.load(null);
            // getCertificate returns null for an unknown alias, so a missing key surfaces as a
            // NullPointerException, which becomes ProtocolFailureException like every other
            // failure here.
            return keyStore.getCertificate(decode(0, 19, '\0').intern() + keyId).getPublicKey();
        } catch (Exception e) {
            throw new ProtocolFailureException();
        }
    }

    /**
     * Reset the active authentication
     */
    public void reset() {
        int step = flowOffset + 7;
        flowCounter = step % 128;
        // Clearing activeAuth is the only step in this class that lets authenticate accept a new
        // request once one has started.
        this.activeAuth = null;
        step = flowCounter + 27;
        flowOffset = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Starts a biometric prompt bound to the signature or the cipher of the key.
     *
     * @param activity   Current activity to attach to the prompt.
     * @param keyId      identifier of the key
     * @param handler    authenticator starting the prompt
     * @param promptConf prompt configuration
     * @return false if an authentication is already active
     */
    public boolean authenticate(final FragmentActivity activity, final String keyId,
                                final RequestHandler handler, BiometricPromptConfiguration promptConf) throws ProtocolFailureException, FingerprintException {
        final MonitorEvent monitor;
        monitor = Monitor.createEvent(Monitor.Tags.TABUS.getTag(), Monitor.Method.START_LISTENING_FINGERPRINT);

        try {
            keyStore = KeyStore.getInstance(decode(19, 15, '\0').intern());
            keyStore.load(null);
            // OAEP with MGF1 over SHA-1 and the default empty label source; checkFingerprintKey
            // builds the same spec.
            OAEPParameterSpec oaepSpec = new OAEPParameterSpec(decode(111, 5, '\u26ef').intern(), decode(149, 4, '\0').intern(), MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
            Cipher cipher = Cipher.getInstance(decode(34, 36, '\0').intern());
            // The key is read with a null password; KeyStore.getKey returns null when the alias
            // does not exist.
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(decode(0, 19, '\0').intern() + keyId, null);
            cipher.init(Cipher.DECRYPT_MODE, privateKey, oaepSpec);

            Signature signature = null;
            // A signature that cannot be initialised is only noted on the monitor; signature then
            // stays null and the flow continues.
            try {
                signature = Signature.getInstance(decode(70, 11, '\u0cf8').intern());
                signature.initSign(privateKey);
            } catch (Exception signatureError) {
                monitor.appendMessage(decode(153, 24, '\u6c27').intern());
            }

            // Only one authentication at a time
            if (this.activeAuth != null) {
                monitor.fail();
                int step = flowCounter + 83;
                flowOffset = step % 128;
                return false;
            }
            int step = flowCounter + 71;
            flowOffset = step % 128;

            // Both handler types are cast to BiometricPromptCallback, so a handler of either type
            // that does not implement it throws ClassCastException, which becomes
            // ProtocolFailureException below. A handler of neither type leaves activeAuth null and
            // still returns true.
            if (handler instanceof FingerprintAuthenticator) {
                this.activeAuth = ((BiometricPromptCallback) handler).authenticate(activity, new BiometricPrompt.CryptoObject(signature), promptConf);

            }

            // KeyedFingerprintAuthenticator gets the decrypting cipher, while
            // FingerprintAuthenticator above gets the signature; the value returned by the handler
            // becomes the active authentication.
            if (handler instanceof KeyedFingerprintAuthenticator) {
                this.activeAuth = ((BiometricPromptCallback) handler).authenticate(activity, new BiometricPrompt.CryptoObject(cipher), promptConf);
            }
            monitor.success();
            return true;


        } catch (InvalidKeyException e) {
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            throw new FingerprintException(e.getMessage(), CodeErrorLowLevel.ERROR_INIT_CIPHER);
        } catch (IOException | CertificateException | NoSuchAlgorithmException | KeyStoreException | NoSuchPaddingException e) {
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            e.getMessage();
            throw new ProtocolFailureException();
        } catch (RuntimeException e) {
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            e.getMessage();
            throw new ProtocolFailureException();
        } catch (Exception e) {
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            e.getMessage();
            throw new ProtocolFailureException();
        }
    }

    /**
     * Delete fingerprint keys
     */
    public void deleteFingerprintKey(String keyId) throws ProtocolFailureException {
        final MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.TABUS.getTag(),
                Monitor.Method.DELETE_FINGERPRINT_KEYS);

        try {
            keyStore = KeyStore.getInstance(decode(19, 15, '\0').intern());
            keyStore.load(null);
            StringBuilder alias = new StringBuilder();

            alias.append(decode(0, 19, '\0').intern());
            alias.append(keyId);

            // Any failure, including a keystore that cannot load, becomes ProtocolFailureException
            // without a monitor message.
            keyStore.deleteEntry(alias.toString());
            monitor.success();
        } catch (Exception e) {
            monitor.fail();
            e.getMessage();
            throw new ProtocolFailureException();
        }

        int step = flowCounter + 67;
        flowOffset = step % 128;
    }

    /**
     * Resets the active authentication if there is one
     *
     * @return True if a fingerprint authentication had already been started
     */
    public boolean hasActiveAuth() {
        int step = flowOffset + 17;
        flowCounter = step % 128;
        // Despite the name, this resets the active authentication and dismisses its prompt when it
        // is a BiometricPromptCallback. The activeAuth field stays set, so reset must still be
        // called before authenticate accepts another request.
        if (activeAuth != null) {
            activeAuth.reset();

            if (activeAuth instanceof BiometricPromptCallback) {
                step = flowOffset + 43;
                flowCounter = step % 128;
                ((BiometricPromptCallback) activeAuth).dismissPrompt();
                step = flowOffset + 119;
                flowCounter = step % 128;
            }

            return true;
        }
        return false;
    }

    /**
     * Checks that the stored private key can still initialise a decrypting cipher, without showing
     * a prompt; on success it returns normally, and failures are thrown.
     */
    public void checkFingerprintKey(String keyId) throws ProtocolFailureException, FingerprintException {
        final MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(),
                Monitor.Method.CHECK_FINGERPRINT_KEYS);

        try {
            keyStore = KeyStore.getInstance(decode(19, 15, '\0').intern());
            keyStore.load(null);
            OAEPParameterSpec oaepSpec = new OAEPParameterSpec(decode(111, 5, '\u26ef').intern(), decode(149, 4, '\0').intern(), MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
            Cipher cipher = Cipher.getInstance(decode(34, 36, '\0').intern());
            String alias = decode(0, 19, '\0').intern() + keyId;
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);
            cipher.init(Cipher.DECRYPT_MODE, privateKey, oaepSpec);
            monitor.success();
        } catch (InvalidKeyException e) {
            // An extra decoded message is recorded ahead of the exception text, so this failure
            // can be told apart in the monitor.
            monitor.appendMessage(decode(177, 12, '\0').intern());
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            throw new FingerprintException(e.getMessage(), CodeErrorLowLevel.ERROR_INIT_CIPHER);
        } catch (Exception e) {
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            e.getMessage();
            throw new ProtocolFailureException();
        }

        int step = flowCounter + 7;
        flowOffset = step % 128;
        if (step % 2 != 0) {
            int quotient = 28 / 0;
        }
    }

}
