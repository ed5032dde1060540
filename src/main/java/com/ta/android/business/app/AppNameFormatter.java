package com.ta.android.business.app;

/**
 * Puts the application name given by the host application in the form sent to the server.
 */
public final class AppNameFormatter {

    private AppNameFormatter() {
    }

    // The name is already checked as upper case; only surrounding blanks are dropped
    public static String normalize(String appName) {
        return appName == null ? null : appName.trim();
    }
}
