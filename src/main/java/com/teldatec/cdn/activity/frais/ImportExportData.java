/*
 * Turns an object into bytes with Java serialisation, optionally seals the bytes with AES-GCM, and
 * writes them to a caller-named file under the files directory of the constructor's Context;
 * reading runs the same steps in reverse. Export methods log and swallow errors, so callers cannot
 * tell a failed write from a successful one. An encrypted file holds a 12-byte IV, then the
 * ciphertext, then a 16-byte tag.
 */
package com.teldatec.cdn.activity.frais;

import android.content.Context;

import com.teldatec.cdn.activity.TeldatecLog;
import com.societegenerale.composer.coreapi.plugin.BasePlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Saves and restores serialisable objects as files named by a key, in the current profile's files
 * directory. The encrypted variants use AES-GCM with a random IV written before the data. Every
 * failure (missing file, bad data, wrong key) reads back as null.
 */
public class ImportExportData {

	/**
	 * GCM nonce length in bytes. crypt writes this many bytes first and reads them back from the
	 * same place, so both directions must agree on it.
	 */
	private static final int IV_LENGTH = 12;

	private final Context context;

	public ImportExportData(Context context) {
		this.context = context;
	}

	/** The files directory of the current profile. */
	public static String getCurrentProfileFilesDir() {
		// Uses the plugin's application context, not the Context given to the constructor, which
		// the file methods below rely on.
		return BasePlugin.getPluginContext().getApplication().getFilesDir().getAbsolutePath();
	}

	public void exportDataSerialisable(Object obj, String name) {
		try {
			// Serialisation runs before the file is opened, so an object that cannot be serialised
			// leaves any existing file untouched.
			writeBytes(file(name), serialise(obj));
		} catch (IOException e) {
			TeldatecLog.w(e);
		}
	}

	public Object importDataSerialisable(String name) {
		File file = file(name);
		if (!file.exists()) return null;
		try {
			return deserialise(readBytes(file));
		} catch (Exception e) {
			TeldatecLog.w(e);
			return null;
		}
	}

	public void exportEncryptedDataSerialisable(Object obj, String name) {
		try {
			// Example: 100 serialised bytes become a 128-byte file, made of 12 IV bytes, 100
			// ciphertext bytes and 16 tag bytes.
			writeBytes(file(name), crypt(Cipher.ENCRYPT_MODE, serialise(obj)));
		} catch (IOException | GeneralSecurityException e) {
			TeldatecLog.w(e);
		}
	}

	public Object importEncryptedDataSerialisable(String name) {
		File file = file(name);
		if (!file.exists()) return null;
		Object data = decryptData(file);
		if (data == null) return null;
		try {
			// On success decryptData returns the byte array from crypt, so this cast holds.
			return deserialise((byte[]) data);
		} catch (Exception e) {
			TeldatecLog.w(e);
			return null;
		}
	}

	/** Returns the decrypted bytes of an encrypted file, or null when it cannot be read. */
	public Object decryptData(File file) {
		try {
			return crypt(Cipher.DECRYPT_MODE, readBytes(file));
		} catch (IOException | GeneralSecurityException | RuntimeException e) {
			TeldatecLog.w(e);
			return null;
		}
	}

	private File file(String name) {
		return new File(context.getFilesDir(), name);
	}

	private byte[] crypt(int mode, byte[] data) throws GeneralSecurityException {
		// The key is derived from the package name, so files are tied to this application.
		byte[] key = MessageDigest.getInstance("SHA-256")
				.digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		// SHA-256 yields 32 bytes; only the first 16 are used, giving an AES-128 key.
		SecretKeySpec spec = new SecretKeySpec(key, 0, 16, "AES");
		if (mode == Cipher.ENCRYPT_MODE) {
			byte[] iv = new byte[IV_LENGTH];
			// A fresh random IV is drawn for each encryption, since GCM must not reuse an IV under
			// the same key.
			new SecureRandom().nextBytes(iv);
			cipher.init(mode, spec, new GCMParameterSpec(128, iv));
			byte[] enc = cipher.doFinal(data);
			byte[] out = new byte[IV_LENGTH + enc.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(enc, 0, out, IV_LENGTH, enc.length);
			return out;
		}
		// The IV is taken from the first 12 bytes and the rest is decrypted. doFinal also checks
		// the tag and throws if the bytes were altered or sealed with another key.
		cipher.init(mode, spec, new GCMParameterSpec(128, data, 0, IV_LENGTH));
		return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
	}

	private static byte[] serialise(Object obj) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
			oos.writeObject(obj);
		}
		return bos.toByteArray();
	}

	private static Object deserialise(byte[] data) throws IOException, ClassNotFoundException {
		try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data))) {
			return ois.readObject();
		}
	}

	private static void writeBytes(File file, byte[] data) throws IOException {
		// Passing false means overwrite, so earlier content is replaced rather than appended to.
		try (FileOutputStream fos = new FileOutputStream(file, false)) {
			fos.write(data);
		}
	}

	private static byte[] readBytes(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Reads in 4096-byte chunks until end of stream, collecting the whole file into one
			// array.
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) bos.write(buffer, 0, count);
			return bos.toByteArray();
		}
	}
}
