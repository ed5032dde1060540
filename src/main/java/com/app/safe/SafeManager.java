package com.app.safe;

import android.content.Context;

import com.alremex.error.ConfigException;
import com.alremex.panic.PanicHandler;
import com.ta.android.ErrorCodes;
import com.ta.android.business.AuthBusiness;
import com.ta.android.business.error.DetailedError;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import com.worldline.fpl.ita.secu.bw.client.BlackWhiteAPI;
import com.worldline.fpl.ita.secu.bw.client.exceptions.BlackWhiteException;
import com.worldline.fpl.ita.secu.bw.client.exceptions.NoCompromisesException;
import com.worldline.fpl.ita.secu.bw.client.exceptions.NotInitializedBlackWhiteAPIException;
import com.worldline.fpl.ita.secu.bw.client.exceptions.NotLoadedBlackWhiteAPIException;
import com.worldline.fpl.ita.secu.bw.client.exceptions.PanickedBlackWhiteAPIException;
import com.worldline.fpl.ita.secu.bw.client.safe.ISafeAPI;
import com.worldline.fpl.ita.secu.bw.client.safe.ISafeCallBack;
import com.worldline.fpl.ita.secu.bw.client.safe.SafeState;
import com.worldline.fpl.ita.secu.bw.client.safe.dictionnaries.SafeType;
import com.worldline.fpl.ita.secu.bw.client.safe.exceptions.SafeException;
import com.worldline.fpl.ita.secu.bw.client.safe.exceptions.SafeStateException;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public final class SafeManager {
    // guardCounter always stays odd and guardState even, so the parity branches that throw are never taken
    private static int guardCounter = 1;
    private static long keyMask = 7437065426322107618L;
    private static int guardState = 0;
    private static char[] keyChars = new char[] { };

    private ISafeAPI safe;
    private static ISafeAPI safeApi;
    private Date expiryDate;
    private static ISafeCallBack callback;

    private Date computeExpirationDate() {
        guardState = (guardCounter + 57) % 128;
        Date expiration = null;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_EXPIRATION_DATE, false);
        try {
            Date validityEnd = safe.getValidityEnd();

            // Expiration is placed 18 months before the end of the safe's validity
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(validityEnd);
            calendar.add(Calendar.YEAR, -1);
            calendar.add(Calendar.MONTH, -6);
            expiration = calendar.getTime();
        } catch (SafeException e) {
            event.appendMessage(e.getMessage());
            event.fail();
            return expiration;
        }
        guardState = (guardCounter + 79) % 128;
        return expiration;
    }

    public static ISafeAPI getSafe() throws ConfigException {
        int counter = guardCounter + 37;
        guardState = counter % 128;
        if (counter % 2 != 0) {
            ((SafeManager) null).hashCode();
        }

        if (safeApi != null) {
            return safeApi;
        } else {
            safeApi = initSafe(null);
            counter = guardState + 15;
            guardCounter = counter % 128;
            return safeApi;
        }
    }

    private static ISafeAPI initSafe(String safeName) throws ConfigException {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.INIT_SAFE_API);
        SafeType type = SafeType.SEED_KEYSTORE_BASED_SAFE;
        ISafeAPI instance;

        try {
            callback = new NoOpSafeCallBack();
            instance = BlackWhiteAPI.getSafeInstance(callback, type, safeName);
            if (!instance.getState().equals(SafeState.READY)) {
                event.appendMessage(decodeString(0, 11, '\0').intern());
                event.fail();
                throw new ConfigException(decodeString(11, 30, '\u69f6').intern());
            }
        } catch (PanickedBlackWhiteAPIException | NotInitializedBlackWhiteAPIException | SafeStateException e) {
            event.appendMessage(e.getMessage());
            event.fail();
            throw new ConfigException(e.getMessage());
        }
        int counter = guardState + 79;
        guardCounter = counter % 128;
        if (counter % 2 != 0) {
            event.success();
            return instance;
        }
        event.success();
        int length = ((Object[]) null).length;
        return instance;
    }

    final void reinitSafe() throws ConfigException {
        guardState = (guardCounter + 35) % 128;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.REINIT_SAFE, false);
        try {
            safe.reset(callback);
            safe.reinit(callback);
            if (!safe.getState().equals(SafeState.READY)) {
                event.appendMessage(decodeString(0, 11, '\0').intern());
                event.fail();
                throw new ConfigException(decodeString(11, 30, '\u69f6').intern());
            }
        } catch (SafeException e) {
            event.appendMessage(e.getMessage());
            event.fail();
            throw new ConfigException(decodeString(138, 31, '\0').intern());
        }
        guardCounter = (guardState + 109) % 128;
    }

    public final boolean initBlackWhite(Context context, AuthBusiness authBusiness) throws DetailedError {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.INIT_BW_API);
        boolean result = false;
        try {
            if (!BlackWhiteAPI.isLoaded()) {
                guardCounter = (guardState + 25) % 128;
                if (!BlackWhiteAPI.load(context)) {
                    guardCounter = (guardState + 57) % 128;
                    event.appendMessage(decodeString(41, 12, '\0').intern());
                    return result;
                }
            }

            if (!BlackWhiteAPI.isInitialized()) {
                guardState = (guardCounter + 115) % 128;
                if (!BlackWhiteAPI.init(context)) {
                    event.appendMessage(decodeString(53, 12, '\0').intern());
                    return result;
                }
            }

            if (!BlackWhiteAPI.getBootValue()) {
                event.appendMessage(decodeString(65, 15, '\0').intern());
                return result;
            } else if (safe != null) {
                guardState = (guardCounter + 81) % 128;
                event.appendMessage(decodeString(80, 17, '\0').intern());
                result = true;
            } else {
                BlackWhiteAPI.getTrcInstance().registerPanic(new PanicHandler(authBusiness));
                safe = initSafe(decodeString(97, 10, '\0').intern());
                expiryDate = computeExpirationDate();
                guardState = (guardCounter + 103) % 128;
                result = true;
            }
        } catch (BlackWhiteException | ConfigException e) {
            event.appendMessage(e.getMessage());
            event.fail();
            throw new DetailedError(e.getMessage(), Monitor.Method.INIT_BW_API, ErrorCodes.ErrorCode.RC_81_SAFE_FAILED.getCode());
        } finally {
            event.finish(result);
        }
        return result;
    }

    // True when the expiration date is unknown or already passed
    final boolean isValid() {
        Date now = new Date();
        boolean result;

        if (expiryDate != null) {
            guardState = (guardCounter + 83) % 128;
            result = expiryDate.before(now);
        } else {
            result = true;
        }

        int counter = guardState + 1;
        guardCounter = counter % 128;
        if (counter % 2 == 0) {
            int trap = 59 / 0;
        }
        return result;
    }

    final boolean isExpired() {
        guardCounter = (guardState + 63) % 128;
        boolean expired = safe.getState().equals(SafeState.EXPIRED);
        guardState = (guardCounter + 31) % 128;
        return expired;
    }

    // True when the BlackWhite API has panicked or its boot value is not set
    public static boolean isAvailable() {
        int counter = guardState + 101;
        guardCounter = counter % 128;
        boolean panicked;
        if (counter % 2 == 0) {
            panicked = BlackWhiteAPI.isPanicked();
            ((SafeManager) null).hashCode();
        } else {
            panicked = BlackWhiteAPI.isPanicked();
        }

        if (!panicked && BlackWhiteAPI.getBootValue()) {
            return false;
        }

        counter = guardCounter + 25;
        guardState = counter % 128;
        if (counter % 2 != 0) {
            int trap = 96 / 0;
        }
        return true;
    }

    public static void logCompromises() {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.GET_COMPROMISES);
        try {
            int[] compromises = BlackWhiteAPI.getCompromises();
            String prefix = decodeString(107, 13, '\u25eb').intern();
            event.appendMessage(prefix + Arrays.toString(compromises));
            event.success();
        } catch (NoCompromisesException | NotLoadedBlackWhiteAPIException | NotInitializedBlackWhiteAPIException e) {
            event.appendMessage(e.getMessage());
            event.fail();
            return;
        }
        int counter = guardState + 29;
        guardCounter = counter % 128;
        if (counter % 2 == 0) {
            int trap = 22 / 0;
        }
    }

    private static String decodeString(int start, int length, char key) {
        guardCounter = (guardState + 25) % 128;
        char[] chars = new char[length];
        int i = 0;
        while (true) {
            if (i >= length) {
                String result = new String(chars);
                int counter = guardCounter + 31;
                guardState = counter % 128;
                if (counter % 2 != 0) {
                    ((SafeManager) null).hashCode();
                }
                return result;
            }
            guardState = (guardCounter + 31) % 128;
            chars[i] = (char) (keyChars[start + i] ^ keyMask * i ^ key);
            ++i;
        }
    }

    public final ISafeAPI getSafeApi() throws SafeException {
        guardCounter = (guardState + 63) % 128;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_SAFE_API, false);
        try {
            if (safe == null) {
                guardCounter = (guardState + 125) % 128;
                safe = initSafe(decodeString(97, 10, '\0').intern());
            }
        } catch (ConfigException e) {
            event.appendMessage(e.getMessage());
            event.fail();
            throw new SafeException(decodeString(120, 18, '\ub2f5').intern(), e);
        }
        guardCounter = (guardState + 41) % 128;
        return safe;
    }
}
