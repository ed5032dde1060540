package com.ta.android.business.error;

import com.ta.android.business.sync.fido.ErrorPayload;
import com.ta.android.monitoring.Monitor;

import cipher.grid.util.CharMixer;

/**
 * Wraps an error payload in a local error object
 *
 */
public final class WrappedError extends BaseError {

    private static char[] table = {};
    private static char width = '\u0004';

    private ErrorPayload source;

    /**
     * @param source Wrapped error object
     * @param method Method used for the process that prompt the error
     */
    public WrappedError(ErrorPayload source, Monitor.Method method) {
        super(decode("", (byte) 88, 19).intern() + source, method);
        this.source = source;
    }

    // Decodes an obfuscated string by pairs of characters looked up in a grid table
    private static String decode(String input, byte shift, int length) {
        char[] chars = input != null ? input.toCharArray() : null;
        char[] grid = table;
        char size = width;
        char[] out = new char[length];
        int i = 0;
        // an odd trailing character is only shifted
        if (length % 2 != 0) {
            length--;
            out[length] = (char) (chars[length] - shift);
        }
        if (length > 1) {
            for (; i < length; i += 2) {
                char first = chars[i];
                int next = i + 1;
                char second = chars[next];
                if (first != second) {
                    int firstRow = CharMixer.row(first, size);
                    int firstColumn = CharMixer.column(first, size);
                    int secondRow = CharMixer.row(second, size);
                    int secondColumn = CharMixer.column(second, size);
                    if (firstColumn != secondColumn) {
                        if (firstRow == secondRow) {
                            int shiftedFirst = CharMixer.shift(firstColumn, size);
                            int shiftedSecond = CharMixer.shift(secondColumn, size);
                            int firstIndex = CharMixer.index(firstRow, shiftedFirst, size);
                            int secondIndex = CharMixer.index(secondRow, shiftedSecond, size);
                            out[i] = grid[firstIndex];
                            out[next] = grid[secondIndex];
                        } else {
                            int firstIndex = CharMixer.index(firstRow, secondColumn, size);
                            int secondIndex = CharMixer.index(secondRow, firstColumn, size);
                            out[i] = grid[firstIndex];
                            out[next] = grid[secondIndex];
                        }
                    } else {
                        int shiftedFirst = CharMixer.shift(firstRow, size);
                        int shiftedSecond = CharMixer.shift(secondRow, size);
                        int firstIndex = CharMixer.index(shiftedFirst, firstColumn, size);
                        int secondIndex = CharMixer.index(shiftedSecond, secondColumn, size);
                        out[i] = grid[firstIndex];
                        out[next] = grid[secondIndex];
                    }
                } else {
                    out[i] = (char) (first - shift);
                    out[next] = (char) (second - shift);
                }
            }
        }
        return new String(out);
    }

    /**
     * @return Original error object
     */
    public final ErrorPayload getSource() {

        return source;
    }
}
