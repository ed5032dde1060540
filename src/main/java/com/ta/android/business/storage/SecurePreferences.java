package com.ta.android.business.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.safe.SafeManager;
import com.google.gson.Gson;
import com.ta.android.business.crypto.CryptoUtil;
import com.ta.android.business.storage.error.CryptoException;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import com.worldline.fpl.ita.secu.bw.client.safe.exceptions.SafeException;

import strings.cipher.block.BlockCipher;

/**
 * Represents a Secure application preferences.
 */
public abstract class SecurePreferences {

    /**
     * The key used to decode the embedded strings.
     */
    private static int[] stringKey = {1826465426, 1924362112, -1188646563, -1434243446, -1044351975, -1036029582,
            -843220617, 351827871, 1380891051, -1666058988, 1104463195, -416427966, -1864948910, 1008440411,
            -1112354463, 940763454, -5860860, -1907378080};

    /**
     * The secure preferences file name.
     */
    private final String prefsName;

    /**
     * The shared preferences.
     */
    private final SharedPreferences prefs;

    /**
     * The gson.
     */
    private final Gson gson;

    /**
     * The crypto provider.
     */
    private SafeManager cryptoProvider;

    /**
     * The constructor.
     *
     * @param context  the context.
     * @param fileName the file name.
     * @param safeManager the crypto provider.
     */
    public SecurePreferences(Context context, String fileName, SafeManager safeManager) {
        // Set the file name.
        prefsName = fileName;

        // Initialise shared preferences.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // Initialise the gson.
        gson = new Gson();

        // Set the crypto provider.
        cryptoProvider = safeManager;
        // The new instance is not kept; only its construction happens here.
        new CryptoUtil();
    }

