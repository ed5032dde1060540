/*
 * Connects an app's secure-authentication calls to an AuthBusiness client and a SeaTrustSession.
 * Enrolment and PIN-change setup build a fresh trust session from the stored Base64 certificate
 * and a new session key. Later PIN, challenge and auth-data operations reload the current
 * identifier's session key, stored as JSON, before ciphering. TRC requests sent through the
 * business client feed lastResult, which is saved per identifier. Most methods returning
 * SEAResponse open a MonitorEvent and run their steps in a try block; on an exception they record
 * its message, fail the event and put the exception's simple class name in the return label. Two
 * static parity counters, shared by every instance, are updated throughout and keep their guarded
 * branches from running.
 */
package com.alremex.bfi.sea.session;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.util.Base64;

import com.alremex.bfi.sea.e.e.CryptoCheckedException;
import com.alremex.bfi.sea.auth.json.AuthAdapters;
import com.alremex.bfi.sea.auth.json.CipherConfig;
import com.alremex.bfi.sea.auth.json.PlatformType;
import com.alremex.bfi.sea.auth.json.SecondaryCipher;
import com.alremex.bfi.sea.auth.json.SeaTrustSession;
import com.alremex.bfi.sea.protocol.common.SEAAuthContext;
import com.alremex.bfi.sea.protocol.common.SEAAuthData;
import com.alremex.bfi.sea.protocol.common.SEAFingerprintAuthData;
import com.alremex.bfi.sea.protocol.common.SEAPinData;
import com.alremex.bfi.sea.protocol.common.SEAPlainAuthData;
import com.alremex.bfi.sea.protocol.common.SEAResponse;
import com.alremex.bfi.sea.protocol.common.SEASessionKeyData;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.sea.protocol.common.SEAUserData;
import com.alremex.bfi.sea.auth.callback.FingerprintKeyManager;
import com.alremex.bfi.sea.auth.callback.RequestHandler;
import com.alremex.bfi.sea.error.FingerprintException;
import com.alremex.bfi.wta.protocol.common.BiometricPromptConfiguration;
import com.alremex.bfi.wta.protocol.exception.ProtocolFailureException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ta.android.business.AuthBusiness;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.storage.error.CryptoException;
import com.ta.android.business.trc.protocol.TRCResponse;
import com.ta.android.ErrorCodes.ErrorCode;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.List;

public class SeaClient {


    /**
     * Cipher settings for each SeaTrustSession. The constructor's copy has no certificate stream;
     * initEnrolment and initPinChange replace it with one that reads the decoded certificate.
     */
    private CipherConfig config;
    /**
     * Supplies the application context for config and is the target of deleteFile in
     * uninstallSecrets.
     */
    private Context context;
    /**
     * Result of the latest successful TRC send, or null after an unsuccessful one. setConfig saves
     * it for the identifier and setIdentifier reloads it.
     */
    private String lastResult;
    /**
     * Holds the current identifier, the registration state and the TRC transport. Its seaSession
     * store keeps the configuration, session key and result for each identifier.
     */
    private AuthBusiness businessClient;
    /**
     * Serialises auth data with the registered SEAAuthData adapter before the data is handed to
     * trustAuthData.
     */
    private Gson authDataGson;
    /**
     * Serialises SEAAuthContext with its adapter; the JSON is the context string that every
     * verifyChallenge call checks.
     */
    private Gson authContextGson;
    /**
     * Serialises SEAFingerprintAuthData with its own adapter, used by authenticate for fingerprint
     * payloads.
     */
    private Gson fingerprintGson;
    /**
     * Owns the named fingerprint keys: generation, checks, public keys, prompts and reset.
     */
    private FingerprintKeyManager biometricManager;
    /**
     * Left null when the constructor cannot build it. writeAuthenticationKey tests for null, and
     * initEnrolment and initPinChange replace it with a session built on the certificate.
     */
    private SeaTrustSession seaSession = null;

    // Key mixed into every character by decodeText.
    private static long xorKey = 7982188499739953526L;
    // Counters of the opaque predicates: sequenceA always stays odd and sequenceB even,
    // so the branches that fail on purpose are never taken.
    private static int sequenceA;
    private static int sequenceB;

    static {
        // The counters start at odd 1 and even 0. Each update adds an odd constant to the other
        // counter, and % 128 keeps parity because 128 is even. For example, sequenceA = (0 + 39) %
        // 128 = 39, then sequenceB = (39 + 81) % 128 = 120.
        sequenceA = 1;
        sequenceB = 0;
    }

