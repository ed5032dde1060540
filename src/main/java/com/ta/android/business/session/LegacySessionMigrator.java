/*
 * Moves per-user session data from an older SharedPreferences file and per-user files into a
 * CredentialStore, then removes the old preference keys. migrate opens the legacy preferences and
 * reads a map of users to encrypted sessions. For each user it decrypts and stores the session,
 * copies a challenge key read from that user's file, and calls migrateEntry for four more entry
 * names in a fixed order. migrateEntry reads the preferences field that migrate assigns, so it
 * must not run before migrate. Each step reports success or failure through a MonitorEvent.
 */
package com.ta.android.business.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.alremex.bfi.sea.auth.json.PrimaryCipher;
import com.alremex.bfi.sea.protocol.common.SEASessionKeyData;
import com.google.gson.Gson;
import com.ta.android.ErrorCodes;
import com.ta.android.business.AuthBusiness;
import com.ta.android.business.crypto.CryptoUtil;
import com.ta.android.business.device.DeviceInfo;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.storage.CredentialStore;
import com.ta.android.business.storage.error.CryptoException;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.crypto.spec.SecretKeySpec;

public final class LegacySessionMigrator {
    /**
     * Used by CryptoUtil.decrypt for hex-encoded preference values and by PrimaryCipher for
     * challenge-key files; when it is null, migrate stops early and leaves all legacy data in
     * place.
     */
    private final byte[] key;
    /**
     * Assigned only in migrate and null until then.
     */
    private SharedPreferences preferences;
    private Context context;
    private CredentialStore sessionStore;
//Constructor
    public LegacySessionMigrator(Context context, CredentialStore sessionStore, byte[] key, CryptoUtil cryptoUtils) {
        decodeString(0, 3, '\000').intern();
        this.context = context;
        this.sessionStore = sessionStore;
        this.key = key;
    }
    /**
     * Lets migrateEntry avoid overwriting an authentication key that already exists, and choose
     * the device state when no legacy device value exists.
     */
    private boolean hasAuthentKey(String identifier) throws CryptoException {
        return sessionStore.getAuthentKey(identifier) != null;
    }

    /**
     * Converts hex to ciphertext, decrypts it with the instance key and builds a String with the
     * platform default charset. A null input, or a null result from decrypt, marks the event
     * failed and returns null, which callers treat as nothing to migrate or as an error.
     */
    private String decryptValue(String value) {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.DECIPHER_DATA, false);
        if (value == null) {
            event.appendMessage(decodeString(344, 18, '\000').intern());
            event.fail();
            return null;
        }
        String returnValue = null;
        byte[] bytes = CryptoUtil.decrypt(CryptoUtil.fromHex(value.toCharArray()), key);
        if (bytes != null) {
            returnValue = new String(bytes);
        } else {
            event.appendMessage(decodeString(362, 10, '\u53b8').intern());
            event.fail();
        }

