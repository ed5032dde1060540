/*
 * Reads single 4-bit values from a key file region chosen by block index. Each block spans 128
 * bytes and starts 147456 bytes past KeyFileDecoder's base and data offsets. A null file or an I/O
 * failure becomes an exception whose message comes from decodeString.
 */
package com.alremex.bfi.sea.keyfile;

import java.io.IOException;
import java.io.RandomAccessFile;

import com.alremex.bfi.sea.e.e.CryptoRuntimeException;
import com.alremex.bfi.sea.crypto.cipher.FileReadException;

public final class NibbleReader {

    private static long xorKey = 6456152056245798505L;

    private static int stateCounter = 1;

    private static int opCounter;

    private int blockIndex;

    public NibbleReader(int blockIndex) {
        this.blockIndex = blockIndex;
    }

    // Reads one 4-bit value: two values are packed per byte, even indices in the high nibble.
    public final byte[] readNibble(RandomAccessFile file, byte logicalIndex) throws FileReadException {
        if (file == null) {
            throw new FileReadException(decodeString("")
                    .intern());
        }
        byte[] nibble = new byte[1];
        try {
            // For example, blockIndex 2 seeks to 147456 + 256 bytes past the two offsets.
            long absolutePos = KeyFileDecoder.BASE_OFFSET + KeyFileDecoder.DATA_OFFSET + 147456 + blockIndex * 128;

            file.seek(absolutePos);
            // The index is masked to 0..255, so one 128-byte block holds up to 256 values. For
            // example, index 7 skips 3 bytes and takes the low nibble.
            int skip = (logicalIndex & 0xFF) / 2;
            file.skipBytes(skip);
            byte b = (byte) file.readByte();
            // For a negative odd byte, % 2 gives -1, which still selects the low nibble, so the
            // parity matches the unsigned index.
            if (!(logicalIndex % 2 == 0)) {
                b &= 0x0F;
            } else {
                stateCounter = (opCounter + 25) % 128;
                // Masking after the shift drops the sign bits that a byte above 0x7F would carry
                // in.
                b = (byte) ((b >> 4) & 0x0F);
            }
            nibble[0] = b;
            opCounter = (stateCounter + 11) % 128;
            if ((opCounter % 2) != 0) {
                // deliberate null dereference on odd counter state
                int length = ((Object[]) null).length;
            }
            stateCounter = (opCounter + 101) % 128;

        } catch (IOException e) {
            // The block index is appended to the decoded message.
            throw new CryptoRuntimeException(decodeString("")
                    .intern() + blockIndex);
        }
        return nibble;
    }

    /**
     * The first char is the key. Each later char at position i is XORed with i * key and the low
     * 16 bits of xorKey, so the output is one char shorter than the input.
     */
    private static String decodeString(String str) {

        stateCounter = (opCounter + 99) % 128;
        boolean y = stateCounter % 2 == 0;
        if (y) {
            // deliberate division by zero on even counter state
            int trap = 55 / 0;
        }
        char[] c = str != null ? str.toCharArray() : null;

        char mask = c[0];
        char[] d = new char[c.length - 1];
        for (int i = 1; i < c.length; i++) {
            int idx = i - 1;
            d[idx] = (char) (c[i] ^ (i * mask) ^ xorKey);
        }
        String res = new String(d);
        stateCounter = (opCounter + 93) % 128;
        return res;
    }
}
