/*
 * Checked exception that carries just a message.
 */
package com.ta.android.exceptions;

public class PermissionNotGrantedException extends Exception {
    public PermissionNotGrantedException(String message) {
        super(message);
    }
}
