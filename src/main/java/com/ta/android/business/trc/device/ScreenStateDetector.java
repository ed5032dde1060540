package com.ta.android.business.trc.device;

import android.content.Context;
import android.os.PowerManager;

public final class ScreenStateDetector extends HashHelperBase {

	// Variables
	private static long seed = 4695355975477701176L;
	private final Context context;

	/**
	 * Constructor
	 * @param context The Context to use
	 */
	public ScreenStateDetector(Context context) {
		this.context = context;
	}

	/**
	 * Checks if screen is on.
	 * @return One result string if the screen is on, another otherwise.
	 */
	public final String detectScreenOn() {
		String screenState = decodeString("").intern();
		final PowerManager powerManager =
				(PowerManager) this.context.getSystemService(decodeString("").intern());
		if(powerManager != null && powerManager.isScreenOn()) {
			screenState = decodeString("").intern();
		}
		return screenState;
	}

    private static String decodeString(String invoke) {
        char[] chars;
        if (invoke != null) {
            chars = invoke.toCharArray();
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
