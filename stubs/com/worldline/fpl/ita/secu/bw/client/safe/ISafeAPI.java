/*
 * Stand-in for the vendor secure-storage library (com.worldline.fpl.ita.secu.bw.client), which no registry serves.
 * Only the members the project calls.
 */
package com.worldline.fpl.ita.secu.bw.client.safe;

import com.worldline.fpl.ita.secu.bw.client.safe.exceptions.SafeException;

import java.util.Date;

/** A safe: wraps (encrypts) and unwraps data with a key it keeps. */
public interface ISafeAPI {
    SafeState getState();

    Date getValidityEnd() throws SafeException;

    byte[] wrap(byte[] clear) throws SafeException;

    byte[] unWrap(byte[] wrapped) throws SafeException;

    void reset(ISafeCallBack callBack) throws SafeException;

    void reinit(ISafeCallBack callBack) throws SafeException;
}
