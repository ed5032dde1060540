// Stand-in for the vendor's touch-authenticator SDK (a Bluetooth device that no registry serves).
// Plain: no device is ever bound, so every start call answers ST_NO_DEVICE_BOUND and the listeners
// handed in are never called (so they are not kept).
package com.fido.trustdesigner.sesametouchmanager.api;

import android.content.Context;

public class sesameTouch {

    public static final int ST_NO_DEVICE_BOUND = 2;

    public interface OnSTEnrolStatusListener {
        void STEnrolStatus(int statusCode);
    }

    public interface OnSTEnrolFinishListener {
        void STEnrolFinish(int statusCode);
    }

    public interface OnSTInformationFinishListener {
        void STInformationFinish(int authType, int level, int version, String deviceInfo);
    }

    private sesameTouch() {
    }

    public static sesameTouch getInstance(Context context) {
        return new sesameTouch();
    }

    public static void setmListenerSTEnrolStatus(OnSTEnrolStatusListener listener) {
    }

    public static void setmListenerSTEnrolFinish(OnSTEnrolFinishListener listener) {
    }

    public static void setmListenerSTInformationFinish(OnSTInformationFinishListener listener) {
    }

    public int STInformation() {
        return ST_NO_DEVICE_BOUND;
    }

    public int STFidoRegister(int timeout, String identifier, String challenge) {
        return ST_NO_DEVICE_BOUND;
    }

    public int STFidoAuthent(int timeout, String nonce, String identifier, String data) {
        return ST_NO_DEVICE_BOUND;
    }

    public int STEnrol(int mode, int timeout) {
        return ST_NO_DEVICE_BOUND;
    }
}
