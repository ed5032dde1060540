/*
 * Checked exception naming the Capability that is not enabled; the message is the capability's
 * name.
 */
package com.ta.android.exceptions;

import com.ta.android.business.AuthBusiness.Capability;

public class CapabilityNotEnabledException extends Exception {
    private final Capability token;

    public CapabilityNotEnabledException(Capability token) {
        // String.valueOf makes a null capability read as "null".
        super(String.valueOf(token));
        this.token = token;
    }

    public Capability getToken() {
        return token;
    }
}