        return returnValue;

    }

    // Splits the stored value into a map of key/value pairs.
    private static HashMap<String, String> parseEntries(String param) {

        // A null input returns null rather than an empty map, so callers can tell a missing
        // preference from an empty one; an empty string gives an empty map.
        HashMap<String, String> entries = null;
        String key = null;
        String value = null;
        if (param != null) {
            entries = new HashMap<String, String>();

            StringTokenizer tokenizer = new StringTokenizer(param, decodeString(122, 1, '\ua537').intern());
            while (tokenizer.hasMoreTokens()) {
                String entry = tokenizer.nextToken();
                // Each token must contain the second separator, since split[1] is read unchecked;
                // any parts after the second are dropped, and a repeated key keeps the last value.
                String[] split = entry.split(decodeString(123, 1, '\u4b24').intern());
                key = split[0];
                value = split[1];

                entries.put(key, value);
            }
        }
        return entries;

    }

    /**
     * Reads up to 48 bytes of the user's challenge file, decrypts them with PrimaryCipher using
     * the instance key, and returns the key bytes Base64-encoded. Any IOException, including a
     * missing file, returns null, which migrate treats as no challenge key to save.
     */
    private String readChallengeKey(String userId) {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TASAF.getTag(), Monitor.Method.RETRIEVE_CHALLENGE_KEY);
        String response = null;

        try {
            PrimaryCipher primaryCipher = new PrimaryCipher(key);
            // migrate builds the same file name from the user id and the same two suffix parts to
            // delete the file afterwards.
            InputStream fileInputStream = context.openFileInput(new StringBuilder().append(userId).append(decodeString(230, 1, '\000').intern()).append(decodeString(231, 12, '\ue825').intern()).toString());
            byte[] buf = new byte[48];
            fileInputStream.read(buf);
            fileInputStream.close();
            byte[] challengeKey = primaryCipher.decrypt(buf);
            response = CryptoUtil.encodeBase64Default(new SecretKeySpec(challengeKey, decodeString(243, 8, '\u5933').intern()).getEncoded());
            event.success();
        } catch (IOException ex) {
            event.appendMessage(ex.getMessage());
            event.fail();
        }
        return response;
    }

    /**
     * The named preference holds a map of user to encrypted value; the user's value is decrypted
     * and the entry name picks where it goes in the store. A missing map, user or undecryptable
     * value reaches the branches as null. An entry name matching no branch only adds a message and
     * still ends in success.
     */
    private void migrateEntry(String entry, String username) throws CryptoException {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TASAF.getTag(), Monitor.Method.PROCESS_DATA);
        event.appendMessage(entry);
        String legacyValue = null;
        String legacyEntries = preferences.getString(entry, null);
        HashMap<String, String> entries = parseEntries(legacyEntries);
        if (entries != null) {
            legacyValue = entries.get(username);
        }
        legacyValue = decryptValue(legacyValue);

        try {
            // The key-data JSON is parsed into SEASessionKeyData and serialised again before
            // storing. It is skipped when an authentication key already exists.
            if (entry.equals(decodeString(124, 11, '\000').intern())) {
                if (!hasAuthentKey(username) && legacyValue != null) {
                    Gson gson = new Gson();
                    SEASessionKeyData sessionKeyData = gson.fromJson(legacyValue, SEASessionKeyData.class);
                    if (sessionKeyData != null) {
                        sessionStore.storeKeyData(username, gson.toJson(sessionKeyData));
                    }
                }
            } else if (entry.equals(decodeString(135, 14, '\u129d').intern())) {
                // Written only when the store has no authentication key yet, so existing data wins
                // over legacy data.
                if (!hasAuthentKey(username) && legacyValue != null) {
                    sessionStore.storeAuthentKey(username, legacyValue);
                }
            } else if (entry.equals(decodeString(149, 17, '\000').intern())) {
                if (legacyValue != null) {
                    String userState;
                    // The value needs at least three parts. values[2] picks the state, and
                    // values[1] then values[0] go to saveRecord. For example, parts [a, b, X]
                    // where X matches the first marker give REGISTERED with b and a.
                    String[] values = legacyValue.split(decodeString(185, 2, '\u3ce7').intern());
                    if (values[2].equals(decodeString(187, 10, '\u3985').intern())) {
                        userState = AuthBusiness.State.REGISTERED.name();
                    } else if (values[2].equals(decodeString(197, 10, '\000').intern())) {
                        userState = AuthBusiness.State.INITIALISED.name();
                    } else {
                        userState = AuthBusiness.State.UNKNOWN.name();
                    }
                    sessionStore.saveRecord(username, userState, values[1], values[0]);
                }
            } else if (entry.equals(decodeString(166, 19, '\000').intern())) {
                String userState;
                // Default when no legacy device value exists: the device key plus a fixed suffix,
                // with the pin left null.
                String modifiedUsername = DeviceInfo.getDeviceKey() + decodeString(207, 9, '\u684d').intern();
                String pin = null;
                if (legacyValue != null) {
                    String[] values = legacyValue.split(decodeString(185, 2, '\u3ce7').intern());
                    userState = AuthBusiness.State.REGISTERED.name();
                    modifiedUsername = values[1];
                    pin = values[0];
                } else {
                    // Without a legacy value, the state depends on whether an authentication key
                    // is now present.
                    userState = hasAuthentKey(username) ? AuthBusiness.State.REGISTERED.name() : AuthBusiness.State.INITIALISED.name();
                }
                sessionStore.saveDeviceRecord(username, userState, modifiedUsername, pin);
            } else {
                event.appendMessage(decodeString(216, 14, '\ud070').intern());
            }
        } catch (CryptoException ex) {
            event.appendMessage(ex.getMessage());
            event.fail();
            throw ex;
        }
        event.success();
    }
    /**
     * Does nothing unless the legacy preferences hold the current-user key. After all users
     * migrate, it clears the store's session for that current user and removes a fixed list of
     * legacy keys, so a later call finds no current user and returns. A CryptoException from any
     * step is wrapped in a DetailedError with the migration-failure code.
     */
    public final void migrate() throws DetailedError {

        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.MIGRATE, false);
        preferences = context.getSharedPreferences(decodeString(3, 17, '\ua8b6').intern(), Context.MODE_PRIVATE);
        if (preferences.getString(decodeString(20, 12, '\000').intern(), null) != null) {
            try {
                MonitorEvent legacyEvent = Monitor.createEvent(Monitor.Tags.TASAF.getTag(), Monitor.Method.MIGRATE_LEGACY);
                String entry = null;
                // Removals are staged here and applied only after every user has migrated, so any
                // exception leaves all legacy keys in place for a retry.
                SharedPreferences.Editor editor = preferences.edit();
                try {
                    String legacyEntries = preferences.getString(decodeString(32, 17, '\000').intern(), null);
                    HashMap<String, String> legacySessions = parseEntries(legacyEntries);
                    if (legacySessions != null) {
                        if (key != null) {
                            // HashMap order is unspecified, so users migrate in no fixed order.
                            Iterator<String> iterator = legacySessions.keySet().iterator();
                            while (iterator.hasNext()) {
                                entry = iterator.next();
                                String legacySession = legacySessions.get(entry);
                                String session = decryptValue(legacySession);
                                if (session == null) {
                                    legacyEvent.appendMessage(decodeString(79, 14, '\ueec1').intern());
                                    legacyEvent.fail();
                                    // One undecryptable session aborts the run; users migrated
                                    // before it stay in the store while the legacy data is kept.
                                    throw new DetailedError(new StringBuilder().append(decodeString(93, 29, '\000').intern()).append(entry).toString(), Monitor.Method.MIGRATE_LEGACY, ErrorCodes.ErrorCode.RC_81_MIGRATION_FAILURE.getCode());
                                }
                                MonitorEvent profileMigrationEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.MIGRATE_PROFILE, false);
                                try {
                                    sessionStore.storeSession(entry, session);
                                    String challengeKey = readChallengeKey(entry);
                                    if (challengeKey != null) {
                                        sessionStore.saveChallengeKey(entry, challengeKey);
                                    }
                                    // The device entry runs last because its branch calls
                                    // hasAuthentKey, so it sees an authentication key written by
                                    // the step before it.
                                    migrateEntry(decodeString(149, 17, '\000').intern(), entry);
                                    migrateEntry(decodeString(124, 11, '\000').intern(), entry);
                                    migrateEntry(decodeString(135, 14, '\u129d').intern(), entry);
                                    migrateEntry(decodeString(166, 19, '\000').intern(), entry);
                                    // The challenge file is deleted only after all four entries
                                    // succeed, and the result of delete is ignored.
                                    context.getFileStreamPath(new StringBuilder().append(entry).append(decodeString(230, 1, '\000').intern()).append(decodeString(231, 12, '\ue825').intern()).toString()).delete();
                                } catch (CryptoException ex) {
                                    profileMigrationEvent.appendMessage(ex.getMessage());
                                    profileMigrationEvent.fail();
                                    throw ex;
                                }
                            }
                        } else {
                            legacyEvent.appendMessage(decodeString(67, 12, '\u1de9').intern());
                            legacyEvent.fail();
                            // without a key the legacy sessions are kept for a later run
                            return;
                        }
                    } else {
                        // Although logged as a failure, a missing session map still falls through
                        // to the cleanup below.
                        legacyEvent.appendMessage(decodeString(49, 18, '\ueddd').intern());
                        legacyEvent.fail();
                    }
                    String legacyCurrentUser = preferences.getString(decodeString(20, 12, '\000').intern(), null);
                    if (legacyCurrentUser != null) {
                        sessionStore.clearSession(legacyCurrentUser);
                    }
                    // The list includes the four entry names above, the session map and the
                    // current-user key.
                    editor.remove(decodeString(251, 14, '\u5a55').intern());
                    editor.remove(decodeString(265, 14, '\ueb1a').intern());
                    editor.remove(decodeString(124, 11, '\000').intern());
                    editor.remove(decodeString(279, 6, '\000').intern());
                    editor.remove(decodeString(20, 12, '\000').intern());
                    editor.remove(decodeString(285, 9, '\000').intern());
                    editor.remove(decodeString(294, 12, '\000').intern());
                    editor.remove(decodeString(306, 9, '\u7101').intern());
                    editor.remove(decodeString(32, 17, '\000').intern());
                    editor.remove(decodeString(315, 7, '\000').intern());
                    editor.remove(decodeString(322, 13, '\000').intern());
                    editor.remove(decodeString(149, 17, '\000').intern());
                    editor.remove(decodeString(166, 19, '\000').intern());
                    editor.remove(decodeString(135, 14, '\u129d').intern());
                    editor.remove(decodeString(335, 9, '\u878b').intern());
                    // apply writes asynchronously, so the removal is not confirmed before the
                    // method returns.
                    editor.apply();
                    legacyEvent.success();
                } catch (CryptoException ex) {
                    legacyEvent.appendMessage(ex.getMessage());
                    legacyEvent.fail();
                    throw ex;
                } catch (DetailedError ex) {
                    legacyEvent.appendMessage(ex.getMessage());
                    legacyEvent.fail();
                    throw ex;
                }
            } catch (CryptoException ex) {
                event.appendMessage(ex.getMessage());
                event.fail();
                throw new DetailedError(ex.getMessage(), Monitor.Method.MIGRATE, ErrorCodes.ErrorCode.RC_81_MIGRATION_FAILURE.getCode());
            }
        }
    }
    private static char[] decodeTable = {};
    /**
     * Multiplied by the character index in decodeString, so each position is XORed with a
     * different mask.
     */
    private static long decodeKey = -4038503487612262536L;

    // Decodes an obfuscated string stored in the table.
    private static String decodeString(int offset, int length, char initialKey) {
        char[] decodedChars = new char[length];
        int decodeIndex = 0;
        while (decodeIndex < length) {
            decodedChars[decodeIndex] = (char) (decodeTable[offset + decodeIndex] ^ decodeIndex * decodeKey ^ initialKey);
            decodeIndex++;
        }
        return new String(decodedChars);
    }
}
