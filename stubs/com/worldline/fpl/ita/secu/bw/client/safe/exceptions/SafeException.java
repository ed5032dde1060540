/*
 * Stand-in for the vendor secure-storage library (com.worldline.fpl.ita.secu.bw.client), which no registry serves.
 * Only the members the project calls.
 */
package com.worldline.fpl.ita.secu.bw.client.safe.exceptions;

public class SafeException extends Exception {
    public SafeException(String message) {
        super(message);
    }

    public SafeException(String message, Throwable cause) {
        super(message, cause);
    }
}
