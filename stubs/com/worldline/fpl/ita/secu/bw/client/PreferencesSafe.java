/*
 * Stand-in for the vendor secure-storage library (com.worldline.fpl.ita.secu.bw.client), which no registry serves.
 * Only the members the project calls.
 * This is the stand-in's safe: an AES-GCM key and the safe's validity end kept in SharedPreferences;
 * wrap() encrypts (12-byte IV + ciphertext), unWrap() decrypts what wrap() produced.
 */
package com.worldline.fpl.ita.secu.bw.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.worldline.fpl.ita.secu.bw.client.safe.ISafeAPI;
import com.worldline.fpl.ita.secu.bw.client.safe.ISafeCallBack;
import com.worldline.fpl.ita.secu.bw.client.safe.SafeState;
import com.worldline.fpl.ita.secu.bw.client.safe.dictionnaries.SafeType;
import com.worldline.fpl.ita.secu.bw.client.safe.exceptions.SafeException;
import com.worldline.fpl.ita.secu.bw.client.safe.exceptions.SafeStateException;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class PreferencesSafe implements ISafeAPI {
    private static final String KEY = "key";
    private static final String VALIDITY_END = "validityEnd";
    private static final int VALIDITY_YEARS = 3;
    private static final int IV_LENGTH = 12;

    private final SharedPreferences preferences;
    private final SecureRandom random = new SecureRandom();
    private boolean reset;

    private PreferencesSafe(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    static PreferencesSafe open(Context context, SafeType type, String name, ISafeCallBack callBack)
            throws SafeStateException {
        if (context == null) {
            throw new SafeStateException("no context to open the safe");
        }
        String file = "bw_safe_" + type + "_" + (name != null ? name : "default");
        PreferencesSafe safe = new PreferencesSafe(context.getSharedPreferences(file, Context.MODE_PRIVATE));
        if (!safe.preferences.contains(KEY)) {
            safe.createKey();
        }
        safe.notify(callBack);
        return safe;
    }

    private void createKey() {
        byte[] key = new byte[32];
        random.nextBytes(key);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, VALIDITY_YEARS);
        preferences.edit()
                .putString(KEY, Base64.encodeToString(key, Base64.NO_WRAP))
                .putLong(VALIDITY_END, end.getTimeInMillis())
                .commit();
        reset = false;
    }

    private void notify(ISafeCallBack callBack) {
        if (callBack == null) {
            return;
        }
        switch (getState()) {
            case READY:
                callBack.onReady(this);
                break;
            case EXPIRED:
                callBack.onExpired(this);
                break;
            default:
                callBack.onNotReady(this);
                break;
        }
    }

    @Override
    public SafeState getState() {
        if (reset || !preferences.contains(KEY)) {
            return SafeState.NOT_READY;
        }
        if (new Date().after(new Date(preferences.getLong(VALIDITY_END, 0L)))) {
            return SafeState.EXPIRED;
        }
        return SafeState.READY;
    }

    @Override
    public Date getValidityEnd() throws SafeException {
        requireState();
        return new Date(preferences.getLong(VALIDITY_END, 0L));
    }

    @Override
    public byte[] wrap(byte[] clear) throws SafeException {
        requireReady();
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(clear);
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return out;
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new SafeException("wrap failed", e);
        }
    }

    @Override
    public byte[] unWrap(byte[] wrapped) throws SafeException {
        requireReady();
        if (wrapped == null || wrapped.length <= IV_LENGTH) {
            throw new SafeException("nothing to unwrap");
        }
        try {
            return cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(wrapped, IV_LENGTH))
                    .doFinal(wrapped, IV_LENGTH, wrapped.length - IV_LENGTH);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new SafeException("unwrap failed", e);
        }
    }

    /** Forgets the key: what was wrapped before can no longer be unwrapped. */
    @Override
    public void reset(ISafeCallBack callBack) throws SafeException {
        preferences.edit().clear().commit();
        reset = true;
        notify(callBack);
    }

    /** Makes a fresh key and validity period. */
    @Override
    public void reinit(ISafeCallBack callBack) throws SafeException {
        createKey();
        notify(callBack);
    }

    private Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        byte[] key = Base64.decode(preferences.getString(KEY, ""), Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }

    private void requireState() throws SafeStateException {
        if (getState() == SafeState.NOT_READY) {
            throw new SafeStateException("safe not ready");
        }
    }

    private void requireReady() throws SafeStateException {
        SafeState state = getState();
        if (state != SafeState.READY) {
            throw new SafeStateException("safe " + state);
        }
    }
}
