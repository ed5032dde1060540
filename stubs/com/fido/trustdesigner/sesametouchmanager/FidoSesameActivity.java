// Stand-in for the vendor's touch-authenticator SDK: takes the listeners for the end of a
// registration or authentication; with no device bound (see sesameTouch) none is ever called or kept.
package com.fido.trustdesigner.sesametouchmanager;

public class FidoSesameActivity {

    public interface OnSTRegisterFinishListener {
        void STRegisterFinish(int statusCode, String keyID, String pubKey);
    }

    public interface OnSTAuthentFinishListener {
        void STAuthentFinish(int statusCode, String keyId, String publicKey);
    }

    public static void setmListenerSTRegisterFinish(OnSTRegisterFinishListener listener) {
    }

    public static void setmListenerSTAuthentFinish(OnSTAuthentFinishListener listener) {
    }
}
