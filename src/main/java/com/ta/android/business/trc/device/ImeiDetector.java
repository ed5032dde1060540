package com.ta.android.business.trc.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

public final class ImeiDetector extends HashHelperBase {
	// Constants
	private static int baseOffset = 66;

	// Variables
	private final Context context;

	/**
	 * Constructor
	 * @param context The Context to use
	 */
	public ImeiDetector(Context context) {
		this.context = context;
	}

	/**
	 * Detects the device ID and returns its encoded hash.
	 * @return Encoded hash of the device ID, or a default string when it is unavailable.
	 */
	public final String detectImei() {
		// Create Event
		final MonitorEvent event =
				Monitor.createEvent(Monitor.Tags.SDK.getTag(),
						Monitor.Method.IMEI_DETECTOR, false);

		try {
			final TelephonyManager telephonyManager =
					(TelephonyManager) this.context.getSystemService(ImeiDetector.decodeString("",3,5,true, 173).intern());
			if(telephonyManager != null) {
				final String imei = telephonyManager.getDeviceId();
				if(imei != null && !imei.isEmpty()) {
						return encodeBase64Hash(imei.getBytes());
				}
			}
			return ImeiDetector.decodeString("",4,5,true, 170).intern();
		} catch(SecurityException ex) {
			event.appendMessage(ex.getMessage());
			event.fail();
			return ImeiDetector.decodeString("",4,5,true, 170).intern();
		} catch(Exception ex) {
			event.appendMessage(ex.getMessage());
			event.fail();
			return ImeiDetector.decodeString("",4,5,true, 170).intern();
		}
	}

    private static String decodeString(String encoded, int rotation, int length, boolean reverse, int offset) {
		char[] chars = encoded != null ? encoded.toCharArray() : null;
		char[] result = new char[length];
		for (int i = 0; i < length; i++) {
			result[i] = (char)(chars[i] + offset);
			result[i] -= baseOffset;
		}
		// Rotate left by the given amount
		if (rotation > 0) {
			char[] copy = new char[length];
			System.arraycopy(result, 0, copy, 0, length);
			int rest = length - rotation;
			System.arraycopy(copy, 0, result, rest, rotation);
			System.arraycopy(copy, rotation, result, 0, rest);
		}
		if (reverse) {
			char[] reversed = new char[length];
			for (int i = 0; i < length; i++) {
				reversed[i] = result[length - i - 1];
			}
			result = reversed;
		}
		return new String(result);
	}

}
