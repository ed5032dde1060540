/*
 * Moves profiles from a SafeStore-backed preference storage into a CredentialStore. migrate()
 * reads the current identifier and the profile list from the safe. For each profile it
 * Base64-decodes the authentication entry, writes it to a private file through writeProfileFile,
 * drops that entry from the profile map and stores the map. Only after every profile, the
 * identifier and the list are stored does removeProfileKeys delete the old safe keys. Monitor
 * events record each outcome: crypto failures become a DetailedError, and a ConfigException clears
 * the safe's preferences.
 */
package com.ta.android.business.session;

import android.content.Context;
import android.util.Base64;

import com.alremex.bfi.sea.e.e.CryptoWrapException;
import com.alremex.bfi.sea.auth.json.CipherConfig;
import com.app.safe.SafeManager;
import com.alremex.error.ConfigException;
import com.ta.android.ErrorCodes;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.storage.CredentialStore;
import com.ta.android.business.storage.error.CryptoException;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * This class migrates the profiles kept in the safe storage into the credential store,
 * writing each profile's authentication data to its own file.
 */
public final class ProfileMigrator {

  /**
   * Destination for migrated entries; migrate writes the identifier, each profile map and the
   * profile list here.
   */
  private CredentialStore store;
  /**
   * Supplies the Android context used to open the profile files and the mode label appended to
   * their names.
   */
  private CipherConfig cipherConfig;
  private SafeStore safeStorage;

  /**
   * Instantiates a new profile migrator.
   *
   * @param credentialStore the credential store
   * @param cipherConfig    the cipher configuration, which gives the context for the profile files
   * @param context         the context
   */
  public ProfileMigrator(CredentialStore credentialStore, CipherConfig cipherConfig, Context context) {
    this.store = credentialStore;
    this.cipherConfig = cipherConfig;
    // The SafeStore starts with a null safeApi, which migrate fills in lazily before the first
    // read.
    this.safeStorage = new SafeStore(context, new SafeManager());
  }

  /**
   * Remove the migrated profile entries and the global keys from the safe storage.
   *
   * @param profiles the profiles
   */
  private void removeProfileKeys(List<String> profiles) {
    int counter = opCounter + 19;
    opIndex = counter % 128;
    if (counter % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    opCounter = (opIndex + 119) % 128;

    // Each profile entry is keyed as the PROFILE name followed by the profile id, the same key
    // shape migrate reads.
    for (String profile : profiles) {
      safeStorage.removeValue(CredentialStore.StorageKey.PROFILE.getName() + profile);
    }

    // Global keys are removed only here, so a later migrate call finds no current identifier and
    // returns false at once.
    safeStorage.removeValue(CredentialStore.StorageKey.CURRENT_IDENTIFIER.getName());
    safeStorage.removeValue(CredentialStore.StorageKey.PROFILE_LIST.getName());
    safeStorage.removeValue(CredentialStore.StorageKey.PUBLIC_KEY.getName());
    safeStorage.removeValue(CredentialStore.StorageKey.APP_NAME.getName());
  }

  /**
   * Write the profile file to disk.
   *
   * @param filename     the filename
   * @param authInstream the auth instream
   */
  private void writeProfileFile(String filename, InputStream authInstream) {
    MonitorEvent event = Monitor.createEvent(Monitor.Tags.TASAF.getTag(), Monitor.Method.WRITE_TABLES_ANDROID);
    try {
      // The file name is the profile id plus a fixed suffix and the mode label; MODE_PRIVATE keeps
      // the file readable only by this app and replaces any earlier file of the same name.
      OutputStream outStream = this.cipherConfig.getContext().openFileOutput(filename + decodeString("", 1, 1, true, 132).intern() + CipherConfig.getModeLabel(), Context.MODE_PRIVATE);
      byte[] buffer = new byte[256];
      int size;
      opCounter = (opIndex + 117) % 128;

      while (true) {
        // Copies in chunks of up to 256 bytes until read returns -1; for example, a 600-byte
        // stream is written as 256, 256 and 88 bytes.
        size = authInstream.read(buffer);
        if ((size != -1 ? 10 : 0) != 10) {
          break;
        }

        outStream.write(buffer, 0, size);
        opIndex = (opCounter + 11) % 128;
      }

      outStream.close();
      authInstream.close();
      event.success();
    } catch (FileNotFoundException exception) {
      event.appendMessage(exception.getMessage());
      event.fail();
      throw new CryptoWrapException(exception);
    } catch (IOException exception) {
      event.appendMessage(exception.getMessage());
      event.fail();
      throw new CryptoWrapException(exception);
    }
}

  /**
   * Migrate profiles.
   *
   * @return true if the safe could not be configured, false otherwise
   * @throws DetailedError the detailed error
   */
  public boolean migrate() throws DetailedError {
    int counter = opCounter + 89;
    opIndex = counter % 128;
    MonitorEvent event;
    if (counter % 2 != 0) {
      event = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
          Monitor.Method.MIGRATE, true);
    } else {
      event = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
          Monitor.Method.MIGRATE, false);
    }

