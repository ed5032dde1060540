package com.alremex.bfi.sea.auth.check;

import com.ta.android.business.AuthBusiness;

/**
 * Guards the state changes of a profile: they happen only inside the operation that the
 * current thread runs (AuthBusiness.enter).
 */
public final class StateGuard {

    private StateGuard() {
    }

    public static void check() {
        if (!AuthBusiness.isOperationRunning()) {
            throw new IllegalStateException("state change outside of an operation");
        }
    }
}
