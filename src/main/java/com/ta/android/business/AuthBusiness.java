package com.ta.android.business;

import android.content.Context;

import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.app.safe.SafeManager;
import com.ta.android.business.error.HighLevelError;
import com.ta.android.business.storage.CredentialStore;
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

    public AuthBusiness(Context context) {
        this.context = context;
        this.sessionManager = new CredentialStore(context, new SafeManager());
    }

    public enum State {
        UNKNOWN, NOT_REGISTERED, INITIALISED, REGISTERED
    }

    public enum ConnectLevel {
        SIMPLE, WITH_LEVEL_1, WITH_LEVEL_2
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
}
