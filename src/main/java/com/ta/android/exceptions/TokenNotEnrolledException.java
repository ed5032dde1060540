/*
 * Checked exception holding the affected Capability plus a caller-supplied message, not one
 * derived from it.
 */
package com.ta.android.exceptions;

import com.ta.android.business.AuthBusiness.Capability;

public class TokenNotEnrolledException extends Exception {
    private final Capability token;

    public TokenNotEnrolledException(Capability token, String message) {
        super(message);
        this.token = token;
    }

    public Capability getToken() {
        return token;
    }
}
