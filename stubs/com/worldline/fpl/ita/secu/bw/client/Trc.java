/*
 * Stand-in for the vendor secure-storage library (com.worldline.fpl.ita.secu.bw.client), which no registry serves.
 * Only the members the project calls.
 * Holds the panic listener; this stand-in detects no compromise by itself, so it never calls it.
 */
package com.worldline.fpl.ita.secu.bw.client;

public final class Trc {
    private IPanic panic;

    Trc() {
    }

    public void registerPanic(IPanic panic) {
        this.panic = panic;
    }
}
