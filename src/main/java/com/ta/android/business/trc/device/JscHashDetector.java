package com.ta.android.business.trc.device;

import android.content.Context;

import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.IOException;

public final class JscHashDetector extends HashHelperBase {
	// Constants
	private static char key = (char)5;
	private static char[] table = {};

	// Variables
	private final Context context;

	/**
	 * Constructor
	 * @param context The Context to use
	 */
	public JscHashDetector(Context context) {
		this.context = context;
	}

	/**
	 * Computes a hash over three assets.
	 * @return
	 * 	Encoded hash of the combined contents, or a fallback string when reading fails.
	 */
	public final String computeHash() {

		// Create Event
		final MonitorEvent event =
				Monitor.createEvent(Monitor.Tags.SDK.getTag(),
						Monitor.Method.HASH_OF_JSC_DETECTOR,
						false);

        try {
			byte[] first = HashHelperBase.readAsset(this.context, JscHashDetector.decodeString2("", (byte) 17, 28).intern());
			byte[] second = HashHelperBase.readAsset(this.context, JscHashDetector.decodeString2("", (byte) 37, 29).intern());
			byte[] third = HashHelperBase.readAsset(this.context, JscHashDetector.decodeString2("", (byte) 38, 32).intern());
			byte[] combined = new byte[((first.length + second.length) + third.length)];
			System.arraycopy(first, 0, combined, 0, first.length);
			System.arraycopy(second, 0, combined, first.length, second.length);
			System.arraycopy(third, 0, combined, (first.length + second.length), third.length);
			return HashHelperBase.encodeBase64Hash(combined);
		} catch(IOException ex) {
			event.appendMessage(ex.getMessage());
			event.fail();
			return JscHashDetector.decodeString2("", (byte) 75, 5).intern();
		}
	}

    private static String decodeString2(String encoded, byte offset, int length) {
        char[] chars;
        if (encoded != null) {
            chars = encoded.toCharArray();
        } else {
            chars = null;
        }
		char[] lookup = table;
		char mixKey = key;
		char[] result = new char[length];
		// An odd last character is only shifted back
		if (length % 2 != 0) {
			length--;
			result[length] = (char)(chars[length] - offset);
		}
		if (length > 1) {
			for (int pos = 0; pos < length; pos += 2) {
				char first = chars[pos];
				int nextPos = pos + 1;
				char second = chars[nextPos];
				if (first != second) {
					int firstRow = strings.cipher.core.CharMixer.rowOf(first, mixKey);
					int firstColumn = strings.cipher.core.CharMixer.columnOf(first, mixKey);
					int secondRow = strings.cipher.core.CharMixer.rowOf(second, mixKey);
					int secondColumn = strings.cipher.core.CharMixer.columnOf(second, mixKey);
					if (firstColumn != secondColumn) {
						if (firstRow == secondRow) {
							// Same row: advance the columns
							int firstNext = strings.cipher.core.CharMixer.advance(firstColumn, mixKey);
							int secondNext = strings.cipher.core.CharMixer.advance(secondColumn, mixKey);
							int firstCell = strings.cipher.core.CharMixer.cellAt(firstRow, firstNext, mixKey);
							int secondCell = strings.cipher.core.CharMixer.cellAt(secondRow, secondNext, mixKey);
							result[pos] = lookup[firstCell];
							result[nextPos] = lookup[secondCell];
						} else {
							// Different row and column: swap the columns
							int firstCell = strings.cipher.core.CharMixer.cellAt(firstRow, secondColumn, mixKey);
							int secondCell = strings.cipher.core.CharMixer.cellAt(secondRow, firstColumn, mixKey);
							result[pos] = lookup[firstCell];
							result[nextPos] = lookup[secondCell];
						}
					} else {
						// Same column: advance the rows
						int firstNext = strings.cipher.core.CharMixer.advance(firstRow, mixKey);
						int secondNext = strings.cipher.core.CharMixer.advance(secondRow, mixKey);
						int firstCell = strings.cipher.core.CharMixer.cellAt(firstNext, firstColumn, mixKey);
						int secondCell = strings.cipher.core.CharMixer.cellAt(secondNext, secondColumn, mixKey);
						result[pos] = lookup[firstCell];
						result[nextPos] = lookup[secondCell];
					}
				} else {
					result[pos] = (char)(first - offset);
					result[nextPos] = (char)(second - offset);
				}
			}
		}
        return new String(result);
    }
}
