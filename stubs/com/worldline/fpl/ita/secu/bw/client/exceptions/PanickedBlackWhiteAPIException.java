/*
 * Stand-in for the vendor secure-storage library (com.worldline.fpl.ita.secu.bw.client), which no registry serves.
 * Only the members the project calls.
 */
package com.worldline.fpl.ita.secu.bw.client.exceptions;

public class PanickedBlackWhiteAPIException extends BlackWhiteException {
    public PanickedBlackWhiteAPIException(String message) {
        super(message);
    }
}
