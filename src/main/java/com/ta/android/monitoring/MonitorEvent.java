package com.ta.android.monitoring;

import com.ta.android.diagtool.Diagtool;
import com.ta.android.diagtool.exception.DiagtoolException;

import java.util.HashMap;
import java.util.Map;

public class MonitorEvent {
    private final String versionName;
    private final String packageName;
    private String eventName;
    private boolean succeeded;
    private String message;
    private int stackId;
    private boolean stackTracked;
    private String methodName;

    MonitorEvent(String eventName, Monitor.Method method, boolean stackTracked) {
        decode(0, 3, '\uc000').intern();
        this.packageName = Monitor.packageName;
        this.versionName = Monitor.versionName;

        try {
            this.eventName = eventName;
            this.methodName = method.getName();
            this.message = "";
            this.succeeded = false;
            this.stackTracked = stackTracked;
            if(stackTracked) {
                this.stackId = Diagtool.getInstance().startStack(eventName, this.methodName);
            }
        } catch (DiagtoolException e) {
            Log.trace(decode(0, 3, '\uc000').intern(), decode(3, 26, '\u0000').intern() + e.getMessage());
        }

    }

    private void logEvent() {
        String line = (decode(166, 1, '\u416d').intern() + (this.succeeded ? decode(167, 2, '\u09fd').intern() : decode(169, 2, '\u0000').intern())) + decode(171, 2, '\u1f53').intern() + this.methodName;
        if(!this.message.isEmpty()) {
            line = line + decode(43, 3, '\ucb95').intern() + this.message;
        }

        Log.trace(this.eventName, line);
    }

    // Decodes a string constant from the character table
    private static String decode(int offset, int length, char key) {
        char[] chars = new char[length];

        for(int i = 0; i < length; ++i) {
            chars[i] = (char) (decodeTable[offset + i] ^ (key ^ decodeKey * i));
        }

        return new String(chars);
    }

    public void aggregate(String category, String key, String value) {
        this.aggregate(category, key, value, null, true);
    }

    public boolean appendMessage(String message) {
        if(message == null) {
            message = decode(29, 6, '\u0000').intern();
        } else if(message.isEmpty()) {
            message = decode(35, 7, '\uc26e').intern();
        }

        if(!this.message.isEmpty()) {
            this.message = this.message + decode(46, 2, '\u0000').intern();
        }

        String newMessage = message.replace(decode(42, 1, '\u19a5').intern(), "");
        this.message = this.message + newMessage;
        return true;
    }

    public void fail() {
        try {
            if(this.stackTracked) {
                Diagtool.getInstance().failStack(this.stackId, this.message);
            }

            this.logEvent();
        } catch (DiagtoolException e) {
            Log.trace(decode(0, 3, '\uc000').intern(), decode(70, 19, '\u8d7b').intern() + e.getMessage());
        }

    }

    public void finish(boolean status) {
        if(status) {
            this.success();
        } else {
            this.fail();
        }

    }

    public void sendInformation(String serviceCallId, String systemId, String environment, String clusterId) {
        try {
            Diagtool diagtool = Diagtool.getInstance();
            Map<String, String> extendedFields = new HashMap<>();
            extendedFields.put(decode(89, 10, '\u0000').intern(), serviceCallId);
            extendedFields.put(decode(99, 11, '\u0000').intern(), systemId);
            extendedFields.put(decode(110, 6, '\u0000').intern(), environment);
            extendedFields.put(decode(116, 6, '\ue726').intern(), clusterId);
            extendedFields.put(decode(122, 10, '\ub634').intern(), this.packageName);
            extendedFields.put(decode(132, 10, '\u0000').intern(), this.versionName);
            diagtool.setInfo(Monitor.Tags.TA.getTag(), extendedFields);
        } catch (DiagtoolException e) {
            Log.trace(decode(0, 3, '\uc000').intern(), decode(70, 19, '\u8d7b').intern() + e.getMessage());
        }

    }

    public void success() {
        try {
            if(this.stackTracked) {
                Diagtool.getInstance().successStack(this.stackId, this.message);
            }

            this.succeeded = true;
            this.logEvent();
        } catch (DiagtoolException e) {
            Log.trace(decode(0, 3, '\uc000').intern(), decode(48, 22, '\u0000').intern() + e.getMessage());
        }

    }

    public void aggregate(String category, String key, String value, boolean isUniqueIndicator) {
        this.aggregate(category, key, value, null, isUniqueIndicator);
    }

    public void aggregate(String category, String key, String value, String aggregateKey, boolean isUniqueIndicator) {
        try {
            if(this.stackTracked) {
                Diagtool.getInstance().aggregate(category, key, value, aggregateKey, isUniqueIndicator);
            }
        } catch (DiagtoolException e) {
            Log.trace(decode(0, 3, '\uc000').intern(), decode(142, 24, '\u0000').intern() + e.getMessage());
        }

    }

    public void finish(boolean status, String message) {
        if (message == null) {
            message = decode(29, 6, '\u0000').intern();
        } else {
            if (message.isEmpty()) {
                message = decode(35, 7, '\uc26e').intern();
            }
        }

        message = message.replace(decode(42, 1, '\u19a5').intern(), "");
        if (!this.message.isEmpty()) {
            message = message + decode(43, 3, '\ucb95').intern();
        }

        this.message = message + this.message;
        this.finish(status);
    }

    public boolean appendMessage(int message) {
        return this.appendMessage(String.valueOf(message));
    }

    public boolean appendMessage(boolean message) {
        return this.appendMessage(String.valueOf(message));
    }

    private static char[] decodeTable = {};
    private static long decodeKey = 3812628470470744287L;

}