    try {
      // A ConfigException raised anywhere in this try reaches the last catch, which clears the
      // safe preferences.
      if (this.safeStorage.safeApi == null) {
        this.safeStorage.safeApi = SafeManager.getSafe();
      }
      // No current identifier means there is nothing to migrate, so it returns false without
      // marking either event.
      if (this.safeStorage.getValue(CredentialStore.StorageKey.CURRENT_IDENTIFIER.getName()) == null) {
        return false;
      }
      opIndex = (opCounter + 41) % 128;

      int stepCounter = opIndex + 101;
      opCounter = stepCounter % 128;
      boolean evenStep = stepCounter % 2 == 0;
      MonitorEvent safeEvent;
      if (evenStep) {
        safeEvent = Monitor.createEvent(Monitor.Tags.TASAF.getTag(), Monitor.Method.MIGRATE_SAFE);
      } else {
        safeEvent = Monitor.createEvent(Monitor.Tags.TASAF.getTag(), Monitor.Method.MIGRATE_SAFE);
      }
      try {
        List<String> profiles = (List<String>) this.safeStorage.getValue(CredentialStore.StorageKey.PROFILE_LIST.getName());
        if (evenStep) {
          int length = ((Object[]) null).length;
        }
        // A missing profile list fails the safe event and returns false, leaving every safe key in
        // place.
        if (!(profiles != null ? true : false)) {
          int listCounter = opIndex + 113;
          opCounter = listCounter % 128;
          if (listCounter % 2 != 0) {
            safeEvent.appendMessage(decodeString("", 10, 13, false, 184).intern());
          } else {
            safeEvent.appendMessage(decodeString("", 84, 65, true, 11790).intern());
          }

          safeEvent.fail();
          return false;
        }

        // The identifier is copied before the profiles so the credential store has it even if a
        // later profile fails.
        this.store.put(CredentialStore.StorageKey.CURRENT_IDENTIFIER.getName(), (String) this.safeStorage.getValue(CredentialStore.StorageKey.CURRENT_IDENTIFIER.getName()));
        for (String profile : profiles) {
          Map profMap = (Map) this.safeStorage.getValue(CredentialStore.StorageKey.PROFILE.getName() + profile);
          String authContent = (String) profMap.get(CredentialStore.ProfileKey.AUTHENT_KEY.getName());
          // Profiles without authentication content are still migrated; only a note is added to
          // the event.
          if (authContent != null) {
            this.writeProfileFile(profile, new ByteArrayInputStream(Base64.decode(authContent.getBytes(), Base64.DEFAULT)));
            // The entry is removed so the stored map no longer carries the data now held in the
            // file.
            profMap.remove(CredentialStore.ProfileKey.AUTHENT_KEY.getName());
          } else {
            safeEvent.appendMessage(decodeString("", 9, 16, false, 185).intern());
          }

          this.store.put(CredentialStore.StorageKey.PROFILE.getName() + profile, profMap);
        }

        // Safe keys are removed only after every profile and the list are stored, so a
        // CryptoException part way through leaves the source data intact.
        this.store.put(CredentialStore.StorageKey.PROFILE_LIST.getName(), profiles);
        this.removeProfileKeys(profiles);
        safeEvent.success();
        return false;
      } catch (CryptoException e) {
        safeEvent.appendMessage(e.getMessage());
        safeEvent.fail();
        throw e;
      }
    } catch (CryptoException e) {
      event.appendMessage(e.getMessage());
      event.fail();
      // Reported as a DetailedError carrying the RC_81 migration failure code.
      throw new DetailedError(e.getMessage(), Monitor.Method.MIGRATE, ErrorCodes.ErrorCode.RC_81_MIGRATION_FAILURE.getCode());
    } catch (ConfigException e) {
      this.safeStorage.clearPreferences();
      return true;
    }
  }

  private static int opIndex = 0 ;
  private static int opCounter = 1 ;
  private static int opSeed = 86 ;

  /**
   * Builds count characters by shifting each input character by transform minus opSeed, then
   * optionally rotates and reverses them.
   */
  private static String decodeString(String in, int index, int count, boolean opt, int transform) {
    char [] inputChars = in != null ? in.toCharArray() : null;
    char[] outChars = new char[count];

    for (int i = 0; i < count; i++) {
      char c = inputChars[i];
      // Char arithmetic wraps modulo 65536; with transform 132 and opSeed 86 the net shift is +46,
      // so 'A' (65) becomes 'o' (111).
      c += transform;
      c -= opSeed ;

      outChars[i] = c;
    }

    // rotate the characters left by index
    if (index > 0) {
      opIndex = (opCounter + 67) % 128;
      char [] swpArr = new char[count];
      System.arraycopy(outChars, 0, swpArr, 0, count);

      // Rotates left by index; for "abcde" with index 2, the first two characters move to the end,
      // giving "cdeab".
      System.arraycopy(swpArr, 0, outChars, count - index, index);
      System.arraycopy(swpArr, index, outChars, 0, count - index);
    }

    // reverse the characters
    if (opt) {
      int reverseCounter = opIndex + 7;
      opCounter = reverseCounter % 128;
      char[] swpArray = new char[count];
      int i = reverseCounter % 2 == 0 ? 1 : 0;

      for (; i < count; i++) {
        // Mirrors positions, so "cdeab" becomes "baedc" when the loop starts at zero.
        swpArray[i] = outChars[count - i - 1];
      }

      outChars = swpArray;
    }

    return new String(outChars);
  }

}
