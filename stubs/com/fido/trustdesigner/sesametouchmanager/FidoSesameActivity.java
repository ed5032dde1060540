// Stand-in for the vendor's touch-authenticator SDK: holds the listeners for the end of a
// registration or authentication; with no device bound (see sesameTouch) none is ever called.
package com.fido.trustdesigner.sesametouchmanager;

public class FidoSesameActivity {

    public interface OnSTRegisterFinishListener {
        void STRegisterFinish(int statusCode, String keyID, String pubKey);
    }

    public interface OnSTAuthentFinishListener {
        void STAuthentFinish(int statusCode, String keyId, String publicKey);
    }

    static OnSTRegisterFinishListener registerFinishListener;
    static OnSTAuthentFinishListener authentFinishListener;

    public static void setmListenerSTRegisterFinish(OnSTRegisterFinishListener listener) {
        registerFinishListener = listener;
    }

    public static void setmListenerSTAuthentFinish(OnSTAuthentFinishListener listener) {
        authentFinishListener = listener;
    }
}
