/*
 * Checked exception with neither message nor cause.
 */
package com.ta.android.exceptions;

public class NoProfileException extends Exception {
    public NoProfileException() {
        super();
    }
}
