/*
 * Checked exception for Diagtool misuse, carrying only a message.
 */
package com.ta.android.diagtool.exception;

public class DiagtoolException extends Exception {
    public DiagtoolException(String message) {
        super(message);
    }
}
