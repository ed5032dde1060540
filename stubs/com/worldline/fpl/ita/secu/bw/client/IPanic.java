/*
 * Stand-in for the vendor secure-storage library (com.worldline.fpl.ita.secu.bw.client), which no registry serves.
 * Only the members the project calls.
 */
package com.worldline.fpl.ita.secu.bw.client;

/** Called when the library detects a compromise and panics. */
public interface IPanic {
    void onPanic();
}
