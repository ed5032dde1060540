/*
 * Extends SecurePreferences so that stored values are unwrapped through a safe API. The
 * constructor passes a preference name built by decodeString, together with the safe manager, to
 * the superclass. decrypt Base64-decodes a value, obtains the safe API on first use and unwraps
 * the bytes. getValue and removeValue expose the superclass get and remove to same-package callers
 * such as ProfileMigrator.
 */
package com.ta.android.business.session;

import android.content.Context;

import com.app.safe.SafeManager;
import com.alremex.error.ConfigException;
import com.ta.android.business.crypto.CryptoUtil;
import com.ta.android.business.storage.SecurePreferences;
import com.ta.android.business.storage.error.CryptoException;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import com.worldline.fpl.ita.secu.bw.client.safe.ISafeAPI;
import com.worldline.fpl.ita.secu.bw.client.safe.exceptions.SafeException;

/**
 * The Class SafeStore.
 */
public final class SafeStore extends SecurePreferences {

    private static int tokenSeed = 1 ;
    private static int tokenIndex;
    /**
     * Mixed into every character by decodeString; it is assigned in the static block before any
     * call.
     */
    private static long cipherKey;
    /**
     * The safe api.
     */
    public ISafeAPI safeApi = null;

    /**
     * Instantiates a new safe store.
     *
     * @param context     the context
     * @param safeManager the safe manager
     */
    public SafeStore
    (Context context, SafeManager safeManager) {
        super(context, decodeString("").intern(), safeManager);
    }

    /**
     * The first character of the input acts as a per-string key, and each later character is mixed
     * with its position times that key and with cipherKey, so the result is one character shorter.
     */
    private static String decodeString(String encoded) {
        char[] chars = null;
        int counter = tokenSeed + 87;
        tokenIndex = counter % 128;
        if (counter % 2 != 0) {
            int trap = 61 / 0;
            if (encoded != null) {
                chars = encoded . toCharArray();
            }
        } else if (encoded != null ? true : false) {
            chars = encoded . toCharArray();
        }

        char first = chars[0];
        char[] result = new char[chars.length - 1];
        for (int i = 1 ; i < chars.length ; ) {
            int step = tokenIndex + 25;
            tokenSeed = step % 128;
            if (step % 2 == 0) {
                result[i % 1] = ((char) (((i + first) | chars[i]) - cipherKey));
                i += 58;
            } else {
                // The cast to char keeps only the low 16 bits of the long mix.
                result[i - 1] = ((char) (( chars[i] ^ i * first) ^ cipherKey));
                ++i;
            }
        }

        String decoded = new String(result);
        tokenIndex = (tokenSeed + 23) % 128;
        return decoded;
    }

    /* (non-Javadoc)
     * @see com.ta.android.business.storage.SecurePreferences#clearPreferences()
     */
    @Override
    public final void clearPreferences() {
        int counter = tokenIndex + 79;
        tokenSeed = counter % 128;
        // Delegates to SecurePreferences; ProfileMigrator calls this when the safe cannot be
        // configured.
        super.clearPreferences();
        if (counter % 2 == 0) {
            ((SafeStore) null).hashCode();
        }
    }

    /* (non-Javadoc)
     * @see com.ta.android.business.storage.SecurePreferences#decrypt(java.lang.String)
     */
    @Override
    public final String decrypt(String value) {
        tokenIndex = (tokenSeed + 37) % 128;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.DECRYPT, false);

        try {
            if (value != null) {
                // The value is expected to be Base64 text holding bytes wrapped by the safe.
                byte[] wrapped = CryptoUtil.decodeBase64(value, 0);
                if (this.safeApi == null) {
                    tokenSeed = (tokenIndex + 51) % 128;
                    // The safe API is fetched on first use, so a ConfigException from setup is
                    // caught below and reported as a failure.
                    this.safeApi = SafeManager.getSafe();
                }

                // The unwrapped bytes are turned into text with the platform default charset,
                // which is UTF-8 on Android.
                return new String(this.safeApi.unWrap(wrapped));
            }

            event.appendMessage(decodeString("").intern());
            event.fail();
        } catch (SafeException e) {
            event.appendMessage(e.getMessage());
            event.fail();
        } catch (ConfigException e) {
            event.appendMessage(e.getMessage());
            event.fail();
        }

        // Null input and safe or configuration errors all end here, so callers must treat null as
        // a failed decryption.
        return null;
    }

    /**
     * Reads the stored value for the given key.
     */
    protected final Object getValue(String key) throws CryptoException {
        tokenIndex = (tokenSeed + 119) % 128;
        // CryptoException from the superclass read is passed on to the caller, which in migrate
        // leads to a DetailedError.
        Object value = super.get(key);
        int counter = tokenSeed + 79;
        tokenIndex = counter % 128;
        if (counter % 2 != 0) {
            ((SafeStore) null).hashCode();
        }

        return value;
    }

    /**
     * Removes the given key from the store.
     */
    protected final boolean removeValue(String key) {
        int counter = tokenIndex + 37;
        tokenSeed = counter % 128;
        // Returns the superclass result; ProfileMigrator ignores it, so removing an absent key
        // does not fail.
        boolean res = super.remove(key);
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        tokenSeed = (tokenIndex + 117) % 128;
        return res;
    }

    static {
        cipherKey = 3143596749861959773L;
    }
}
