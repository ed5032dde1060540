/*
 * Stand-in for androidx.biometric.BiometricManager (androidx is not on Maven Central).
 * The fingerprint sensor is a device: this stand-in answers from the platform FingerprintManager
 * when present, else "no hardware".
 */
package androidx.biometric;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

public final class BiometricManager {
    public static final int BIOMETRIC_SUCCESS = 0;
    public static final int BIOMETRIC_ERROR_NO_HARDWARE = 12;
    public static final int BIOMETRIC_ERROR_NONE_ENROLLED = 11;

    private final Context context;

    private BiometricManager(Context context) {
        this.context = context;
    }

    public static BiometricManager from(Context context) {
        return new BiometricManager(context);
    }

    @SuppressWarnings("deprecation")
    public int canAuthenticate() {
        FingerprintManager fm = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (fm == null || !fm.isHardwareDetected()) {
            return BIOMETRIC_ERROR_NO_HARDWARE;
        }
        return fm.hasEnrolledFingerprints() ? BIOMETRIC_SUCCESS : BIOMETRIC_ERROR_NONE_ENROLLED;
    }
}
