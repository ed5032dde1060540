/*
 * Static pass-throughs to android.util.Log; each wraps the message in String.valueOf, so a null
 * message is logged as "null".
 */
package com.teldatec.cdn.activity;

import android.util.Log;

/**
 * Logging front for the plug-in: forwards to android.util.Log.
 */
public class TeldatecLog {

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable t) {
		Log.e(tag, String.valueOf(msg), t);
	}

	/**
	 * Logs only the throwable, under the fixed tag "CDN".
	 */
	public static void w(Throwable t) {
		Log.w("CDN", t);
	}
}