    /**
     * Construct the sea client application
     *
     * @param context     Android context
     * @param authBusiness Business client
     */
    public SeaClient(Context context, AuthBusiness authBusiness) {
        // Each of the three Gson instances registers one adapter, so each payload type keeps its
        // own JSON form. Disabling HTML escaping keeps characters such as <, > and = literal in
        // the JSON that is ciphered or verified.
        GsonBuilder builderAuthData = new GsonBuilder();
        builderAuthData.registerTypeAdapter(SEAAuthData.class, new AuthAdapters.AuthDataAdapter());
        builderAuthData.disableHtmlEscaping();
        this.authDataGson = builderAuthData.create();

        GsonBuilder builderAuthContext = new GsonBuilder();
        builderAuthContext.registerTypeAdapter(SEAAuthContext.class, new AuthAdapters.AuthContextAdapter());
        builderAuthContext.disableHtmlEscaping();
        this.authContextGson = builderAuthContext.create();

        GsonBuilder builderFingerPrint = new GsonBuilder();
        builderFingerPrint.registerTypeAdapter(SEAFingerprintAuthData.class, new AuthAdapters.FingerprintAuthAdapter());
        builderFingerPrint.disableHtmlEscaping();
        this.fingerprintGson = builderFingerPrint.create();

        // Monitored under the TABUS tag. Success or failure of this event depends only on building
        // the trust session below.
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TABUS.getTag(), Monitor.Method.WRAPPER);
        this.context = context;
        this.config = new CipherConfig();
        // The config takes the application context, so it is tied to the app's lifetime rather
        // than to the caller's context.
        this.config.setContext(this.context.getApplicationContext());
        this.config.setMode(PlatformType.Android);
        this.businessClient = authBusiness;
        // Constructed with the business crypto context and then discarded; no reference to it is
        // kept.
        new SecondaryCipher(authBusiness.getCryptoContext());
        this.biometricManager = new FingerprintKeyManager();
        try {
            // If this throws CryptoCheckedException, the client is still constructed. seaSession
            // stays null and the event fails with the exception message.
            this.seaSession = new SeaTrustSession(this.config, businessClient.getCryptoContext());
            monitorEvent.success();
        } catch (CryptoCheckedException e) {
            monitorEvent.appendMessage(e.getMessage());
            monitorEvent.fail();
        }

    }

    public final String getIdentifier() throws DetailedError {
        sequenceA = (sequenceB + 39) % 128;
        // DetailedError from the business client propagates to the caller unchanged.
        String identifier = this.businessClient.getCurrentIdentifier();
        sequenceA = (sequenceB + 5) % 128;
        return identifier;
    }

    public final SEATerminalInformation getTerminalInfoLevel2() {
        sequenceA = (sequenceB + 119) % 128;
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_SEA_TERMINAL_INFORMATION_WITH_LVL2_RESULT, false);
        // Stays null when the level-2 enrolment lookup throws; the exception is logged to the
        // event rather than rethrown.
        SEATerminalInformation seaTerminalInfo = null;
        try {
            seaTerminalInfo = businessClient.getTerminalInformation(AuthBusiness.ConnectLevel.WITH_LEVEL_2_ENROL);
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
        }
        sequenceB = (sequenceA + 83) % 128;
        return seaTerminalInfo;
    }

    public final SEATerminalInformation getTerminalInfoLevel1() {
        sequenceB = (sequenceA + 81) % 128;
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_SEA_TERMINAL_INFORMATION_WITH_LVL1, false);
        SEATerminalInformation seaTerminalInfo = null;

        try {
            seaTerminalInfo = businessClient.getTerminalInformation(AuthBusiness.ConnectLevel.WITH_LEVEL_1);
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
        }

        // sequenceB is even here, so (sequenceB + 75) is odd and the early return is the path
        // taken.
        sequenceA = (sequenceB + 75) % 128;
        if (sequenceA % 2 != 0) {
            return seaTerminalInfo;
        }
        try {
            int i = 17 / 0;
            return seaTerminalInfo;
        } catch (Throwable th) {
            throw th;
        }
    }

    public final SEAResponse initEnrolment() {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.INIT_ENROLMENT, false);
        SEAResponse seaResponse = new SEAResponse();
        String returnCode = decodeText("").intern();
        String returnLabel;
        try {
            // Enrolment order: read the stored Base64 certificate and decode it into a stream,
            // then build a config on that stream and a new trust session. Next initialise the
            // certificate, generate and apply a new session key, and commit the store. Last,
            // return the session key trusted under the certificate.
            String certificate = this.businessClient.seaSession.getCertificate();
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Base64.decode(certificate, Base64.NO_WRAP));
            // The config is rebuilt rather than reused, because the constructor's config carries
            // no certificate stream.
            this.config = new CipherConfig();
            this.config.setContext(this.context.getApplicationContext());
            this.config.setMode(PlatformType.Android);
            this.config.setStream(byteArrayInputStream);
            this.seaSession = new SeaTrustSession(this.config, this.businessClient.getCryptoContext());
            this.seaSession.initCertificate();
            SEASessionKeyData sessionKeyData = SeaTrustSession.generateSessionKey();
            // The new key lives only in seaSession until setConfig files it under an identifier
            // with storeSessionKey.
            this.seaSession.applySessionKey(sessionKeyData);
            // The commit happens before trustSessionKey and refresh. If either of those throws,
            // the committed store is kept while the response reports the exception.
            this.businessClient.seaSession.commit();
            seaResponse.setSeatrustedData(this.seaSession.trustSessionKey());
            this.businessClient.refresh();
            returnLabel = "";
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
            returnCode = decodeText("").intern();
            // On failure the label is the exception's simple class name, such as
            // NullPointerException; an empty label marks success, a rule every SEAResponse method
            // here shares.
            returnLabel = e.getClass().getSimpleName();
        }
        seaResponse.setReturnCode(returnCode);
        seaResponse.setReturnLabel(returnLabel);
        sequenceA = (sequenceB + 63) % 128;
        return seaResponse;
    }

    public final boolean isBiometricAvailable() {
        sequenceA = (sequenceB + 1) % 128;
        boolean evenSequence = sequenceA % 2 == 0;
        // Reports whether the fingerprint key manager has active authentication. sequenceA is odd
        // after the update, so evenSequence is false.
        boolean isHardwareAvailable = this.biometricManager.hasActiveAuth();

        if (evenSequence) {
            ((SeaClient) null).superHashCode();
        }
        return isHardwareAvailable;
    }

    public final SEAResponse setConfig(String identifier, String configuration, String request, String parameters) {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.SET_CONFIG, false);
        SEAResponse seaResponse = new SEAResponse();
        String returnCode = decodeText("").intern();
        String returnLabel;

        try {
            // identifier and configuration must be non-null. Either null raises
            // NullPointerException, which the catch turns into a failed response labelled
            // NullPointerException. request and parameters are passed on unchecked.
            if (identifier == null) {
                throw new NullPointerException();
            }
            // sequenceA is odd, so sequenceB = (sequenceA + 3) % 128 is even and the division is
            // skipped.
            sequenceB = (sequenceA + 3) % 128;
            if (sequenceB % 2 != 0) {
                int i = 67 / 0;
            }
            if (configuration == null) {
                throw new NullPointerException();
            }
            // The configuration is saved, the identifier made current and the state set to
            // INITIALISED before storeSessionKey files the key from initEnrolment under this
            // identifier.
            this.businessClient.seaSession.saveConfiguration(identifier, configuration, parameters);
            this.businessClient.setCurrentIdentifier(identifier);
            this.businessClient.changeState(AuthBusiness.State.INITIALISED);
            this.seaSession.storeSessionKey(this.businessClient.seaSession, identifier);
            // The TRC response decides lastResult: its result on success, null otherwise. Either
            // value is then saved for the identifier so setIdentifier can restore it.
            TRCResponse response = businessClient.sendTrc(request);
            if (response.isSuccess()) {
                sequenceB = (sequenceA + 47) % 128;
                lastResult = response.getResult();
                if (sequenceB % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            } else {
                lastResult = null;
            }

            // This save runs even when the TRC call was unsuccessful, so a null result overwrites
            // any earlier one for the identifier.
            this.businessClient.seaSession.saveResult(identifier, lastResult);
            returnLabel = "";
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
            returnCode = decodeText("").intern();
            returnLabel = e.getClass().getSimpleName();
        }
        seaResponse.setReturnCode(returnCode);
        seaResponse.setReturnLabel(returnLabel);
        return seaResponse;
    }

    public final void markNotRegistered() throws DetailedError {
        // sequenceA is odd, so sequenceB = (odd + 59) % 128 is even and only the else branch runs.
        // The state becomes NOT_REGISTERED, and DetailedError from setState propagates.
        sequenceB = (sequenceA + 59) % 128;
        if (sequenceB % 2 != 0) {
            this.businessClient.setState(AuthBusiness.State.NOT_REGISTERED);
            try {
                int i = 71 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            this.businessClient.setState(AuthBusiness.State.NOT_REGISTERED);
        }
        sequenceB = (sequenceA + 39) % 128;
        if (sequenceB % 2 != 0) {
            int i = 38 / 0;
        }
    }

    public final SEAResponse authenticate(String request, SEATrustedData seaTrustedData, SEAAuthContext seaAuthContext, SEAPlainAuthData seaPlainAuthData, String requestData) {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.AUTHENTICATION, false);
        SEAResponse seaResponse = new SEAResponse();
        String returnCode = decodeText("").intern();
        String returnLabel = "";
        try {
            // The TRC exchange runs before the challenge check, so the request is sent even when
            // verification then fails. Only an exception from it changes the response.
            TRCResponse response = this.businessClient.requestTrc(request, requestData);
            if (response.isSuccess()) {
                sequenceA = (sequenceB + 113) % 128;
                response.getResult();
            }
            // The context JSON is checked against the trusted data for the current identifier. A
            // failed check sets a different return code and attaches no trusted data, without
            // throwing.
            if (!SeaTrustSession.verifyChallenge(this.businessClient.seaSession, this.businessClient.getCurrentIdentifier(), seaTrustedData, this.authContextGson.toJson(seaAuthContext))) {
                returnCode = decodeText("").intern();
            } else {
                sequenceB = (sequenceA + 39) % 128;
                if (sequenceB % 2 != 0) {
                    ((SeaClient) null).superHashCode();
                }
                // Fingerprint data goes through the fingerprint adapter and is tagged with its
                // class name for trustAuthData. Any other SEAPlainAuthData is serialised with
                // authDataGson and tagged with SEAAuthData's class name.
                if (seaPlainAuthData instanceof SEAFingerprintAuthData) {
                    seaResponse.setSeatrustedData(this.seaSession.trustAuthData(this.businessClient.getCurrentIdentifier(), this.fingerprintGson.toJson(seaPlainAuthData), SEAFingerprintAuthData.class.getName()));
                } else {
                    seaResponse.setSeatrustedData(this.seaSession.trustAuthData(this.businessClient.getCurrentIdentifier(), this.authDataGson.toJson(seaPlainAuthData), SEAAuthData.class.getName()));
                }
            }
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
            returnCode = decodeText("").intern();
            returnLabel = e.getClass().getSimpleName();
        }
        seaResponse.setReturnCode(returnCode);
        seaResponse.setReturnLabel(returnLabel);

        // Runs on both the success and the failure path, after the code and label are set.
        sequenceA = (sequenceB + 19) % 128;
        return seaResponse;
    }

    public final SEAResponse initRegisterFingerprint() {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.INIT_REGISTER_AF, false);
        SEAResponse seaResponse = new SEAResponse();
        String returnCode = decodeText("").intern();
        String returnLabel;

        try {
            // Only refreshes the business client; the response tells whether refresh threw.
            this.businessClient.refresh();
            returnLabel = "";
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
            returnCode = decodeText("").intern();
            returnLabel = e.getClass().getSimpleName();
        }
        seaResponse.setReturnCode(returnCode);
        seaResponse.setReturnLabel(returnLabel);
        sequenceA = (sequenceB + 95) % 128;
        return seaResponse;
    }


    public final String getStatusName() throws DetailedError {
        // sequenceA is odd, so sequenceB comes out even and the first branch returns the current
        // state's enum name.
        sequenceB = (sequenceA + 17) % 128;
        String name;
        if (sequenceB % 2 == 0) {
            name = businessClient.getState().name();
        } else {
            name = businessClient.getState().name();
            int length = ((Object[]) null).length;
        }
        return name;
    }


    public final Boolean isRegistered() throws DetailedError {
        sequenceA = (sequenceB + 23) % 128;
        boolean registered = false;
        AuthBusiness.State state = this.businessClient.getState();
        // True only for State.REGISTERED. Calling equals on the constant also handles a null
        // state, giving false.
        if (AuthBusiness.State.REGISTERED.equals(state)) {
            registered = true;
            sequenceA = (sequenceB + 37) % 128;
        }
        return registered;
    }

    public final SEAResponse trustUserData(List<SEAUserData> list) {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.TRUST_USER_DATA, false);
        SEAResponse seaResponse = new SEAResponse();
        String returnCode = decodeText("").intern();
        String returnLabel;
        try {
            // The whole list is ciphered in one call. If it throws, no detail list is set and the
            // whole response becomes the error response; there are no partial results.
            seaResponse.setSeaTrustedDataDetailList(this.seaSession.trustUserData(list));
            sequenceB = (sequenceA + 85) % 128;
            returnLabel = "";
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
            returnCode = decodeText("").intern();
            returnLabel = e.getClass().getSimpleName();
        }

        seaResponse.setReturnCode(returnCode);
        seaResponse.setReturnLabel(returnLabel);
        return seaResponse;
    }

    public final List<String> getIdentifiers() throws DetailedError {
        sequenceB = (sequenceA + 55) % 128;
        List<String> identifiers;
        try {
            identifiers = this.businessClient.seaSession.getIdentifiers();
        } catch (CryptoException e) {
            // CryptoException from the store is rethrown as DetailedError with the
            // decryption-failure code and GET_IDENTIFIER. The other store readers below use the
            // same mapping with their own method tag.
            throw new DetailedError(e.getMessage(), Monitor.Method.GET_IDENTIFIER, ErrorCode.RC_81_DECRYPTION_FAILURE.getCode());
        }
        sequenceB = (sequenceA + 87) % 128;
        if (sequenceB % 2 != 0) {
            ((SeaClient) null).superHashCode();
        }
        return identifiers;
    }

    public final boolean checkRegistered() throws DetailedError {
        sequenceB = (sequenceA + 117) % 128;
        boolean changed;
        if (sequenceB % 2 == 0) {
            // Moves the state to REGISTERED and returns what changeState reports. With sequenceB
            // even, only the first branch runs.
            changed = this.businessClient.changeState(AuthBusiness.State.REGISTERED);
        } else {
            changed = this.businessClient.changeState(AuthBusiness.State.REGISTERED);
            ((SeaClient) null).superHashCode();
        }

        sequenceB = (sequenceA + 73) % 128;
        if (sequenceB % 2 != 0) {
            ((SeaClient) null).superHashCode();
        }
        return changed;
    }

    public final SEATerminalInformation getTerminalInfoLevel2Check() {
        MonitorEvent createEvent;
        sequenceA = (sequenceB + 69) % 128;
        // sequenceA is odd, so evenSequence is false and the event is created with the false flag.
        boolean evenSequence = sequenceA % 2 == 0;

        if (evenSequence) {
            createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_SEA_TERMINAL_INFORMATION_WITH_LVL2_CHECK, true);
        } else {
            createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_SEA_TERMINAL_INFORMATION_WITH_LVL2_CHECK, false);
        }
        SEATerminalInformation seaTerminalInfo;
        try {
            // Unlike getTerminalInfoLevel2, this uses the level-2 run connect level and returns
            // null straight from the catch.
            seaTerminalInfo = this.businessClient.getTerminalInformation(AuthBusiness.ConnectLevel.WITH_LEVEL_2_RUN);
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
            return null;
        }
        sequenceB = (sequenceA + 3) % 128;
        return seaTerminalInfo;
    }

    public final SEATerminalInformation getTerminalInformation() {
        sequenceB = (sequenceA + 25) % 128;
        // sequenceB = (odd + 25) % 128 is even, so the else branch runs. The two branches differ
        // only in the monitor flag.
        boolean oddSequence = sequenceB % 2 != 0;
        SEATerminalInformation seaTerminalInfo;
        if (oddSequence) {
            MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_SEA_TERMINAL_INFORMATION, true);
            try {
                seaTerminalInfo = this.businessClient.getTerminalInformation(AuthBusiness.ConnectLevel.SIMPLE);
            } catch (Exception e) {
                createEvent.appendMessage(e.getMessage());
                createEvent.fail();
                seaTerminalInfo = null;
            }
        } else {
            MonitorEvent createEvent2 = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_SEA_TERMINAL_INFORMATION, false);
            try {
                seaTerminalInfo = this.businessClient.getTerminalInformation(AuthBusiness.ConnectLevel.SIMPLE);
            } catch (Exception e) {
                createEvent2.appendMessage(e.getMessage());
                createEvent2.fail();
                seaTerminalInfo = null;
            }
        }
        sequenceB = (sequenceA + 25) % 128;
        if (sequenceB % 2 != 0) {
            ((SeaClient) null).superHashCode();
        }
        return seaTerminalInfo;
    }

    public final void clearSecrets() {
        // Resets the biometric key manager. sequenceA is odd after the update, so the first branch
        // is taken.
        sequenceA = (sequenceB + 23) % 128;
        if (sequenceA % 2 != 0) {
            this.biometricManager.reset();
        } else {
            this.biometricManager.reset();
            try {
                int i = 83 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        sequenceA = (sequenceB + 93) % 128;
        if (sequenceA % 2 == 0) {
            ((SeaClient) null).superHashCode();
        }
    }

    // Decodes an obfuscated string: the first character seeds the XOR applied to the others.
    private static String decodeText(String encoded) {
        char[] charArray = null;
        int i = 1;
        // sequenceA is odd, so sequenceB is even and the else-if turns a non-null input into a
        // char array.
        sequenceB = (sequenceA + 9) % 128;
        if (sequenceB % 2 != 0) {
            int length = ((Object[]) null).length;
            if (encoded != null) {
                charArray = encoded.toCharArray();
            }
        } else if (encoded != null) {
            charArray = encoded.toCharArray();
        }
        char[] chars = charArray;
        char seed = chars[0];

        // The output is one character shorter than the input because the seed is not emitted. The
        // character at index i becomes decoded[i - 1].
        char[] decoded = new char[(chars.length - 1)];
        // Comparing against 73 is the same test as i < chars.length.
        while ((i < chars.length ? 73 : 18) == 73) {
            sequenceA = (sequenceB + 123) % 128;
            // The XOR term is a long. The char cast keeps only its low 16 bits, and i * seed grows
            // with the position, so equal input characters decode differently at different
            // indexes.
            decoded[i - 1] = (char) (chars[i] ^ ((i * seed) ^ xorKey));
            i++;
        }
        return new String(decoded);
    }

    public final void storeKey(String keyName) throws ProtocolFailureException, FingerprintException {
        // Checks the named fingerprint key. ProtocolFailureException or FingerprintException from
        // the manager propagates, and the odd counter keeps the first branch.
        sequenceA = (sequenceB + 47) % 128;
        if (sequenceA % 2 != 0) {
            this.biometricManager.checkFingerprintKey(keyName);
        } else {
            this.biometricManager.checkFingerprintKey(keyName);
            int i = 59 / 0;
        }
        sequenceB = (sequenceA + 23) % 128;
        if (sequenceB % 2 != 0) {
            int i = 21 / 0;
        }
    }

    public final SEAResponse changePin(SEAPinData seaPinData, String request) {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.NEW_PIN_CHANGE, false);

        SEAResponse seaResponse = new SEAResponse();
        String returnCode = decodeText("").intern();
        String returnLabel;
        try {
            // Reloads the current identifier's session key from the store, parses its JSON into
            // SEASessionKeyData and applies it. The PIN is then ciphered under that identifier's
            // key rather than the key seaSession last held.
            String identifier = this.businessClient.getCurrentIdentifier();
            String sessionKey = this.businessClient.seaSession.getSessionKey(identifier);
            SEASessionKeyData sessionKeyData = new Gson().fromJson(sessionKey, SEASessionKeyData.class);
            this.seaSession.applySessionKey(sessionKeyData);
            seaResponse.setSeatrustedData(this.seaSession.trustPin(seaPinData, SEAPinData.class.getName()));
            // The ciphered PIN is set on the response before the TRC send. If the send throws, the
            // response carries both the trusted data and the error label.
            TRCResponse response = businessClient.sendTrc(request);
            if (!response.isSuccess()) {
                lastResult = null;
            } else {
                sequenceB = (sequenceA + 19) % 128;
                if (sequenceB % 2 == 0) {
                    lastResult = response.getResult();
                } else {
                    lastResult = response.getResult();
                    ((SeaClient) null).superHashCode();
                }
            }
            returnLabel = "";
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
            returnCode = decodeText("").intern();
            returnLabel = e.getClass().getSimpleName();
        }
        seaResponse.setReturnCode(returnCode);
        seaResponse.setReturnLabel(returnLabel);

        sequenceB = (sequenceA + 119) % 128;
        return seaResponse;
    }

    public final SEAResponse writeAuthenticationKey(InputStream inputStream) {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.WRITE_AUTHENT_KEY, false);
        SEAResponse seaResponse = new SEAResponse();
        String returnCode = decodeText("").intern();
        String returnLabel;

        try {
            String identifier = this.businessClient.getCurrentIdentifier();

            // Three outcomes: no trust session, a null current identifier, or writing the stream
            // under the identifier. The first two fail the event and set a decoded code and label
            // without throwing.
            if (this.seaSession == null) {
                sequenceA = (sequenceB + 31) % 128;
                createEvent.appendMessage(decodeText("").intern());
                createEvent.fail();
                returnCode = decodeText("").intern();
                returnLabel = decodeText("").intern();
                sequenceA = (sequenceB + 37) % 128;
            } else if (identifier != null) {
                // The stream is passed as given; this method neither reads nor closes it.
                this.seaSession.writeAuthenticationKey(identifier, inputStream);
                returnLabel = "";
            } else {
                sequenceA = (sequenceB + 53) % 128;
                createEvent.appendMessage(decodeText("").intern());
                createEvent.fail();
                returnCode = decodeText("").intern();
                returnLabel = decodeText("").intern();
                if (sequenceA % 2 == 0) {
                    ((SeaClient) null).superHashCode();
                }
            }

        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
            returnCode = decodeText("").intern();
            returnLabel = e.getClass().getSimpleName();
        }
        seaResponse.setReturnCode(returnCode);
        seaResponse.setReturnLabel(returnLabel);
        return seaResponse;
    }

    public final SEAResponse registerPin(SEAPinData seaPinData) {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.REGISTER_PIN, false);
        SEAResponse seaResponse = new SEAResponse();
        String returnCode = decodeText("").intern();
        String returnLabel;
        try {
            // Delegates to cipherPin. Its DetailedError or CryptoCheckedException lands in the
            // catch and becomes the error response.
            seaResponse.setSeatrustedData(cipherPin(seaPinData));
            sequenceA = (sequenceB + 55) % 128;
            returnLabel = "";
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
            returnCode = decodeText("").intern();
            returnLabel = e.getClass().getSimpleName();
        }
        seaResponse.setReturnCode(returnCode);
        seaResponse.setReturnLabel(returnLabel);
        return seaResponse;
    }

    public final SEAResponse testAuthentication(SEATrustedData seaTrustedData, SEAAuthContext seaAuthContext, SEAAuthData seaAuthData) {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.TEST_AUTHENTICATION, false);
        SEAResponse seaResponse = new SEAResponse();
        String returnCode = decodeText("").intern();
        String returnLabel = "";
        try {
            // Same challenge check as authenticate but with no TRC exchange. On success the auth
            // data is ciphered with a null type name instead of a class name.
            if (!SeaTrustSession.verifyChallenge(this.businessClient.seaSession, this.businessClient.getCurrentIdentifier(), seaTrustedData, this.authContextGson.toJson(seaAuthContext))) {
                returnCode = decodeText("").intern();
                sequenceA = (sequenceB + 15) % 128;
            } else {
                sequenceA = (sequenceB + 25) % 128;
                seaResponse.setSeatrustedData(this.seaSession.trustAuthData(this.businessClient.getCurrentIdentifier(), this.authDataGson.toJson(seaAuthData), null));
            }
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
            returnCode = decodeText("").intern();
            returnLabel = e.getClass().getSimpleName();
        }
        seaResponse.setReturnCode(returnCode);
        seaResponse.setReturnLabel(returnLabel);
        return seaResponse;
    }

    public final SEAResponse finalizeAuthentication(String request) {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.FINALIZE_AUTHENTICATION, false);
        SEAResponse seaResponse = new SEAResponse();
        String returnCode = decodeText("").intern();
        String returnLabel;
        try {

            // Sends the request and keeps its result in lastResult on success, or clears
            // lastResult otherwise. The response shows only whether sending threw, not the TRC
            // outcome.
            TRCResponse response = businessClient.sendTrc(request);
            if (!response.isSuccess()) {
                lastResult = null;
                sequenceA = (sequenceB + 95) % 128;
            } else {
                sequenceB = (sequenceA + 25) % 128;
                if (sequenceB % 2 == 0) {
                    lastResult = response.getResult();
                } else {
                    lastResult = response.getResult();
                    int length = ((Object[]) null).length;
                }
            }
            returnLabel = "";
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
            returnCode = decodeText("").intern();
            returnLabel = e.getClass().getSimpleName();
        }
        seaResponse.setReturnCode(returnCode);
        seaResponse.setReturnLabel(returnLabel);
        sequenceB = (sequenceA + 105) % 128;
        return seaResponse;
    }

    public final SEAResponse writeChallengeKey(SEATrustedData seaTrustedData) {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.WRITE_CHALLENGE_KEY, false);
        SEAResponse seaResponse = new SEAResponse();
        String returnCode = decodeText("").intern();
        String returnLabel;
        try {
            String identifier = this.businessClient.getCurrentIdentifier();
            // Applies the current identifier's stored session key, then passes the store, the
            // identifier and the trusted data to untrustChallengeKey.
            String sessionKey = this.businessClient.seaSession.getSessionKey(identifier);
            SEASessionKeyData sessionKeyData = new Gson().fromJson(sessionKey, SEASessionKeyData.class);
            this.seaSession.applySessionKey(sessionKeyData);
            this.seaSession.untrustChallengeKey(this.businessClient.seaSession, identifier, seaTrustedData);
            returnLabel = "";
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
            returnCode = decodeText("").intern();
            returnLabel = e.getClass().getSimpleName();
        }
        seaResponse.setReturnCode(returnCode);
        seaResponse.setReturnLabel(returnLabel);
        // sequenceB is even, so sequenceA comes out odd and the response is returned.
        sequenceA = (sequenceB + 107) % 128;
        if (sequenceA % 2 == 0) {
            int i = 31 / 0;
        }
        return seaResponse;
    }


    public final boolean setStatus(String status) throws DetailedError {
        AuthBusiness.State state;
        sequenceA = (sequenceB + 47) % 128;
        try {
            if (sequenceA % 2 != 0) {
                // valueOf is case-sensitive. For example, "REGISTERED" changes the state to
                // REGISTERED, while "registered" throws IllegalArgumentException and a null status
                // throws NullPointerException; both fall back to UNKNOWN.
                state = AuthBusiness.State.valueOf(status);
            } else {
                state = AuthBusiness.State.valueOf(status);
                int length = ((Object[]) null).length;
            }
        } catch (IllegalArgumentException | NullPointerException e) {
            return this.businessClient.changeState(AuthBusiness.State.UNKNOWN);
        }
        sequenceB = (sequenceA + 5) % 128;
        return this.businessClient.changeState(state);
    }


    public final SEAPinData decipherPin(SEATrustedData seaTrustedData) throws CryptoCheckedException, DetailedError {
        SEAPinData seaPinData;
        try {
            // Applies the current identifier's session key before untrustPin recovers the PIN.
            // Only CryptoException becomes DetailedError; CryptoCheckedException passes through as
            // declared.
            String currentIdentifier = this.businessClient.getCurrentIdentifier();
            String sessionKey = this.businessClient.seaSession.getSessionKey(currentIdentifier);
            SEASessionKeyData sessionKeyData = new Gson().fromJson(sessionKey, SEASessionKeyData.class);
            this.seaSession.applySessionKey(sessionKeyData);
            this.businessClient.getCurrentIdentifier();
            seaPinData = this.seaSession.untrustPin(seaTrustedData);
        } catch (CryptoException e) {
            throw new DetailedError(e.getMessage(), Monitor.Method.DECIPHER_PIN, ErrorCode.RC_81_DECRYPTION_FAILURE.getCode());
        }
        sequenceB = (sequenceA + 69) % 128;
        if (sequenceB % 2 != 0) {
            int i = 13 / 0;
        }
        return seaPinData;
    }

    public final SEAResponse initAuthentication() {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.INIT_AUTHENTICATION, false);
        SEAResponse seaResponse = new SEAResponse();
        String returnCode = decodeText("").intern();
        String returnLabel;
        try {
            // Only refreshes the business client; the response tells whether refresh threw.
            this.businessClient.refresh();
            sequenceA = (sequenceB + 1) % 128;
            returnLabel = "";
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
            returnCode = decodeText("").intern();
            returnLabel = e.getClass().getSimpleName();
        }
        seaResponse.setReturnCode(returnCode);
        seaResponse.setReturnLabel(returnLabel);
        return seaResponse;
    }

    public final Boolean setIdentifier(String identifier) throws DetailedError {
        sequenceB = (sequenceA + 5) % 128;

        try {
            // Switching identifier restores that identifier's saved TRC result and session key. If
            // no key is stored, the trust session keeps the key it already had.
            this.businessClient.setCurrentIdentifier(identifier);
            this.lastResult = this.businessClient.seaSession.getResult(identifier);
            this.businessClient.refresh();
            String sessionKey = this.businessClient.seaSession.getSessionKey(identifier);
            if (sequenceB % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            if (sessionKey != null) {
                SEASessionKeyData sessionKeyData = new Gson().fromJson(sessionKey, SEASessionKeyData.class);
                this.seaSession.applySessionKey(sessionKeyData);
                sequenceA = (sequenceB + 107) % 128;
            }

        } catch (CryptoException e) {
            // Returns TRUE whenever no exception escapes; a CryptoException from the store becomes
            // DetailedError with SET_CURRENT_IDENTIFIER.
            throw new DetailedError(e.getMessage(), Monitor.Method.SET_CURRENT_IDENTIFIER, ErrorCode.RC_81_DECRYPTION_FAILURE.getCode());
        }

        return Boolean.TRUE;

    }

    public final SEAResponse initPinChange() throws DetailedError {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.INIT_PIN_CHANGE, false);
        SEAResponse seaResponse;
        String returnCode;
        String returnLabel;
        ByteArrayInputStream byteArrayInputStream;
        // Failures while reading the certificate are thrown as DetailedError rather than reported
        // in the response. Only the later steps use the catch-and-report pattern.
        try {
            seaResponse = new SEAResponse();
            returnCode = decodeText("").intern();
            returnLabel = "";

            String certificate = this.businessClient.seaSession.getCertificate();
            byteArrayInputStream = new ByteArrayInputStream(Base64.decode(certificate, Base64.NO_WRAP));
            this.config = new CipherConfig();
        } catch (CryptoException e) {
            throw new DetailedError(e.getMessage(), Monitor.Method.INIT_PIN_CHANGE, ErrorCode.RC_81_DECRYPTION_FAILURE.getCode());
        }
        try {
            this.config.setStream(byteArrayInputStream);
            this.config.setContext(this.context.getApplicationContext());
            this.config.setMode(PlatformType.Android);
            this.seaSession = new SeaTrustSession(this.config, this.businessClient.getCryptoContext());
            SEASessionKeyData sessionKeyData = SeaTrustSession.generateSessionKey();
            this.seaSession.applySessionKey(sessionKeyData);
            // Unlike initEnrolment, the new key is stored under the current identifier before
            // initCertificate runs. A failure in initCertificate or later still leaves the new key
            // stored.
            this.seaSession.storeSessionKey(this.businessClient.seaSession, this.businessClient.getCurrentIdentifier());
            this.seaSession.initCertificate();
            seaResponse.setSeatrustedData(this.seaSession.trustSessionKey());
            this.businessClient.refresh();
            sequenceA = (sequenceB + 67) % 128;
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
            returnCode = decodeText("").intern();
            returnLabel = e.getClass().getSimpleName();
        }
        seaResponse.setReturnCode(returnCode);
        seaResponse.setReturnLabel(returnLabel);

        // sequenceA is odd, so sequenceB comes out even and the response returns before the
        // division.
        sequenceB = (sequenceA + 69) % 128;
        if (sequenceB % 2 == 0) {
            return seaResponse;
        }
        int i = 28 / 0;
        return seaResponse;
    }

    public final Boolean uninstallSecrets() throws DetailedError {
        sequenceB = (sequenceA + 85) % 128;
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.TABUS.getTag(), Monitor.Method.UNINSTALL_SECRETS);
        try {
            String identifier = this.businessClient.getCurrentIdentifier();
            if (sequenceB % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            // A null current identifier fails the event and returns FALSE without touching the
            // store, the files or the state.
            if (identifier == null) {
                createEvent.appendMessage(decodeText("").intern());
                createEvent.fail();
                return Boolean.FALSE;
            }
            this.businessClient.seaSession.removeIdentifier(identifier);

            // Deletes the two per-identifier files whose names join the identifier, a decoded
            // string, and the mode label or the provider name. deleteFile returns false instead of
            // throwing when a file is missing.
            this.context.deleteFile(identifier + decodeText("").intern() + CipherConfig.getModeLabel());
            this.context.deleteFile(identifier + decodeText("").intern() + CipherConfig.getProviderName());

            // The removal is committed before the remaining identifiers are read back.
            this.businessClient.seaSession.commit();

            List<String> remainingIdentifiers = this.businessClient.seaSession.getIdentifiers();
            if (!remainingIdentifiers.isEmpty()) {
                // sequenceA is odd, so sequenceB is even and the first remaining identifier
                // becomes selected.
                sequenceB = (sequenceA + 51) % 128;
                String nextIdentifier;
                if (sequenceB % 2 != 0) {
                    nextIdentifier = remainingIdentifiers.get(1);
                } else {
                    nextIdentifier = remainingIdentifiers.get(0);
                }
                this.businessClient.seaSession.selectIdentifier(nextIdentifier);
            }
            // The state becomes NOT_REGISTERED whether or not another identifier remains.
            this.businessClient.setState(AuthBusiness.State.NOT_REGISTERED);
            createEvent.success();
            return Boolean.TRUE;
        } catch (CryptoException e) {
            // CryptoException fails the event without a message and is rethrown as DetailedError.
            // Files already deleted stay deleted.
            createEvent.fail();
            throw new DetailedError(e.getMessage(), Monitor.Method.UNINSTALL_SECRETS, ErrorCode.RC_81_DECRYPTION_FAILURE.getCode());
        }
    }

    public final Boolean verifyContext(SEATrustedData seaTrustedData, SEAAuthContext seaAuthContext) {
        sequenceA = (sequenceB + 65) % 128;
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.VERIFY_CONTEXT, false);
        boolean verified = false;
        try {
            // Any exception, including DetailedError from getCurrentIdentifier, is logged and
            // yields false, so callers see an error as a failed check.
            verified = SeaTrustSession.verifyChallenge(this.businessClient.seaSession, this.businessClient.getCurrentIdentifier(), seaTrustedData, this.authContextGson.toJson(seaAuthContext));
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
        }
        Boolean result = Boolean.valueOf(verified);
        sequenceB = (sequenceA + 91) % 128;
        if (sequenceB % 2 != 0) {
            ((SeaClient) null).superHashCode();
        }
        return result;
    }

    public final byte[] signData(byte[] data) throws NoSuchAlgorithmException, DetailedError {
        sequenceB = (sequenceA + 103) % 128;
        // The returned bytes come from deriveKey over the data, using the store and the current
        // identifier. NoSuchAlgorithmException and DetailedError propagate.
        byte[] derivedKey = SeaTrustSession.deriveKey(this.businessClient.seaSession, this.businessClient.getCurrentIdentifier(), data);

        sequenceA = (sequenceB + 25) % 128;
        if (sequenceA % 2 == 0) {
            ((SeaClient) null).superHashCode();
        }
        return derivedKey;
    }

    public final boolean authenticateBiometric(FragmentActivity host, String keyName, RequestHandler requestHandler, BiometricPromptConfiguration biometricPromptConfiguration) throws ProtocolFailureException, FingerprintException {
        sequenceA = (sequenceB + 53) % 128;
        boolean authenticated;
        if (sequenceA % 2 != 0) {
            // Both counter checks pass with odd sequenceA, so the manager's result is returned
            // directly. Its ProtocolFailureException and FingerprintException propagate.
            authenticated = this.biometricManager.authenticate(host, keyName, requestHandler, biometricPromptConfiguration);
        } else {
            authenticated = this.biometricManager.authenticate(host, keyName, requestHandler, biometricPromptConfiguration);
            int i = 89 / 0;
        }

        sequenceA = (sequenceB + 7) % 128;
        if (sequenceA % 2 != 0) {
            return authenticated;
        }
        int length = ((Object[]) null).length;
        return authenticated;
    }

    public final void generateKey(String keyName) throws ProtocolFailureException {
        // Creates the named fingerprint key in the manager; the counters are not touched.
        this.biometricManager.generateFingerprintKey(keyName);
    }

    public final PublicKey getPublicKey(String keyName) throws ProtocolFailureException {
        sequenceB = (sequenceA + 117) % 128;
        // Returns the manager's public key for the named key; ProtocolFailureException propagates.
        PublicKey publicKey = this.biometricManager.getPublicKey(keyName);

        sequenceA = (sequenceB + 77) % 128;
        return publicKey;
    }

    public final SEATrustedData cipherPin(SEAPinData seaPinData) throws CryptoCheckedException, DetailedError {
        SEATrustedData trustedPin;
        try {
            // Reads and applies the current identifier's stored session key, then has the trust
            // session cipher the PIN, tagged with SEAPinData's class name. CryptoException becomes
            // DetailedError with CIPHER_PIN.
            String identifier = this.businessClient.getCurrentIdentifier();
            String sessionKey = this.businessClient.seaSession.getSessionKey(identifier);
            SEASessionKeyData sessionKeyData = new Gson().fromJson(sessionKey, SEASessionKeyData.class);
            this.seaSession.applySessionKey(sessionKeyData);
            trustedPin = this.seaSession.trustPin(seaPinData, SEAPinData.class.getName());
        } catch (CryptoException e) {
            throw new DetailedError(e.getMessage(), Monitor.Method.CIPHER_PIN, ErrorCode.RC_81_DECRYPTION_FAILURE.getCode());
        }
        sequenceA = (sequenceB + 33) % 128;
        if (sequenceA % 2 == 0) {
            int i = 38 / 0;
        }
        return trustedPin;
    }

    public final SEAResponse changeCurrentPin(String request, String requestData, SEATrustedData seaTrustedData, SEAAuthContext seaAuthContext, SEAAuthData seaAuthData) {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.CURRENT_PIN_CHANGE, false);
        SEAResponse seaResponse = new SEAResponse();

        String returnCode = decodeText("").intern();
        String returnLabel = "";
        try {
            // The session key is applied and the challenge verified before the TRC request, but
            // the verification result is used only after the request. So the request is sent even
            // when the check fails.
            String identifier = this.businessClient.getCurrentIdentifier();
            String sessionKey = this.businessClient.seaSession.getSessionKey(identifier);
            SEASessionKeyData sessionKeyData = new Gson().fromJson(sessionKey, SEASessionKeyData.class);
            this.seaSession.applySessionKey(sessionKeyData);
            boolean verifyChallenge = SeaTrustSession.verifyChallenge(this.businessClient.seaSession, this.businessClient.getCurrentIdentifier(), seaTrustedData, this.authContextGson.toJson(seaAuthContext));
            TRCResponse response = businessClient.requestTrc(request, requestData);
            if (response.isSuccess()) {
                response.getResult();
            }
            if (!verifyChallenge) {
                returnCode = decodeText("").intern();
            } else {
                sequenceB = (sequenceA + 27) % 128;
                // The new auth data is ciphered with a null type name, as in testAuthentication.
                seaResponse.setSeatrustedData(this.seaSession.trustAuthData(this.businessClient.getCurrentIdentifier(), this.authDataGson.toJson(seaAuthData), null));
                sequenceB = (sequenceA + 41) % 128;
            }
        } catch (Exception e) {
            createEvent.appendMessage(e.getMessage());
            createEvent.fail();
            returnCode = decodeText("").intern();
            returnLabel = e.getClass().getSimpleName();
        }
        seaResponse.setReturnCode(returnCode);
        seaResponse.setReturnLabel(returnLabel);
        return seaResponse;
    }

    public final void deleteKey(String keyName) throws ProtocolFailureException {
        sequenceB = (sequenceA + 123) % 128;
        // Deletes the named fingerprint key. ProtocolFailureException propagates, and the even
        // sequenceB skips the guard below.
        this.biometricManager.deleteFingerprintKey(keyName);
        sequenceB = (sequenceA + 75) % 128;
        if (sequenceB % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Called on a null reference by the guarded branches to raise a NullPointerException.
    private int superHashCode() {
        return super.hashCode();
    }
}
