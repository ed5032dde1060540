/*
 * Shows a long toast from the main thread when two decoded string constants differ.
 * buildTypeWarning uses the parity of a static counter to pick which pair of constants to compare.
 * It decodes each constant with the table-walking decode and, on a mismatch, posts a
 * BuildTypeWarningTask to the main looper. The task decodes its message through BlockCipher before
 * calling Toast. The static counters flowState and flowIndex, and the task's own pair, are
 * advanced mod 128 as the code runs, so which branch is taken depends on earlier calls.
 */
package com.ta.android.monitoring;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import text.cipher.block.BlockCipher;

public class Utils {
    private static int keyOffset = -653918683;
    private static int charOffset = -152740214;
    private static int flowState;
    private static int flowIndex = 1;
    private static byte[] byteTable = {};
    private static int shift = 123;
    private static short[] shortTable;


    public static void buildTypeWarning(final Context context) {
        // The parity of this sum selects the pair of constants to compare, and the remainder mod
        // 128 goes to flowIndex. For example, with flowState at 0 the sum is 23, which is odd, so
        // the first pair is used.
        int state = flowState + 23;
        flowIndex = state % 128;
        boolean differs;
        if(state % 2 != 0) {
            differs = !decode(653918683, (byte)0, (short)-91, 152740328, -116).intern().equals(decode(653918683, (byte)0, (short)-91, 152740328, -116).intern());
        } else {
            differs = !decode(653918683, (byte)0, (short)14, 152740328, 122).intern().equals(decode(653918683, (byte)1, (short)2, 152740328, 34).intern());
        }

        // Posting to a Handler on the main looper lets the toast be shown even when this method is
        // called off the main thread.
        if (differs) {
            (new Handler(Looper.getMainLooper())).post(new BuildTypeWarningTask(context));
        }

        int next = flowState + 69;
        flowIndex = next % 128;
    }

    // Decodes a string constant from the byte or short table
    private static String decode(int index, byte mask, short delta, int charBase, int length) {
        StringBuilder builder = new StringBuilder();
        // The count is read from the table instead only when this sum is -1. With shift at 123
        // that needs a length of -124; a length of -116 gives a count of 7.
        int count = length + shift;
        boolean countFromTable;
        if(count == -1) {
            int state = flowState + 81;
            flowIndex = state % 128;
            countFromTable = true;
        } else {
            countFromTable = false;
        }

        if(countFromTable) {
            int state = flowIndex + 1;
            flowState = state % 128;
            // shortTable is read only when byteTable is null. Either entry gets shift added and is
            // narrowed back to byte or short.
            if(byteTable == null) {
                count = (short) (shortTable[keyOffset + index] + shift);
            } else {
                count = (byte) (byteTable[keyOffset + index] + shift);
            }
        }

        if(count > 0) {
            // Characters are read backwards, starting count - 2 entries past index plus keyOffset,
            // or one further when the count itself came from the table.
            int position = index + count - 2 + keyOffset;
            if(countFromTable) {
                int state = flowState + 43;
                flowIndex = state % 128;
                position++;
            }
            // The first character comes straight from charBase plus charOffset, with no table
            // lookup.
            char current = (char) (charBase + charOffset);
            builder.append(current);

            for(int i = 1; i < count; ++i) {
                if(byteTable != null) {
                    // Each later character is the previous one plus the delta-shifted, masked
                    // entry, so characters build up as running sums. A count of 1 yields only the
                    // first character, and a count of 0 or less yields an empty string.
                    current += (byte) (byteTable[position] + delta) ^ mask;
                } else {
                    current += (short) (shortTable[position] + delta) ^ mask;
                    int state = flowState + 15;
                    flowIndex = state % 128;
                }
                --position;

                builder.append(current);
            }
        }

        return builder.toString();
    }

    // Shows the build type warning as a toast on the main thread
    private static final class BuildTypeWarningTask implements Runnable {
        private static int toastFlowState;
        private static int toastIndex = 1;
        private static int[] keyTable = {};
        private final Context context;

        BuildTypeWarningTask(Context context) {
            this.context = context;
        }

        // Decodes a string constant through the block cipher
        private static String decode(int[] data, int length) {
            // The counter's parity selects the buffer sizes and the starting index.
            int state = toastFlowState + 91;
            toastIndex = state % 128;
            int parity = state % 2;
            char[] block;
            char[] chars;
            int index;
            int[] key;
            if(parity == 0) {
                block = new char[2];
                chars = new char[data.length - 0];
                key = (int[])keyTable.clone();
                index = 1;
            } else {
                block = new char[4];
                chars = new char[data.length << 1];
                key = (int[])keyTable.clone();
                index = 0;
            }

            // Each pass unpacks two ints into four 16-bit chars, high half first. It runs them
            // through BlockCipher.process with a clone of keyTable, so keyTable itself is left as
            // is whatever process does to its key array.
            while(index < data.length) {
                block[0] = (char)(data[index] >> 16);
                block[1] = (char)data[index];
                block[2] = (char)(data[index + 1] >> 16);
                block[3] = (char)data[index + 1];
                BlockCipher.process(block, key, false);
                chars[(index << 1)] = block[0];
                chars[(index << 1) + 1] = block[1];
                chars[(index << 1) + 2] = block[2];
                chars[(index << 1) + 3] = block[3];
                index += 2;
            }

            // Only the first length chars are kept, trimming any extra chars the last block
            // produced.
            String result = new String(chars, 0, length);
            int next = toastIndex + 121;
            toastFlowState = next % 128;
            return result;
        }

        @Override
        public final void run() {
            int state = toastIndex + 45;
            toastFlowState = state % 128;
            // The duration argument 1 is Toast.LENGTH_LONG.
            Toast.makeText(context, decode(new int[]{}, 46).intern(), 1).show();
            int next = toastIndex + 53;
            toastFlowState = next % 128;
        }
    }

}
