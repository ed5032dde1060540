/*
 * Reads 4-byte entries from a key file, where each reader owns a 1024-byte region of 256 entries
 * selected by an unsigned byte. The region for reader index starts at KeyFileDecoder.BASE_OFFSET +
 * DATA_OFFSET + index*1024. KeyFileDecoder builds 144 readers and calls readEntry with its open
 * RandomAccessFile. unscrambleWords builds the exception messages by deciphering packed character
 * data with CharBlockCipher.
 */
package com.alremex.bfi.sea.keyfile;

import com.alremex.bfi.sea.e.e.CryptoRuntimeException;
import com.alremex.bfi.sea.crypto.cipher.FileReadException;
import decoder.text.block.CharBlockCipher;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileSlotReader {
    // flowState and flowIndex only drive the obfuscated control flow
    private static int flowState = 1;
    private static int flowIndex;
    /**
     * Key for unscrambleWords; a clone is passed on each call, so any change decipher makes to its
     * key argument stays off this array.
     */
    private static int[] cipherKey = {};
    /**
     * Selects this reader's 1024-byte region and is fixed at construction.
     */
    private final int index;

    public FileSlotReader(int id) {
        this.index = id;
    }

    /**
     * colorIndices packs two chars per int, high 16 bits first, and each step reads ints i and
     * i+1, so the count must be even. length sets how many decoded chars form the result and must
     * not exceed twice the int count.
     */
    private static String unscrambleWords(int[] colorIndices, int length) {
        int next = flowState + 103;
        flowIndex = next % 128;

        char[] block;
        char[] byteBuffer;
        int[] key;
        int i;

        if (next % 2 != 0) {
            block = new char[5];
            byteBuffer = new char[colorIndices.length % 0];
            key = cipherKey.clone();
            i = 1;
        } else {
            block = new char[4];
            byteBuffer = new char[colorIndices.length << 1];
            key = cipherKey.clone();
            i = 0;
        }

        next = flowState + 103;
        flowIndex = next % 128;

        // every two ints hold four chars, deciphered block by block
        for (; i < colorIndices.length; i += 2) {
            block[0] = (char) (colorIndices[i] >> 16);
            block[1] = (char) colorIndices[i];
            int following = i + 1;
            block[2] = (char) (colorIndices[following] >> 16);
            block[3] = (char) colorIndices[following];
            CharBlockCipher.decipher(block, key, false);
            // The int pair starting at i yields chars 2i..2i+3, so the pair at i = 2 fills
            // byteBuffer[4..7].
            int offset = i << 1;
            byteBuffer[offset] = block[0];
            byteBuffer[offset + 1] = block[1];
            byteBuffer[offset + 2] = block[2];
            byteBuffer[offset + 3] = block[3];
        }

        String result = new String(byteBuffer, 0, length);
        next = flowState + 111;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            try {
                ((FileSlotReader) null).superHashCode();
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Returns a fresh 4-byte array holding entry number entry & 255 of this reader's region. A
     * null file gives FileReadException, and an I/O failure gives CryptoRuntimeException carrying
     * index.
     */
    public final byte[] readEntry(RandomAccessFile file, byte entry) throws FileReadException {
        int next = flowState + 123;
        flowIndex = next % 128;

        if (next % 2 != 0) {
            try {
                ((FileSlotReader) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }

        if (file != null) {
            byte[] entryBuffer = new byte[4];

            try {
                int base = KeyFileDecoder.BASE_OFFSET;
                int dataOffset = KeyFileDecoder.DATA_OFFSET;
                int bufferOffset = index * 1024;
                int totalOffset = base + dataOffset + bufferOffset;

                file.seek(totalOffset);
                // Masking makes the byte unsigned before scaling by 4: entry (byte)0x81 becomes
                // 129, so 516 bytes are skipped, and with index 2 the read starts at base + data +
                // 2048 + 516.
                int skipOffset = (entry & 255) << 2;

                file.skipBytes(skipOffset);
                file.read(entryBuffer, 0, 4);
            } catch (IOException e) {
                throw new CryptoRuntimeException(unscrambleWords(new int[]{}, 57).intern() + index);
            }

            next = flowIndex + 29;
            flowState = next % 128;
            return entryBuffer;
        } else {
            throw new FileReadException(unscrambleWords(new int[]{}, 54).intern());
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
