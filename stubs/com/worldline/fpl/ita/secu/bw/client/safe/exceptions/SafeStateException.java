/*
 * Stand-in for the vendor secure-storage library (com.worldline.fpl.ita.secu.bw.client), which no registry serves.
 * Only the members the project calls.
 */
package com.worldline.fpl.ita.secu.bw.client.safe.exceptions;

public class SafeStateException extends SafeException {
    public SafeStateException(String message) {
        super(message);
    }

    public SafeStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
