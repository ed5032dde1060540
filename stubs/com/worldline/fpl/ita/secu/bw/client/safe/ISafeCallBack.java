/*
 * Stand-in for the vendor secure-storage library (com.worldline.fpl.ita.secu.bw.client), which no registry serves.
 * Only the members the project calls.
 */
package com.worldline.fpl.ita.secu.bw.client.safe;

import com.worldline.fpl.ita.secu.bw.client.safe.exceptions.SafeException;

/** Told about the safe's state changes. */
public interface ISafeCallBack {
    void onExpired(ISafeAPI api);

    void onBlocked(ISafeAPI api);

    void onReady(ISafeAPI api);

    void onUnexpectedError(ISafeAPI api, SafeException e);

    void onNotReady(ISafeAPI api);
}
