/*
 * Holds an authentication level and type; setAuthType takes an integer status code and stores the
 * ErrorPayload that ErrorPayload.fromStatusCode maps it to, which getAuthType returns.
 */
package com.alremex.bfi.sea.state;

import com.ta.android.business.sync.fido.ErrorPayload;

public final class AuthState {

    private ErrorPayload authType;
    private int level;

    public int getLevel() {
        return level;
    }

    public ErrorPayload getAuthType() {
        return authType;
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    public void setAuthType(final int authType) {
        this.authType = ErrorPayload.fromStatusCode(authType);
    }

}
