/*
 * Stand-in for the vendor secure-storage library (com.worldline.fpl.ita.secu.bw.client), which no registry serves.
 * Only the members the project calls.
 */
package com.worldline.fpl.ita.secu.bw.client.safe;

/** Life-cycle state of a safe. */
public enum SafeState {
    NOT_READY, READY, BLOCKED, EXPIRED
}
