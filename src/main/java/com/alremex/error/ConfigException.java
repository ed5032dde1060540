package com.alremex.error;

import util.strings.cipher.CipherStep;

public final class ConfigException extends Exception {
    private static int flowCounter = 1;
    private static int flowOffset;
    private static int intMask;
    private static long longMask;
    private static char charMask = '\u4464';

    public ConfigException(String message) {
        super(decode("", -876290542, '\u3717', "\u0000\u0000\u0000\u0000", "").intern() + message);
    }

    // Decodes a protected string; both state arrays are advanced by CipherStep for every character
    private static String decode(String data, int delta, char mask, String state, String key) {
        int step = flowOffset + 19;
        flowCounter = step % 128;
        char[] keyChars = null;
        if (key != null) {
            step = flowCounter + 95;
            flowOffset = step % 128;
            keyChars = key.toCharArray();
        }
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] dataChars = null;
        if (data != null) {
            dataChars = data.toCharArray();
            step = flowCounter + 113;
            flowOffset = step % 128;
        }

        char[] keyState = keyChars.clone();
        char[] stepState = stateChars.clone();
        keyState[0] = (char) (mask ^ keyState[0]);
        stepState[2] += (char) delta;
        int length = dataChars.length;
        char[] result = new char[length];

        for (int i = 0; i < length; i++) {
            CipherStep.mix(keyState, stepState, i);
            result[i] = (char) (int) (dataChars[i] ^ keyState[(i + 3) % 4] ^ longMask ^ intMask ^ charMask);
        }

        return new String(result);
    }
}
