package com.app.safe;

import com.worldline.fpl.ita.secu.bw.client.safe.ISafeAPI;
import com.worldline.fpl.ita.secu.bw.client.safe.ISafeCallBack;
import com.worldline.fpl.ita.secu.bw.client.safe.exceptions.SafeException;

final class NoOpSafeCallBack implements ISafeCallBack {

    @Override
    public final void onExpired(ISafeAPI api) {

    }

    @Override
    public final void onBlocked(ISafeAPI api) {

    }

    @Override
    public final void onReady(ISafeAPI api) {

    }

    @Override
    public final void onUnexpectedError(ISafeAPI api, SafeException e) {

    }

    @Override
    public final void onNotReady(ISafeAPI api) {

    }
}
