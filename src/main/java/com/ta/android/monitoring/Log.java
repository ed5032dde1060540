package com.ta.android.monitoring;

// SDK logger: forwards to the platform log
public final class Log {
    private Log() {
    }

    public static void trace(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }
}
