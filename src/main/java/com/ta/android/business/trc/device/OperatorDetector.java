/*
 * Reports the SIM operator name from TelephonyManager, or a fixed fallback string when none is
 * available or the lookup throws. getOperatorName opens a MonitorEvent and builds both the
 * fallback and the system-service name with decodeString. On SecurityException or any other
 * exception it records the message and marks the event failed before returning the fallback.
 * decodeString shifts each char by delta minus charOffset, rotates the result left, then may
 * reverse it.
 */
package com.ta.android.business.trc.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

public final class OperatorDetector extends HashHelperBase {

    private static int charOffset = 100;

    private final Context context;

    public OperatorDetector(Context context) {
        this.context = context;
    }

    // Shifts each character, then rotates and optionally reverses the result.
    private static String decodeString(String encoded, int rotation, int length, boolean reverse, int delta) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char) (chars[i] + delta);
            decoded[i] -= charOffset;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            // This is a left rotation: with length 5 and rotation 2, abcde becomes cdeab.
            int tail = length - rotation;
            System.arraycopy(copy, 0, decoded, tail, rotation);
            System.arraycopy(copy, rotation, decoded, 0, tail);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = decoded[length - i - 1];
            }
            decoded = reversed;
        }
        return new String(decoded);
    }

    public final String getOperatorName() {
        final MonitorEvent monitorEvent = Monitor.createEvent(
                Monitor.Tags.SDK.getTag(),
                Monitor.Method.OPERATOR_DETECTOR,
                false);
        String unknownOperator = decodeString("", 1, 5, false, 204).intern();
        try {
            TelephonyManager tm =
                    (TelephonyManager) context.getSystemService(decodeString("", 2, 5, true, 207).intern());

            if (tm != null) {
                String operatorName;
                operatorName = tm.getSimOperatorName();
                // A null or empty name falls through to the fallback without marking the event
                // failed.
                if (operatorName != null &&
                        !operatorName.isEmpty()) {
                    return operatorName;
                }
            }
        } catch (SecurityException e) {
            // The SecurityException handler and the general handler take the same steps, so either
            // one records the message and returns the fallback.
            monitorEvent.appendMessage(e.getMessage());
            monitorEvent.fail();
            return decodeString("", 1, 5, false, 204).intern();
        } catch (Exception e) {
            monitorEvent.appendMessage(e.getMessage());
            monitorEvent.fail();
            return decodeString("", 1, 5, false, 204).intern();
        }
        return unknownOperator;
    }
}
