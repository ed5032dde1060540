/*
 * Checked exception that adds nothing beyond the message it is given.
 */
package com.ta.android.exceptions;

public class AlreadyRegisteredException extends Exception {
    public AlreadyRegisteredException(String message) {
        super(message);
    }
}
