/*
 * Checked exception carrying only a message; it adds no fields.
 */
package com.ta.android.exceptions;

public class AlreadyInitializedException extends Exception {
    public AlreadyInitializedException(String message) {
        super(message);
    }
}
