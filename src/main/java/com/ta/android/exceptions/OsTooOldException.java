/*
 * Checked exception without message or cause.
 */
package com.ta.android.exceptions;

public class OsTooOldException extends Exception {
    public OsTooOldException() {
        super();
    }
}
