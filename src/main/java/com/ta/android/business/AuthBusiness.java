package com.ta.android.business;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.biometric.BiometricManager;

import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.sea.auth.json.CipherConfig;
import com.alremex.bfi.sea.auth.json.PlatformType;
import com.alremex.bfi.sea.codec.ConstantDecoder;
import com.alremex.bfi.sea.error.FingerprintException;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.app.safe.SafeManager;
import com.ta.android.ErrorCodes;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.error.HighLevelError;
import com.ta.android.business.session.LegacySessionMigrator;
import com.ta.android.business.session.ProfileMigrator;
import com.ta.android.business.storage.CredentialStore;
import com.ta.android.business.storage.error.CryptoException;
import com.ta.android.business.crypto.CryptoUtil;
import com.ta.android.business.device.DeviceInfo;
import com.ta.android.business.trc.TrcManager;
import com.ta.android.business.trc.protocol.TRCResponse;
import com.ta.android.monitoring.Log;
import com.ta.android.monitoring.Monitor;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.concurrent.locks.ReentrantLock;

// Holds the SDK session state and serialises the operations of the clients through one lock
public class AuthBusiness {
    private static final ReentrantLock OPERATION_LOCK = new ReentrantLock();

    private final Context context;
    private volatile State state = State.UNKNOWN;
    private volatile ConnectLevel connectLevel = ConnectLevel.SIMPLE;
    private volatile Monitor.Method monitorMethod;
    public final CredentialStore seaSession;
    private FidoController fidoController;
    private final TrcManager trcManager;
    private volatile boolean sdkChecked;
    // Set when the panic handler wiped the store; the SDK check then reports STORAGE_CLEARED
    public volatile boolean storageCleared;
    // The result of the last level-2 run, which is compared with the enrol-script result
    private volatile String runResult;

    // Opens the store and starts its safe, which also registers the panic handler, then carries
    // over the profiles of older versions
    public AuthBusiness(Context context) throws DetailedError {
        this.context = context;
        SafeManager safeManager = new SafeManager();
        this.seaSession = new CredentialStore(context, safeManager);
        this.trcManager = new TrcManager(context);
        safeManager.initBlackWhite(context, this);
        new LegacySessionMigrator(context, seaSession, getCryptoContext(), new CryptoUtil()).migrate();
        CipherConfig config = new CipherConfig();
        config.setContext(context.getApplicationContext());
        new ProfileMigrator(seaSession, config, context).migrate();
    }

    public enum State {
        UNKNOWN, NOT_REGISTERED, INITIALISED, REGISTERED
    }

    public enum ConnectLevel {
        SIMPLE, WITH_LEVEL_1, WITH_LEVEL_2_ENROL, WITH_LEVEL_2_RUN
    }

    public enum Capability {
        SESAME_TOUCH, BLUETOOTH
    }

    // Starts an operation: waits for the running one to end
    public void enter(Monitor.Method method) throws HighLevelError {
        try {
            OPERATION_LOCK.lockInterruptibly();
        } catch (InterruptedException e) {
            throw new HighLevelError(e.toString(), method, CodeErrorHighLevel.ERROR_TECHNICAL);
        }
        this.monitorMethod = method;
    }

    // Starts an operation that needs a passed SDK check; the clients report the
    // FingerprintException of a missing check as CHECK_SDK_REQUIRED, and their finally releases
    // the lock as after enter
    public void enterSecure(Monitor.Method method) throws HighLevelError, FingerprintException {
        enter(method);
        if (!this.sdkChecked) {
            throw new FingerprintException(method.getName() + ": SDK not checked");
        }
    }

    public static void release() {
        if (OPERATION_LOCK.isHeldByCurrentThread()) {
            OPERATION_LOCK.unlock();
        } else {
            Log.trace(Monitor.Tags.TABUS.getTag(), "release without lock");
        }
    }

    public static boolean isOperationRunning() {
        return OPERATION_LOCK.isHeldByCurrentThread();
    }

    public static void releaseLock() {
        release();
    }

    public static void done() {
        release();
    }

    public static void endFlow() {
        release();
    }

    public static void endOperation() {
        release();
    }

    // Drops every hold the current thread still has on the operation lock
    public static void cleanUp() {
        while (OPERATION_LOCK.isHeldByCurrentThread()) {
            OPERATION_LOCK.unlock();
        }
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state == null ? State.UNKNOWN : state;
    }

    // Sets the state and keeps it in the current profile, which refresh() reads back
    public boolean changeState(State state) throws DetailedError {
        String identifier = getCurrentIdentifier();
        boolean stored;
        try {
            stored = seaSession.saveState(identifier, state.name());
        } catch (CryptoException e) {
            throw decryptionFailure(e, Monitor.Method.CHECK_STATE);
        }
        setState(state);
        return stored;
    }

    // Puts the state back to UNKNOWN, in memory and in the current profile
    public void reset() throws DetailedError {
        changeState(State.UNKNOWN);
    }

    public ConnectLevel getConnectLevel() {
        return connectLevel;
    }

    public void setConnectLevel(ConnectLevel connectLevel) {
        this.connectLevel = connectLevel;
    }

    public void setMonitorMethod(Monitor.Method method) {
        this.monitorMethod = method;
    }

    public Monitor.Method getMonitorMethod() {
        return monitorMethod;
    }

    public Context getContext() {
        return context;
    }

    public String getCurrentIdentifier() throws DetailedError {
        try {
            return seaSession.readCurrentIdentifier();
        } catch (CryptoException e) {
            throw decryptionFailure(e, Monitor.Method.GET_CURRENT_IDENTIFIER);
        }
    }

