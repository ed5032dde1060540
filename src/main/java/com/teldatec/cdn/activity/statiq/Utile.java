package com.teldatec.cdn.activity.statiq;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.societegenerale.composer.coreapi.plugin.BasePlugin;

import java.io.File;

/** Small shared helpers: connectivity, files, CSV fields and phone numbers. */
public class Utile {

	/** True when the device has a connected network. */
	public static boolean checkConnection() {
		ConnectivityManager cm = (ConnectivityManager) BasePlugin.getPluginContext().getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) return false;
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}

	/**
	 * One CSV field followed by ';'. The value is quoted, with inner quotes doubled; null gives an
	 * empty field.
	 */
	public static String encapsulateCSVField(String value) {
		if (value == null) return ";";
		return "\"" + value.replace("\"", "\"\"") + "\";";
	}

	/** A numeric field: empty when the value is 0, otherwise its display form. */
	public static String encapsulateCSVField(double value, String affiche) {
		if (value == 0) return ";";
		return encapsulateCSVField(affiche);
	}

	/**
	 * Keeps the digits (and a leading '+'). With compact true they are returned as they are.
	 * Otherwise they are grouped by pairs: "0142142000" gives "01 42 14 20 00". An odd count keeps
	 * a head of 3 ("3639" stays short, "+33142142000" gives "+331 42 14 20 00"), another even count
	 * than 10 a head of 4.
	 */
	public static String getFormattedPhone(String phone, boolean compact) {
		if (phone == null) return null;
		String trimmed = phone.trim();
		String prefix = trimmed.startsWith("+") ? "+" : "";
		String digits = trimmed.replaceAll("[^0-9]", "");
		if (compact || digits.length() < 4) return prefix + digits;
		StringBuilder sb = new StringBuilder(prefix);
		int start = 0;
		if (digits.length() % 2 == 0 && digits.length() != 10) {
			sb.append(digits, 0, 4);
			start = 4;
		} else if (digits.length() % 2 == 1) {
			sb.append(digits, 0, 3);
			start = 3;
		}
		for (int i = start; i < digits.length(); i += 2) {
			if (sb.length() > prefix.length()) sb.append(' ');
			sb.append(digits, i, Math.min(i + 2, digits.length()));
		}
		return sb.toString();
	}
}
