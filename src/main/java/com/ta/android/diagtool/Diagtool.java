package com.ta.android.diagtool;

import android.content.Context;

import com.ta.android.diagtool.exception.DiagtoolException;
import com.ta.android.monitoring.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

// Diagnostic collector: tracks open event stacks, aggregated indicators and extended info
public final class Diagtool {
    private static Diagtool instance;

    private final Map<Integer, String> openStacks = new HashMap<>();
    private final Map<String, Map<String, String>> info = new LinkedHashMap<>();
    private final Map<String, String> aggregates = new LinkedHashMap<>();
    private int nextStackId = 1;

    private Diagtool() {
    }

    public static synchronized Diagtool getInstance(Context context) throws DiagtoolException {
        if (context == null) {
            throw new DiagtoolException("Diagtool needs the application context");
        }
        if (instance == null) {
            instance = new Diagtool();
        }
        return instance;
    }

    public static synchronized Diagtool getInstance() throws DiagtoolException {
        if (instance == null) {
            throw new DiagtoolException("Diagtool not initialized");
        }
        return instance;
    }

    public synchronized int startStack(String eventName, String methodName) throws DiagtoolException {
        if (eventName == null || methodName == null) {
            throw new DiagtoolException("Invalid stack name");
        }
        int id = nextStackId++;
        openStacks.put(id, eventName + "/" + methodName);
        return id;
    }

    public synchronized void successStack(int stackId, String message) throws DiagtoolException {
        closeStack(stackId, "OK", message);
    }

    public synchronized void failStack(int stackId, String message) throws DiagtoolException {
        closeStack(stackId, "KO", message);
    }

    private void closeStack(int stackId, String status, String message) throws DiagtoolException {
        String name = openStacks.remove(stackId);
        if (name == null) {
            throw new DiagtoolException("Unknown stack " + stackId);
        }
        Log.trace(name, status + (message == null || message.isEmpty() ? "" : " " + message));
    }

    public synchronized void setInfo(String tag, Map<String, String> extendedFields) throws DiagtoolException {
        if (tag == null || extendedFields == null) {
            throw new DiagtoolException("Invalid info");
        }
        info.put(tag, new HashMap<>(extendedFields));
    }

    public synchronized void aggregate(String category, String key, String value, String aggregateKey,
                                       boolean isUniqueIndicator) throws DiagtoolException {
        if (category == null || key == null) {
            throw new DiagtoolException("Invalid indicator");
        }
        String slot = category + "." + key + (aggregateKey == null ? "" : "." + aggregateKey);
        String previous = aggregates.get(slot);
        if (isUniqueIndicator || previous == null) {
            aggregates.put(slot, value);
        } else {
            aggregates.put(slot, previous + "," + value);
        }
    }

}
