package com.ta.android.business.trc.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class EmulatorDetector extends HashHelperBase {
	// Constants
	private static long seed = -861412424354938668L;

	// Variables
	private final Context context;

	/**
	 * Constructor
	 * @param context The Context to use
	 */
	public EmulatorDetector(Context context) {
		this.context = context;
	}

	/**
	 * Checks Manufacturer.
	 * @return True, when MANUFACTURER equals the expected value.
	 */
	private static boolean checkManufacturer() {
		return decodeString("").intern().equals(Build.MANUFACTURER);
	}

	/**
	 * Checks Network Operator Name.
	 * @return
	 * 	True, when NetworkOperatorName equals the expected value.
	 */
	private boolean checkNetworkOperator() {
		final TelephonyManager telephonyManager =
				(TelephonyManager)context.getSystemService(decodeString("").intern());
		if(telephonyManager != null) {
			String networkOperatorName = telephonyManager.getNetworkOperatorName();
			return decodeString("").intern().equals(networkOperatorName); }
		else { 	return false; }
	}

	/**
	 * Checks Product.
	 * @return True, when PRODUCT equals one of two expected values.
	 */
	private static boolean checkProduct() {
		return decodeString("").intern().equals(Build.PRODUCT) ? 
				true : decodeString("").intern().equals(Build.PRODUCT);
	}

	/**
	 * Checks Fingerprint.
	 * @return True, when FINGERPRINT starts with the expected prefix.
	 */
	private static boolean checkFingerprint() {
		return Build.FINGERPRINT.startsWith(decodeString("").intern());
	}

	/**
	 * Checks DeviceID.
	 * @return True, when DeviceId equals the expected value.
	 */
	private boolean checkDeviceId() {
		final TelephonyManager telephonyManager =
				(TelephonyManager)context.getSystemService(decodeString("").intern());
		if(telephonyManager != null) {
			try {
				final String deviceId = telephonyManager.getDeviceId();
				return decodeString("").intern().equals(deviceId);
			} catch(SecurityException ex) { return false; }
		}
		return false;
	}

	/**
	 * Checks whether the app is running on an emulator.
	 * @return
	 * 	One result string when the app is running on an emulator,
	 * 	otherwise another.
	 */
	public final String detect() {
		// All checks are run, without short-circuiting
		Boolean isEmulator = checkProduct() | checkFingerprint() | checkManufacturer()
				| checkNetworkOperator() | checkDeviceId();
		if (isEmulator) {
			return decodeString("").intern();
		} else { return decodeString("").intern(); }
	}

    private static String decodeString(String detect) {
        char[] chars;
        if (detect != null) {
            chars = detect.toCharArray();
        } else {
            chars = null;
        }
        chars = strings.cipher.core.CharXorCipher.transform(seed, chars);
        for (int index = 4; index < (chars.length); index++) {
            chars[index] = (char)(chars[index] ^ chars[index % 4] ^ (index - 4) * seed);
        }
        return new String(chars, 4, (chars.length - 4));
    }
}