    /**
     * Checks that the CA certificate of the SDK configuration reads as SeaTrustSession.initCertificate
     * reads it, and keeps it, with the app name, for the enrolment and the app identifier. The secured
     * operations wait for a check that passed.
     */
    public boolean checkIntegrity(byte[] certificate, String appName) throws DetailedError {
        try {
            CertificateFactory.getInstance(CipherConfig.getCertificateType()).generateCertificate(new ByteArrayInputStream(certificate));
            seaSession.saveCertificate(CryptoUtil.encodeBase64Default(certificate), appName);
        } catch (CertificateException e) {
            return false;
        } catch (CryptoException e) {
            throw decryptionFailure(e, Monitor.Method.CHECK_SDK);
        }
        sdkChecked = true;
        return true;
    }

    // The profile that is current, or null when the store does not hold it
    public String getProfile() throws DetailedError {
        String identifier = getCurrentIdentifier();
        try {
            return identifier != null && seaSession.getIdentifiers().contains(identifier) ? identifier : null;
        } catch (CryptoException e) {
            throw decryptionFailure(e, Monitor.Method.GET_PROFILES);
        }
    }

    // The app name that the profile was enrolled with
    public String getAppName(String identifier) throws DetailedError {
        try {
            return seaSession.getAppId(identifier);
        } catch (CryptoException e) {
            throw decryptionFailure(e, Monitor.Method.GET_PROFILES_BY_APPNAME);
        }
    }

    public void setCurrentIdentifier(String identifier) throws CryptoException {
        seaSession.selectIdentifier(identifier);
    }

    // The key of the SEA ciphers, bound to this device
    public byte[] getCryptoContext() {
        return trcManager.getDeviceKey();
    }

    // Runs the enrol script that the server sent (Base64, ciphered with the device key)
    public TRCResponse sendTrc(String encryptedScript) {
        return trcManager.enrol(encryptedScript);
    }

    // Runs a script trace (JSON) bound to the given seed; its result goes with the level-2 run
    public TRCResponse requestTrc(String scriptTrace, String seed) {
        TRCResponse response = trcManager.submit(scriptTrace, seed);
        runResult = response.getResult();
        return response;
    }

    /**
     * The terminal information that goes with a request: the device and app entries, the app name
     * and the crypto engine version, with the level-1 TRC report, the result of the last level-2
     * run, or the stored enrol-script result for the level-2 enrolment.
     */
    public SEATerminalInformation getTerminalInformation(ConnectLevel level) throws DetailedError {
        DeviceInfo deviceInfo = new DeviceInfo(context, seaSession);
        SEATerminalInformation information = new SEATerminalInformation();
        information.setAppIdent(deviceInfo.getAppIdent());
        information.setAppVersion(deviceInfo.getAppVersion());
        information.setConnection(deviceInfo.getNetworkType());
        information.setIpAdress(DeviceInfo.getIpAddress());
        information.setLang(DeviceInfo.getLanguage());
        information.setOsName(PlatformType.Android.name());
        information.setOsVersion(DeviceInfo.getOsVersion());
        information.setUdid(deviceInfo.getUdid());
        information.setVersionCryptoEngine(ConstantDecoder.get());
        String identifier = getCurrentIdentifier();
        try {
            if (identifier != null) {
                information.setRandomId(seaSession.getRandomId(identifier));
            }
            String appName = identifier == null ? null : seaSession.getAppId(identifier);
            information.setAppName(appName != null ? appName : seaSession.getAppName());
            if (level == ConnectLevel.WITH_LEVEL_1) {
                information.setReportTRCLevel1(trcManager.getAllEntries());
            } else if (level == ConnectLevel.WITH_LEVEL_2_RUN) {
                information.setResultOfEnrollScript(runResult);
            } else if (identifier != null && level != ConnectLevel.SIMPLE) {
                information.setResultOfEnrollScript(seaSession.getResult(identifier));
            }
        } catch (CryptoException e) {
            throw decryptionFailure(e, Monitor.Method.GET_SEA_TERMINAL_INFORMATION);
        }
        return information;
    }

    // Reloads the state of the current profile from the store
    public void refresh() throws DetailedError {
        String identifier = getCurrentIdentifier();
        try {
            String stored = identifier == null ? null : seaSession.readState(identifier);
            setState(stored == null ? State.NOT_REGISTERED : State.valueOf(stored));
        } catch (CryptoException e) {
            throw decryptionFailure(e, Monitor.Method.CHECK_STATE);
        }
    }

    public synchronized FidoController getFidoController() {
        if (fidoController == null) {
            fidoController = new FidoController(context, seaSession);
        }
        return fidoController;
    }

    // A fingerprint is enrolled and the sensor can authenticate
    public boolean isFingerprintReady() {
        return BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public boolean isPermissionGranted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    // The touch authenticator talks Bluetooth Low Energy
    public boolean isCapabilitySupported(Capability capability) {
        return context.getPackageManager().hasSystemFeature(capability == Capability.BLUETOOTH
                ? PackageManager.FEATURE_BLUETOOTH : PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isCapabilityEnabled(Capability capability) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return isCapabilitySupported(capability) && adapter != null && adapter.isEnabled();
    }

    // The store could not be deciphered: the error that the callers report as SDK integrity
    private static DetailedError decryptionFailure(CryptoException e, Monitor.Method method) {
        return new DetailedError(e.getMessage(), method, ErrorCodes.ErrorCode.RC_81_DECRYPTION_FAILURE.getCode());
    }
}
