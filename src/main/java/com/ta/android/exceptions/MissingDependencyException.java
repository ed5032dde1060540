/*
 * Checked exception with a message only.
 */
package com.ta.android.exceptions;

public class MissingDependencyException extends Exception {
    public MissingDependencyException(String message) {
        super(message);
    }
}
