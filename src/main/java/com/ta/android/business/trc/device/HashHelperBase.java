package com.ta.android.business.trc.device;

import android.content.Context;

import com.ta.android.business.crypto.CryptoUtil;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import decoder.string.cipher.CharMixer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class HashHelperBase {

    // Opaque branch counters used by the obfuscated control flow.
    private static int branchState = 1;
    private static int branchCounter;
    private static char[] decodeTable = {};
    private static char gridSize = '\u0004';

    protected static String encodeBase64Hash(byte[] code) {
        int next = branchCounter + 121;
        branchState = next % 128;
        int parity = next % 2;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method
                .HASH_B64, false);
        String base64hash = decode("", (byte) 79, 5).intern();
        if (code != null) {
            new CryptoUtil();
            byte[] hashCode = CryptoUtil.hash(code);
            new CryptoUtil();
            base64hash = CryptoUtil.encodeBase64(hashCode, 0);
        } else {
            event.appendMessage(decode("", (byte) 54, 11).intern());
            event.fail();
            int step = branchCounter + 63;
            branchState = step % 128;
            int stepParity = step % 2;
        }
        return base64hash;
    }

    protected static byte[] readAsset(final Context context, final String fileName) throws
            IOException {
        int next = branchCounter + 93;
        branchState = next % 128;
        boolean even = next % 2 == 0;
        IOException failure;
        try {
            if (!even) {
                final InputStream stream = context.getAssets().open(fileName);
                final byte[] data = readStream(stream);
                stream.close();
                return data;
            }
            final InputStream stream = context.getAssets().open(fileName);
            final byte[] data = readStream(stream);
            stream.close();
            int unused = 72 / 0;
            return data;
        } catch (IOException e) {
            failure = e;
        }
        throw failure;
    }

    private static byte[] readStream(final InputStream inputStream) throws IOException {
        IOException failure;
        try {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final byte[] array = new byte[1024];
            final int next = branchState + 61;
            branchCounter = next % 128;
            final int parity = next % 2;
            int read;
            while (true) {
                read = inputStream.read(array);
                if (read == -1) {
                    break;
                }
                final int step = branchCounter + 81;
                branchState = step % 128;
                final int stepParity = step % 2;
                byteArrayOutputStream.write(array, 0, read);
            }
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            return byteArray;
        } catch (IOException e) {
            failure = e;
        }
        throw failure;
    }

    protected static byte[] readFile(final String path) throws IOException {
        final InputStream stream = new FileInputStream(path);
        final byte[] data = readStream(stream);
        stream.close();
        final int next = branchCounter + 61;
        branchState = next % 128;
        final int parity = next % 2;
        return data;
    }

    protected static String hashToString(byte[] code) {
        int next = branchCounter + 63;
        branchState = next % 128;
        MonitorEvent event;
        String hash;
        if (next % 2 == 0) {
            event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.HASH, true);
            hash = decode("", (byte) 45, 3).intern();
            if (code == null) {
                event.appendMessage(decode("", (byte) 54, 11).intern());
                event.fail();
                return hash;
            }
        } else {
            event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.HASH, false);
            hash = decode("", (byte) 79, 5).intern();
            if (code == null) {
                event.appendMessage(decode("", (byte) 54, 11).intern());
                event.fail();
                return hash;
            }
        }
        new CryptoUtil();
        hash = CryptoUtil.toHex(CryptoUtil.hash(code));
        final int step = branchState + 47;
        branchCounter = step % 128;
        final int parity = step % 2;
        return hash;
    }

    // Decodes an obfuscated string constant with a digraph substitution over the decode table.
    private static String decode(String encoded, byte shift, int length) {
        char[] source = null;
        int next = branchCounter + 109;
        branchState = next % 128;
        int parity = next % 2;
        if (encoded != null) {
            source = encoded.toCharArray();
            int step = branchCounter + 9;
            branchState = step % 128;
            int stepParity = step % 2;
        }
        char[] table = decodeTable;
        char size = gridSize;
        char[] decoded = new char[length];
        int odd = length % 2;
        if (odd != 0) {
            length--;
            decoded[length] = (char) (source[length] - shift);
        }
        if (length > 1) {
            for (int pos = 0; pos < length; pos += 2) {
                char first = source[pos];
                int pairPos = pos + 1;
                char second = source[pairPos];
                if (first == second) {
                    int step = branchCounter + 109;
                    branchState = step % 128;
                    int stepParity = step % 2;
                    decoded[pos] = (char) (first - shift);
                    decoded[pairPos] = (char) (second - shift);
                } else {
                    int firstRow = CharMixer.row(first, size);
                    int firstColumn = CharMixer.column(first, size);
                    int secondRow = CharMixer.row(second, size);
                    int secondColumn = CharMixer.column(second, size);
                    if (firstColumn == secondColumn) {
                        int shiftedFirst = CharMixer.shift(firstRow, size);
                        int shiftedSecond = CharMixer.shift(secondRow, size);
                        int firstIndex = CharMixer.index(shiftedFirst, firstColumn, size);
                        int secondIndex = CharMixer.index(shiftedSecond, secondColumn, size);
                        decoded[pos] = table[firstIndex];
                        decoded[pairPos] = table[secondIndex];
                    } else if (firstRow == secondRow) {
                        int step = branchState + 105;
                        branchCounter = step % 128;
                        int stepParity = step % 2;
                        int shiftedFirst = CharMixer.shift(firstColumn, size);
                        int shiftedSecond = CharMixer.shift(secondColumn, size);
                        int firstIndex = CharMixer.index(firstRow, shiftedFirst, size);
                        int secondIndex = CharMixer.index(secondRow, shiftedSecond, size);
                        decoded[pos] = table[firstIndex];
                        decoded[pairPos] = table[secondIndex];
                    } else {
                        int firstIndex = CharMixer.index(firstRow, secondColumn, size);
                        int secondIndex = CharMixer.index(secondRow, firstColumn, size);
                        decoded[pos] = table[firstIndex];
                        decoded[pairPos] = table[secondIndex];
                    }
                }
            }
        }
        return new String(decoded);
    }
}
