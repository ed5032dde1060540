/*
 * Stand-in for the vendor secure-storage library (com.worldline.fpl.ita.secu.bw.client), which no registry serves.
 * Only the members the project calls.
 * Load/init keep the application context; safes are small working stores in SharedPreferences
 * (see PreferencesSafe). There is no tamper detection: it never panics and reports no compromises.
 */
package com.worldline.fpl.ita.secu.bw.client;

import android.content.Context;

import com.worldline.fpl.ita.secu.bw.client.exceptions.NoCompromisesException;
import com.worldline.fpl.ita.secu.bw.client.exceptions.NotInitializedBlackWhiteAPIException;
import com.worldline.fpl.ita.secu.bw.client.exceptions.NotLoadedBlackWhiteAPIException;
import com.worldline.fpl.ita.secu.bw.client.exceptions.PanickedBlackWhiteAPIException;
import com.worldline.fpl.ita.secu.bw.client.safe.ISafeAPI;
import com.worldline.fpl.ita.secu.bw.client.safe.ISafeCallBack;
import com.worldline.fpl.ita.secu.bw.client.safe.dictionnaries.SafeType;
import com.worldline.fpl.ita.secu.bw.client.safe.exceptions.SafeStateException;

public final class BlackWhiteAPI {
    private static Context context;
    private static boolean loaded;
    private static boolean initialized;
    private static boolean panicked;
    private static final Trc TRC = new Trc();

    private BlackWhiteAPI() {
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static boolean load(Context ctx) {
        if (ctx == null) {
            return false;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        loaded = true;
        return true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean init(Context ctx) {
        if (!loaded) {
            return false;
        }
        initialized = true;
        return true;
    }

    /** True once loaded and initialized, as long as the library has not panicked. */
    public static boolean getBootValue() {
        return loaded && initialized && !panicked;
    }

    public static boolean isPanicked() {
        return panicked;
    }

    public static Trc getTrcInstance() throws NotInitializedBlackWhiteAPIException {
        if (!initialized) {
            throw new NotInitializedBlackWhiteAPIException("BlackWhite API not initialized");
        }
        return TRC;
    }

    public static int[] getCompromises() throws NoCompromisesException, NotLoadedBlackWhiteAPIException,
            NotInitializedBlackWhiteAPIException {
        if (!loaded) {
            throw new NotLoadedBlackWhiteAPIException("BlackWhite API not loaded");
        }
        if (!initialized) {
            throw new NotInitializedBlackWhiteAPIException("BlackWhite API not initialized");
        }
        throw new NoCompromisesException("no compromises");
    }

    public static ISafeAPI getSafeInstance(ISafeCallBack callBack, SafeType type, String name)
            throws PanickedBlackWhiteAPIException, NotInitializedBlackWhiteAPIException, SafeStateException {
        if (panicked) {
            throw new PanickedBlackWhiteAPIException("BlackWhite API panicked");
        }
        if (!initialized) {
            throw new NotInitializedBlackWhiteAPIException("BlackWhite API not initialized");
        }
        return PreferencesSafe.open(context, type, name, callBack);
    }
}