    /**
     * encrypt method, encrypts secured preferences.
     *
     * @param clearText the clear text to encrypt.
     * @return the encrypted/encoded string, or null on failure.
     */
    private String encrypt(final String clearText) {
        MonitorEvent me = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.ENCRYPT,
                false);
        String cipherText = null;
        // Null input is logged and returned as null instead of throwing; put() turns that null
        // into a CryptoException.
        if (clearText == null) {
            me.appendMessage(decodeString(new int[]{-649246245, 1909987669, -1184211041, -2049505020, -339174808,
                    142263330}, 10).intern());
            me.fail();
            return cipherText;
        }
        try {
            // getBytes() uses the platform default charset, and decrypt() rebuilds the text with
            // that same default, so both must run under one charset.
            cipherText = CryptoUtil.encodeBase64(cryptoProvider.getSafeApi().wrap(clearText.getBytes()), 0);
        } catch (SafeException se) {
            me.appendMessage(se.getMessage());
            me.fail();
        }
        return cipherText;
    }

    /**
     * decrypt method, decrypts secured preferences.
     *
     * @param cipherText the cipher text to decrypt.
     * @return the decrypted string, or null on failure.
     */
    protected String decrypt(final String cipherText) {
        MonitorEvent me = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.DECRYPT,
                false);
        String decryptedString = null;
        try {
            if (cipherText != null) {
                // This reverses encrypt(): CryptoUtil decodes with flag 0, the safe unwraps, and
                // the default-charset bytes become the text again.
                decryptedString = new String(cryptoProvider.getSafeApi().unWrap(CryptoUtil.decodeBase64(cipherText, 0)));
            } else {
                me.appendMessage(decodeString(new int[]{-649246245, 1909987669, -1184211041, -2049505020,
                        -339174808, 142263330}, 10).intern());
                me.fail();
            }
        } catch (SafeException se) {
            me.appendMessage(se.getMessage());
            me.fail();
        }
        return decryptedString;
    }

    /**
     * Verify has value associated with key.
     *
     * @param key the indicate key.
     * @return true if the preferences has value associated with the given key, otherwise false.
     */
    public final boolean contains(final String key) {
        MonitorEvent me = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.EXISTS,
                false);
        // Initialise the return value to false.
        boolean retval = false;

        if (key == null) {
            me.appendMessage(decodeString(new int[]{44827660, 69598450, 108702044, 72922427, -2019544114,
                    -2035937905}, 9).intern());
            me.fail();
        } else {
            // Only the key is checked, so this is true even when the stored value can no longer be
            // decrypted.
            retval = prefs.contains(key);
        }

        return retval;
    }

    /**
     * Stores a value permanently into securepreferences.
     *
     * @param key    the key is used to identify json in shared preferences.
     * @param object the json value wrapper , that host json.
     * @return true if json has been stored into securepreferences, otherwise false.
     * @throws CryptoException if the value cannot be encrypted.
     */
    protected final boolean put(final String key,
                                final Object object) throws CryptoException {
        MonitorEvent me = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.PUT,
                false);
        // Initialise the return value to false.
        boolean retval = false;

        if (key == null) {
            me.appendMessage(decodeString(new int[]{44827660, 69598450, 108702044, 72922427, -2019544114,
                    -2035937905}, 9).intern());
            me.fail();
        } else if (object != null) {
            // Initialise shared preference editor.
            SharedPreferences.Editor editor = prefs.edit();
            // The json, a separator and the class name of the value.
            final String storedText = gson.toJson(object)
                    + decodeString(new int[]{1221669121, -1009697799}, 1).intern()
                    + object.getClass().getName();
            // Encrypt the json.
            final String jsonEnc = encrypt(storedText);

            // The key is checked before the editor is used, so a failed encryption throws and
            // leaves any existing value under the key untouched.
            if (jsonEnc == null) {
                me.appendMessage(decodeString(new int[]{-1790738358, -504858197, 458554147, -63027649, 577825009,
                        1231356488}, 11).intern());
                me.fail();

                throw new CryptoException(decodeString(new int[]{659620182, -1940766794, -1883589338, -1145604449,
                        -214827359, 1151353005, 59815625, -1033053867, 566260827, -945887292, 108702044, 72922427,
                        -2019544114, -2035937905}, 25).intern(),
                        key);
            }

            // Store the json permanently in the secure preferences.
            editor.putString(key, jsonEnc);
            // apply() updates the in-memory map at once and writes to disk later, so true means
            // the value was queued, not that it reached disk.
            editor.apply();

            retval = true;
        } else {
            // A null object is logged and returns false; nothing is written and an existing value
            // under the key is kept.
            me.appendMessage(decodeString(new int[]{-1790738358, -504858197, 458554147, -63027649, 577825009,
                    1231356488}, 11).intern());
            me.fail();
        }

        return retval;
    }

    /**
     * Remove json from securepreferences.
     *
     * @param key the key is used to identify json in shared preferences.
     * @return true, if json was successfully removed, false otherwise.
     */
    protected final boolean remove(final String key) {
        MonitorEvent me = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.REMOVE,
                false);

        // Initialise the return value to true.
        boolean retval = true;

        // Check that the key is not null.
        if (key != null) {
            // The result is false both for a null key and for a key that is absent; it is true
            // only when an entry existed and was removed.
            retval = prefs.contains(key);
            if (retval) {
                // Initialise shared preference editor.
                SharedPreferences.Editor editor = prefs.edit();

                // Remove json from shared preference.
                editor.remove(key);
                editor.apply();
            }
        } else {
            me.appendMessage(decodeString(new int[]{44827660, 69598450, 108702044, 72922427, -2019544114,
                    -2035937905}, 9).intern());
            me.fail();
            retval = false;
        }

        return retval;
    }

    /**
     * Writes the changes that put() and remove() queued to disk before returning.
     *
     * @return true when the file was written.
     */
    public final boolean commit() {
        return prefs.edit().commit();
    }

    /**
     * Clears the securepreferences and reports whether they are empty afterwards.
     */
    public void clearPreferences() {
        MonitorEvent me = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.CLEAR,
                false);

        // apply() clears the in-memory map before returning, so the check below sees the cleared
        // state.
        prefs.edit().clear().apply();

        if (prefs.getAll() != null && !prefs.getAll().keySet().isEmpty()) {
            me.fail();
            return;
        }
        me.success();
    }

    /**
     * Return stored value from the preferences file as an Object,
     * as stored using put(String, Object).
     *
     * @param key the indicate key.
     * @return the value associated with the given key, otherwise null.
     * @throws CryptoException the decrypt method return null.
     */
    protected final Object get(final String key) throws CryptoException {
        MonitorEvent me = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.GET,
                false);
        // Initialise the return object.
        Object valueInstance = null;

        // Check that the key is not null.
        if (key == null) {
            me.appendMessage(decodeString(new int[]{44827660, 69598450, 108702044, 72922427, -2019544114,
                    -2035937905}, 9).intern());
            me.fail();
        } else {
            final String jsonEnc = prefs.getString(key, null);

            if (jsonEnc == null) {
                me.appendMessage(decodeString(new int[]{-1790738358, -504858197, 458554147, -63027649, 577825009,
                        1231356488}, 11).intern());
                me.fail();
            } else {
                // Decrypt the value.
                try {
                    final String storedText = decrypt(jsonEnc);

                    if (storedText == null) {
                        me.appendMessage(decodeString(new int[]{-1790738358, -504858197, 458554147, -63027649,
                                577825009, 1231356488}, 11).intern());
                        me.fail();
                        throw new CryptoException(decodeString(new int[]{659620182, -1940766794, -1883589338,
                                -1145604449, -205072052, 787242761, 59815625, -1033053867, 566260827, -945887292,
                                108702044, 72922427, -2019544114, -2035937905}, 25).intern(),
                                key);
                    }

                    // The stored text is the JSON, a one-character separator, then the class name.
                    // Splitting at the last separator keeps that character inside the JSON intact.
                    // If the separator is missing, the index is -1, the first substring call
                    // throws, and the generic catch below returns null.
                    final int separatorIndex = storedText.lastIndexOf(
                            decodeString(new int[]{1221669121, -1009697799}, 1).intern());

                    // String value represents json.
                    final String json = storedText.substring(0, separatorIndex);

                    // String value represents clazz.
                    final String className = storedText.substring(separatorIndex + 1);

                    // The class comes from the name stored next to the data; if that class cannot
                    // be loaded or the JSON does not fit it, the failure is logged and null is
                    // returned.
                    valueInstance = gson.fromJson(json, Class.forName(className));
                } catch (CryptoException ce) {
                    // Decryption failures are rethrown to the caller, while parsing and
                    // class-loading failures only mark the event as failed.
                    throw ce;
                } catch (Exception e) {
                    me.appendMessage(e.getMessage());
                    me.fail();
                }
            }
        }

        return valueInstance;
    }

    /**
     * Decodes an embedded string, keeping the given number of characters.
     *
     * @param data   the encoded characters, two per int.
     * @param length the length of the decoded string.
     * @return the decoded string.
     */
    private static String decodeString(int[] data, int length) {
        char[] block = new char[4];
        // Each int holds two characters, the high 16 bits first and then the low 16 bits. The loop
        // reads ints in pairs, so data must have an even length.
        char[] chars = new char[data.length << 1];
        // Each call works on its own copy of the key, so stringKey keeps its declared values
        // whatever transform does with the array.
        int[] key = stringKey.clone();
        int index = 0;
        while (index < data.length) {
            block[0] = (char) (data[index] >> 16);
            block[1] = (char) data[index];
            int next = index + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            BlockCipher.transform(block, key, false);
            int offset = index << 1;
            chars[offset] = block[0];
            chars[offset + 1] = block[1];
            chars[offset + 2] = block[2];
            chars[offset + 3] = block[3];
            index += 2;
        }
        // length trims the padding of the last block; for example, six ints decode to twelve
        // characters and a length of 10 keeps the first ten.
        return new String(chars, 0, length);
    }
}
