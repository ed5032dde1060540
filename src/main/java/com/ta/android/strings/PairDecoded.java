package com.ta.android.strings;

import com.alremex.bfi.sea.e.e.CryptoMessageException;

import decode.cipher.support.CharMixer;

public final class PairDecoded extends CryptoMessageException {

    private static int flowState;
    private static int flowCounter = 1;
    private static char[] table = {};
    private static char gridKey = '\u0004';

    public PairDecoded(String message) {
        super(decodePairs("", (byte) 115, 35).intern() + message);
    }

    // Decodes char pairs by their positions in a grid, like a Playfair cipher.
    private static String decodePairs(String in, byte delta, int len) {
        char[] input = null;
        if (in != null) {
            int next = flowState + 57;
            flowCounter = next % 128;
            input = in.toCharArray();
        }
        char[] ram = table;
        char fill = gridKey;
        char[] out = new char[len];
        if (len % 2 != 0) {
            len--;
            out[len] = (char) (input[len] - delta);
        }
        if (len > 1) {
            int idx = 0;
            while (idx < len) {
                char first = input[idx];
                int pairIdx = idx + 1;
                char second = input[pairIdx];
                if (first == second) {
                    int next = flowCounter + 45;
                    flowState = next % 128;
                    out[idx] = (char) (first - delta);
                    out[pairIdx] = (char) (second - delta);
                } else {
                    int row1 = CharMixer.rowOf(first, fill);
                    int col1 = CharMixer.columnOf(first, fill);
                    int row2 = CharMixer.rowOf(second, fill);
                    int col2 = CharMixer.columnOf(second, fill);
                    if (col1 != col2) {
                        if (row1 == row2) { //same row
                            int next = flowState + 7;
                            flowCounter = next % 128;
                            int shifted1 = CharMixer.nextPosition(col1, fill);
                            int shifted2 = CharMixer.nextPosition(col2, fill);
                            int cell1 = CharMixer.indexAt(row1, shifted1, fill);
                            int cell2 = CharMixer.indexAt(row2, shifted2, fill);
                            out[idx] = ram[cell1];
                            out[pairIdx] = ram[cell2];
                            int after = flowState + 109;
                            flowCounter = after % 128;
                        } else {
                            int cell1 = CharMixer.indexAt(row1, col2, fill);
                            int cell2 = CharMixer.indexAt(row2, col1, fill);
                            out[idx] = ram[cell1];
                            out[pairIdx] = ram[cell2];
                        }
                    } else { //same column
                        int shifted1 = CharMixer.nextPosition(row1, fill);
                        int shifted2 = CharMixer.nextPosition(row2, fill);
                        int cell1 = CharMixer.indexAt(shifted1, col1, fill);
                        int cell2 = CharMixer.indexAt(shifted2, col2, fill);
                        out[idx] = ram[cell1];
                        out[pairIdx] = ram[cell2];
                    }
                }
                idx += 2; //increment by 2, since we use two character windows
                int next = flowState + 115;
                flowCounter = next % 128;
            }
        }
        String result = new String(out);
        int after = flowState + 117;
        flowCounter = after % 128;
        return result;
    }
}
