package com.ta.android.business.trc.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WifiMacDetector extends HashHelperBase {

	// Constants
	private static char[] table = {};
	private static long seed = 8157975711799191764L;

	// Variables
	private final Context context;

	/**
	 * Constructor
	 * @param context The Context to use
	 */
	public WifiMacDetector(Context context) {
		this.context = context;
	}

	/**
	 * Detects WIFI MAC.
	 * @return Encoded hash of the WIFI MAC Address, or a default string when it is unavailable.
	 */
	public final String getWifiMacAddress() {
		// Variables
		String nullHash = decodeString(0, 5, '\u30A7').intern();
		final WifiManager wifiMan =
				(WifiManager) this.context.getApplicationContext().
				getSystemService(decodeString(5, 4, (char)0).intern());
		if(wifiMan != null) {
			WifiInfo wifiInf = wifiMan.getConnectionInfo();
			if(wifiInf != null) {
				final String unhashedMac = wifiInf.getMacAddress();
				// recent platforms report this fixed placeholder instead of the MAC
				if(unhashedMac != null && !unhashedMac.isEmpty() && !"02:00:00:00:00:00".equals(unhashedMac)) {
					nullHash = encodeBase64Hash(unhashedMac.getBytes());
				}
			}
		}
		return nullHash;
	}

    private static String decodeString(int pos, int len, char xorKey) {
        char[] chars = new char[len];
        int index = 0;
        while (index < len)
        {
            chars[index] =(char)(table[pos + index] ^ (index * seed) ^ xorKey);
            index++;
        }
        return new String(chars);
    }
}
