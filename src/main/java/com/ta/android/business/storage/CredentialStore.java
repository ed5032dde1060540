package com.ta.android.business.storage;

import android.content.Context;

import com.app.safe.SafeManager;
import com.ta.android.business.storage.error.CryptoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The secure store of the profiles: the current identifier, the profile list and, under
 * PROFILE + identifier, one map of ProfileKey names to values for each profile.
 */
public final class CredentialStore extends SecurePreferences {

    public enum StorageKey {
        PROFILE("profile_"), CURRENT_IDENTIFIER("currentIdentifier"), PROFILE_LIST("profileList"),
        PUBLIC_KEY("publicKey"), APP_NAME("appName"), CERTIFICATE("certificate");

        private final String name;

        StorageKey(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum ProfileKey {
        AUTHENT_KEY, SESSION, CHALLENGE_KEY, STATE, NAME, PIN, DEVICE_STATE, DEVICE_NAME, DEVICE_PIN,
        FIDO_STATUS, CHANNEL_KEY, APP_ID, RANDOM_ID, RESULT;

        public String getName() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    public CredentialStore(Context context, SafeManager safeManager) {
        super(context, "credentialStore", safeManager);
    }

    public boolean put(String key, String value) throws CryptoException {
        return super.put(key, value);
    }

    public boolean put(String key, Map<?, ?> value) throws CryptoException {
        return super.put(key, value);
    }

    public boolean put(String key, List<?> value) throws CryptoException {
        return super.put(key, value);
    }

    public void clear() {
        clearPreferences();
    }

    /** Wipes the whole store and writes it to disk; false when the file could not be written. */
    public boolean delete() {
        clear();
        return commit();
    }

    public String readCurrentIdentifier() throws CryptoException {
        return (String) get(StorageKey.CURRENT_IDENTIFIER.getName());
    }

    public String getCurrentIdentifier() throws CryptoException {
        return readCurrentIdentifier();
    }

    public String getAppName() throws CryptoException {
        return (String) get(StorageKey.APP_NAME.getName());
    }

    /** @return the server certificate (Base64) that the SDK check stored */
    public String getCertificate() throws CryptoException {
        return (String) get(StorageKey.CERTIFICATE.getName());
    }

    public void saveCertificate(String certificate, String appName) throws CryptoException {
        put(StorageKey.CERTIFICATE.getName(), certificate);
        put(StorageKey.APP_NAME.getName(), appName);
    }

    @SuppressWarnings("unchecked")
    public List<String> getIdentifiers() throws CryptoException {
        Object stored = get(StorageKey.PROFILE_LIST.getName());
        return stored instanceof List ? new ArrayList<>((List<String>) stored) : new ArrayList<>();
    }

    public void selectIdentifier(String identifier) throws CryptoException {
        put(StorageKey.CURRENT_IDENTIFIER.getName(), identifier);
    }

    /** Records a new profile: its random id and app name, and its place in the profile list. */
    public void saveConfiguration(String identifier, String randomId, String appName) throws CryptoException {
        write(identifier, new ProfileKey[]{ProfileKey.RANDOM_ID, ProfileKey.APP_ID}, randomId, appName);
        List<String> identifiers = getIdentifiers();
        if (!identifiers.contains(identifier)) {
            identifiers.add(identifier);
            put(StorageKey.PROFILE_LIST.getName(), identifiers);
        }
    }

    /** Drops the profile, its place in the list and, when it is the current one, that mark. */
    public void removeIdentifier(String identifier) throws CryptoException {
        remove(StorageKey.PROFILE.getName() + identifier);
        List<String> identifiers = getIdentifiers();
        if (identifiers.remove(identifier)) {
            put(StorageKey.PROFILE_LIST.getName(), identifiers);
        }
        if (identifier.equals(readCurrentIdentifier())) {
            remove(StorageKey.CURRENT_IDENTIFIER.getName());
        }
    }

    public String getRandomId(String identifier) throws CryptoException {
        return read(identifier, ProfileKey.RANDOM_ID);
    }

    /** The result of the enrol script of the profile; null clears it. */
    public void saveResult(String identifier, String result) throws CryptoException {
        write(identifier, ProfileKey.RESULT, result);
    }

    public String getResult(String identifier) throws CryptoException {
        return read(identifier, ProfileKey.RESULT);
    }

    /** @return the serialised session of the profile, or null */
    public String getSessionKey(String identifier) throws CryptoException {
        return read(identifier, ProfileKey.SESSION);
    }

    public String getAppId(String identifier) throws CryptoException {
        return read(identifier, ProfileKey.APP_ID);
    }

    /** @return the authentication key of the profile, or null while it has none */
    public String getAuthentKey(String identifier) throws CryptoException {
        return read(identifier, ProfileKey.AUTHENT_KEY);
    }

    public void storeAuthentKey(String identifier, String authentKey) throws CryptoException {
        write(identifier, ProfileKey.AUTHENT_KEY, authentKey);
    }

    /** Stores the session key data (JSON) of the profile, where getSessionKey reads it. */
    public void storeKeyData(String identifier, String keyDataJson) throws CryptoException {
        write(identifier, ProfileKey.SESSION, keyDataJson);
    }

    public String readState(String identifier) throws CryptoException {
        return read(identifier, ProfileKey.STATE);
    }

    public boolean saveState(String identifier, String state) throws CryptoException {
        return write(identifier, ProfileKey.STATE, state);
    }

    public String readFidoStatus(String identifier) throws CryptoException {
        return read(identifier, ProfileKey.FIDO_STATUS);
    }

    public boolean writeFidoStatus(String identifier, String state, String channelKey) {
        try {
            return write(identifier, new ProfileKey[]{ProfileKey.CHANNEL_KEY, ProfileKey.FIDO_STATUS}, channelKey, state);
        } catch (CryptoException e) {
            return false;
        }
    }

    public void saveRecord(String identifier, String state, String name, String pin) throws CryptoException {
        write(identifier, new ProfileKey[]{ProfileKey.STATE, ProfileKey.NAME, ProfileKey.PIN}, state, name, pin);
    }

    public void saveDeviceRecord(String identifier, String state, String name, String pin) throws CryptoException {
        write(identifier, new ProfileKey[]{ProfileKey.DEVICE_STATE, ProfileKey.DEVICE_NAME, ProfileKey.DEVICE_PIN},
                state, name, pin);
    }

    /** Stores the serialised session of the profile; false when it cannot be ciphered. */
    public boolean storeSession(String identifier, String session) {
        try {
            return write(identifier, ProfileKey.SESSION, session);
        } catch (CryptoException e) {
            return false;
        }
    }

    /** Stores the challenge key of the profile (Base64); false when it cannot be ciphered. */
    public boolean storeChallengeKey(String identifier, String challengeKey) {
        try {
            return write(identifier, ProfileKey.CHALLENGE_KEY, challengeKey);
        } catch (CryptoException e) {
            return false;
        }
    }

    public void saveChallengeKey(String identifier, String challengeKey) throws CryptoException {
        write(identifier, ProfileKey.CHALLENGE_KEY, challengeKey);
    }

    /** @return the challenge key of the profile (Base64), or null */
    public String readChallengeKey(String identifier) throws CryptoException {
        return read(identifier, ProfileKey.CHALLENGE_KEY);
    }

    /** Drops the session of the profile and its current-identifier mark. */
    public void clearSession(String identifier) throws CryptoException {
        Map<String, String> profile = profile(identifier);
        if (profile.remove(ProfileKey.SESSION.getName()) != null) {
            put(StorageKey.PROFILE.getName() + identifier, profile);
        }
        if (identifier != null && identifier.equals(readCurrentIdentifier())) {
            remove(StorageKey.CURRENT_IDENTIFIER.getName());
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> profile(String identifier) throws CryptoException {
        Object stored = get(StorageKey.PROFILE.getName() + identifier);
        return stored instanceof Map ? new HashMap<>((Map<String, String>) stored) : new HashMap<>();
    }

    private String read(String identifier, ProfileKey key) throws CryptoException {
        return profile(identifier).get(key.getName());
    }

    private boolean write(String identifier, ProfileKey key, String value) throws CryptoException {
        return write(identifier, new ProfileKey[]{key}, value);
    }

    // Sets keys[i] to values[i] in one read and one write of the profile
    private boolean write(String identifier, ProfileKey[] keys, String... values) throws CryptoException {
        Map<String, String> profile = profile(identifier);
        for (int i = 0; i < keys.length; i++) {
            profile.put(keys[i].getName(), values[i]);
        }
        return put(StorageKey.PROFILE.getName() + identifier, profile);
    }
}
