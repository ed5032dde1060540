package com.ta.android.business;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.app.safe.SafeManager;
import com.ta.android.ErrorCodes;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.error.HighLevelError;
import com.ta.android.business.storage.CredentialStore;
import com.ta.android.business.storage.error.CryptoException;
import com.ta.android.monitoring.Log;
import com.ta.android.monitoring.Monitor;

import java.util.concurrent.locks.ReentrantLock;

// Holds the SDK session state and serialises the operations of the clients through one lock
public class AuthBusiness {
    private static final ReentrantLock OPERATION_LOCK = new ReentrantLock();

    private final Context context;
    private volatile State state = State.UNKNOWN;
    private volatile ConnectLevel connectLevel = ConnectLevel.SIMPLE;
    private volatile Monitor.Method monitorMethod;
    public final CredentialStore sessionManager;
    private FidoController fidoController;

    public AuthBusiness(Context context) {
        this.context = context;
        this.sessionManager = new CredentialStore(context, new SafeManager());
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

    // Starts an operation that needs a registered token
    public void enterSecure(Monitor.Method method) throws HighLevelError {
        enter(method);
        if (this.state != State.REGISTERED) {
            release();
            throw new HighLevelError(method.getName() + ": " + this.state.name(), method,
                    CodeErrorHighLevel.ERROR_ACTIVATION_REQUIRED);
        }
    }

    public static void release() {
        if (OPERATION_LOCK.isHeldByCurrentThread()) {
            OPERATION_LOCK.unlock();
        } else {
            Log.trace(Monitor.Tags.TABUS.getTag(), "release without lock");
        }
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
            return sessionManager.readCurrentIdentifier();
        } catch (CryptoException e) {
            throw new DetailedError(e.getMessage(), Monitor.Method.GET_CURRENT_IDENTIFIER,
                    ErrorCodes.ErrorCode.RC_81_DECRYPTION_FAILURE.getCode());
        }
    }

    // Reloads the state of the current profile from the store
    public void refresh() throws DetailedError {
        String identifier = getCurrentIdentifier();
        try {
            String stored = identifier == null ? null : sessionManager.readState(identifier);
            setState(stored == null ? State.NOT_REGISTERED : State.valueOf(stored));
        } catch (CryptoException e) {
            throw new DetailedError(e.getMessage(), Monitor.Method.CHECK_STATE,
                    ErrorCodes.ErrorCode.RC_81_DECRYPTION_FAILURE.getCode());
        }
    }

    public synchronized FidoController getFidoController() {
        if (fidoController == null) {
            fidoController = new FidoController(context, sessionManager);
        }
        return fidoController;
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
}
