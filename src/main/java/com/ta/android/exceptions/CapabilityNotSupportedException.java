/*
 * Checked exception recording which Capability is unsupported, with its name as the message.
 */
package com.ta.android.exceptions;

import com.ta.android.business.AuthBusiness.Capability;

public class CapabilityNotSupportedException extends Exception {
    private final Capability token;

    public CapabilityNotSupportedException(Capability token) {
        // A null capability yields the message "null" rather than an error.
        super(String.valueOf(token));
        this.token = token;
    }

    public Capability getToken() {
        return token;
    }
}
