/*
 * Stand-in for the vendor secure-storage library (com.worldline.fpl.ita.secu.bw.client), which no registry serves.
 * Only the members the project calls.
 */
package com.worldline.fpl.ita.secu.bw.client.exceptions;

public class NoCompromisesException extends BlackWhiteException {
    public NoCompromisesException(String message) {
        super(message);
    }
}
