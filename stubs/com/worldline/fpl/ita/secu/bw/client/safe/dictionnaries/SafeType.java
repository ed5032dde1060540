/*
 * Stand-in for the vendor secure-storage library (com.worldline.fpl.ita.secu.bw.client), which no registry serves.
 * Only the members the project calls.
 */
package com.worldline.fpl.ita.secu.bw.client.safe.dictionnaries;

/** Kind of safe to open. */
public enum SafeType {
    SEED_KEYSTORE_BASED_SAFE
}
