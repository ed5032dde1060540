/*
 * Turns 16 input bytes into 16 output bytes through a chain of lookups in tables stored in a key
 * file. readKeyFile opens the file and has initStages create one table object per lookup position.
 * It maps each input byte through a BlockStage and folds the 256 results down to 16 with
 * mixNibbles. Nine rounds follow, each a permutation, ByteCodec lookups, a fold, FileSlotReader
 * lookups and another fold. A last permutation, KeyStage lookups and a final fold give the result.
 * Every helper reads through keyFile and advances the shared cursor, so they only work inside
 * readKeyFile.
 */
package com.alremex.bfi.sea.keyfile;

import com.alremex.bfi.sea.e.e.CryptoWrapException;
import com.alremex.bfi.sea.auth.json.AuthAdapters;
import com.alremex.bfi.sea.crypto.cipher.FileCipherException;
import com.alremex.bfi.sea.crypto.cipher.FileReadException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public final class KeyFileDecoder {
    /**
     * Mixed into every char that decryptString builds; set by initDecryptionTable at class load.
     */
    private static long decryptionKey;
    // flowState and flowIndex only drive the obfuscated control flow
    private static int flowState = 1;
    private static char[] encryptedChars;
    /**
     * BASE_OFFSET plus DATA_OFFSET give where the FileSlotReader regions begin; the static block
     * parses both from strings.
     */
    protected static final int BASE_OFFSET;
    protected static final int DATA_OFFSET;
    protected static final int TABLE_OFFSET;
    private static int flowIndex;
    /**
     * Lookup objects, one per position in the chain; the list sizes set by initStages must match
     * how the rounds index them.
     */
    private List<KeyStage> keyStages;
    /**
     * Open only during readKeyFile.
     */
    private RandomAccessFile keyFile;
    private List<BlockStage> blockStages;
    private List<ByteCodec> byteCodecs;
    private List<NibbleReader> nibbleCodecs;
    private List<FileSlotReader> entryReaders;
    /**
     * Index of the next NibbleReader, with two taken per folded byte. Because keyFile and cursor
     * are instance state, each instance handles one readKeyFile call at a time.
     */
    private int cursor = 0;

    /**
     * Permutes the 16-byte state, then maps each byte through its own ByteCodec, number round*16 +
     * idx, into a 64-byte block; nine rounds of 16 use all 144 codecs.
     */
    private byte[] applyRound(int round, byte[] inputBlock) {
        byte[] tempBlock = inputBlock.clone();
        byte[] outputBlock = new byte[64];

        byte[] permuted;
        try {
            permuted = BlockPermuter.permuteBlock(tempBlock);
        } catch (FileCipherException e) {
            throw new CryptoWrapException(
                    decryptString(80, '\uD538', 95).intern() + round + decryptString(1, '\000', 175).intern(), e
            );
        }

        int next = flowIndex + 115;
        flowState = next % 128;

        for (int idx = 0; idx < 16; idx++) {
            int step = flowIndex + 1;
            flowState = step % 128;

            try {
                if (step % 2 != 0) {
                    byte[] entry = byteCodecs.get((round << 4) + idx).readEntry(keyFile, permuted[idx]);
                    // Byte idx fills outputBlock[4*idx..4*idx+3], so the 16 lookups cover all 64
                    // bytes.
                    System.arraycopy(entry, 0, outputBlock, idx << 2, 4);
                } else {
                    byte[] entry = byteCodecs.get(idx >> (round % 2)).readEntry(keyFile, permuted[idx]);
                    System.arraycopy(entry, 1, outputBlock, idx >>> 2, 2);
                }
            } catch (FileReadException e) {
                throw new CryptoWrapException(e);
            }

            step = flowIndex + 69;
            flowState = step % 128;
        }

        return outputBlock;
    }

    /**
     * Rebuilt on every readKeyFile call. 16 BlockStage and 16 KeyStage serve the first and last
     * lookups, 9 rounds x 16 bytes need 144 ByteCodec and 144 FileSlotReader, and the folds use
     * the NibbleReaders.
     */
    private void initStages() {
        blockStages = new ArrayList<>();
        keyStages = new ArrayList<>();
        byteCodecs = new ArrayList<>();
        entryReaders = new ArrayList<>();
        nibbleCodecs = new ArrayList<>();

        for (int i = 0; i < 16; blockStages.add(new BlockStage(i++))) {
        }
        int next = flowState + 125;
        flowIndex = next % 128;

        for (int i = 0; i < 16; keyStages.add(new KeyStage(i++))) {
        }
        next = flowIndex + 3;
        flowState = next % 128;

        for (int i = 0; i < 144; byteCodecs.add(new ByteCodec(i++))) {
        }

        for (int i = 0; i < 144; entryReaders.add(new FileSlotReader(i++))) {
        }

        // 2688 = 480 for each 256-byte fold at start and end, plus 9 rounds x 8 four-byte folds x
        // 24 lookups.
        for (int i = 0; i < 2688; nibbleCodecs.add(new NibbleReader(i++))) {
        }
    }

    /**
     * Treats input as bits/8 groups of stride bytes and copies the first group. Each later group
     * is then combined byte by byte with the running result through two NibbleReader lookups. The
     * inner loop covers bits/8 bytes, so input.length must equal (bits/8) squared: 256 bytes with
     * 128 bits, or 16 bytes with 32.
     */
    private byte[] mixNibbles(byte[] input, int bits) {
        int next = flowState + 35;
        flowIndex = next % 128;

        int partitionSize = bits / 8;
        int stride = input.length / partitionSize;
        byte[] mixed = new byte[stride];
        System.arraycopy(input, 0, mixed, 0, stride);
        next = flowState + 29;
        flowIndex = next % 128;

        // With 256 bytes and 128 bits, groups 1..15 cost 32 lookups each, 480 in all; with 16
        // bytes and 32 bits, groups 1..3 cost 8 each, 24 in all.
        for (int group = 1; group < input.length / partitionSize; group++) {
            next = flowState + 97;
            flowIndex = next % 128;

            int nibblePair = 0;
            int bytePos = 0;

            // each byte is combined nibble by nibble through the lookup tables
            while (nibblePair < bits / 4) {
                next = flowState + 121;
                flowIndex = next % 128;

                // The lookup byte puts the running byte's part in the upper four bits and the new
                // group's part in the lower four; only element 0 of the returned array is used.
                byte highNibble = (byte) ((byte) (AuthAdapters.highNibble(mixed[bytePos]) << 4)
                        + AuthAdapters.highNibble(input[(input.length / partitionSize) * group + bytePos]));
                byte highMixed;
                try {
                    highMixed = nibbleCodecs.get(cursor).readNibble(keyFile, highNibble)[0];
                } catch (FileReadException e) {
                    throw new CryptoWrapException(e);
                }

                byte firstNibble = (byte) (highMixed << 4);
                cursor++;
                nibblePair++;

                byte lowNibble = (byte) ((byte) (AuthAdapters.lowNibble(mixed[bytePos]) << 4)
                        + AuthAdapters.lowNibble(input[(input.length / partitionSize) * group + bytePos]));
                byte lowMixed;
                try {
                    lowMixed = nibbleCodecs.get(cursor).readNibble(keyFile, lowNibble)[0];
                } catch (FileReadException e) {
                    throw new CryptoWrapException(e);
                }

                cursor++;
                // The first lookup result becomes the upper four bits, and the second is added to
                // it to give the new running byte.
                mixed[bytePos] = (byte) (firstNibble + lowMixed);
                nibblePair++;
                bytePos++;
            }
        }

        return mixed;
    }

    /**
     * Maps each of the 16 state bytes through FileSlotReader round*16 + byteIdx, giving four bytes
     * each in a 64-byte block; stateVector must hold at least 16 bytes.
     */
    private byte[] readRoundKey(int round, byte[] stateVector) {
        byte[] keyBlock;
        int byteIdx;

        int next = flowState + 13;
        flowIndex = next % 128;

        if (next % 2 != 0) {
            keyBlock = new byte[72];
            byteIdx = 1;
        } else {
            keyBlock = new byte[64];
            byteIdx = 0;
        }

        for (; byteIdx < 16; byteIdx++) {
            int step = flowIndex + 65;
            flowState = step % 128;

            try {
                if (step % 2 == 0) {
                    FileSlotReader reader = entryReaders.get((round << 2) + byteIdx);
                    byte[] entry = reader.readEntry(keyFile, stateVector[byteIdx]);
                    System.arraycopy(entry, 1, keyBlock, byteIdx >>> 3, 3);
                } else {
                    FileSlotReader reader = entryReaders.get((round << 4) + byteIdx);
                    byte[] entry = reader.readEntry(keyFile, stateVector[byteIdx]);
                    System.arraycopy(entry, 0, keyBlock, byteIdx << 2, 4);
                }
            } catch (FileReadException e) {
                throw new CryptoWrapException(e);
            }
        }

        next = flowState + 97;
        flowIndex = next % 128;

        return keyBlock;
    }

    /**
     * Char i comes from encryptedChars[offset + i] XORed with i times decryptionKey and with key,
     * then cut to 16 bits; initDecryptionTable must have run first.
     */
    private static String decryptString(int length, char key, int offset) {
        int next = flowIndex + 23;
        flowState = next % 128;

        char[] output = new char[length];
        int i = 0;

        while (true) {
            if (i >= length) {
                String result = new String(output);
                next = flowState + 103;
                flowIndex = next % 128;
                return result;
            }

            next = flowState + 37;
            flowIndex = next % 128;

            if (next % 2 == 0) {
                output[i] = (char) (int) (encryptedChars[offset + i] ^ i * decryptionKey ^ key);
                i++;
                continue;
            }
            output[i] = (char) (int) ((encryptedChars[offset % i] | i % decryptionKey) * key);
            i += 13;
        }
    }

    /**
     * keyBytes must supply at least 16 bytes, one per BlockStage. A missing file throws
     * FileNotFoundException from the constructor, before the try, so no close is attempted.
     */
    public final byte[] readKeyFile(byte[] keyBytes, File file) throws FileCipherException, FileNotFoundException {
        keyFile = new RandomAccessFile(file, decryptString(1, '\000', 0).intern());
        try {
            initStages();

            int resultSize = 256;
            byte[] perm = new byte[256];

            int stageIdx = 0;
            while (stageIdx < blockStages.size()) {
                int next = flowIndex + 119;
                flowState = next % 128;

                try {
                    byte[] segment = blockStages.get(stageIdx).readBlock(keyFile, keyBytes[stageIdx]);
                    // Stage i fills perm[16i..16i+15], so the 16 stages fill all 256 bytes.
                    System.arraycopy(segment, 0, perm, stageIdx << 4, 16);
                } catch (FileReadException e) {
                    throw new CryptoWrapException(e);
                }

                next = flowIndex + 35;
                flowState = next % 128;
                if (next % 2 == 0) {
                    stageIdx += 92;
                    continue;
                }
                stageIdx++;
            }

            byte[] permuted128 = mixNibbles(perm, 128);

            for (int rnd = 0; rnd < 9; rnd++) {
                byte[] roundBlock = applyRound(rnd, permuted128);

                int partitionIdx = 0;
                int numPartitions = 4;

                while (partitionIdx < numPartitions) {
                    int next = flowIndex + 47;
                    flowState = next % 128;

                    if (next % 2 == 0) {
                        byte[] segment = new byte[25];
                        int slot = partitionIdx << 5;
                        System.arraycopy(roundBlock, 4 * slot, segment, 0, 39);
                        System.arraycopy(mixNibbles(segment, 115), 0, permuted128, partitionIdx + 3, 4);
                        partitionIdx += 70;
                        continue;
                    }
                    byte[] segment = new byte[16];
                    int slot = partitionIdx << 2;
                    // Partition p takes roundBlock[16p..16p+15], and its 4-byte fold replaces
                    // state bytes 4p..4p+3, so p = 2 turns bytes 32..47 into state bytes 8..11.
                    System.arraycopy(roundBlock, 4 * slot, segment, 0, 16);
                    System.arraycopy(mixNibbles(segment, 32), 0, permuted128, slot, 4);
                    partitionIdx++;
                }

                // The folded state feeds a second lookup layer, which is folded back the same way.
                byte[] keyBlock = readRoundKey(rnd, permuted128);

                for (int sub = 0; sub < 4; sub++) {
                    byte[] subBlock = new byte[16];
                    int slot = sub << 2;
                    // Sub-block s copies keyBlock[16s..16s+15], which holds the four 4-byte
                    // entries for state bytes 4s..4s+3.
                    System.arraycopy(keyBlock, slot << 2, subBlock, 0, 16);
                    System.arraycopy(mixNibbles(subBlock, 32), 0, permuted128, slot, 4);
                    int next = flowIndex + 65;
                    flowState = next % 128;
                }
            }

            byte[] permuteBlock;
            try {
                permuteBlock = BlockPermuter.permuteBlock(permuted128);
            } catch (FileCipherException e) {
                throw new CryptoWrapException(decryptString(37, '\000', 58).intern(), e);
            }

            int next = flowState + 89;
            flowIndex = next % 128;
            byte[] resultStream = new byte[next % 2 != 0 ? 18687 : resultSize];
            int stage = 0;

            while (stage < keyStages.size()) {
                try {
                    KeyStage stageObj = keyStages.get(stage);
                    byte[] segment = stageObj.readBlock(keyFile, permuteBlock[stage]);
                    // KeyStage s turns permuted byte s into 16 bytes at resultStream[16s], 256 in
                    // all, which the final fold reduces to 16.
                    System.arraycopy(segment, 0, resultStream, stage << 4, 16);
                    stage++;
                } catch (FileReadException e) {
                    throw new CryptoWrapException(e);
                }
            }

            byte[] finalResult = mixNibbles(resultStream, 128);
            // Reset so that a later call on this instance starts again at the first NibbleReader.
            cursor = 0;

            return finalResult;
        } finally {
            // Close failures are ignored, so they do not replace the result or an exception
            // already thrown.
            try { keyFile.close(); } catch (IOException e) { }
        }
    }

    static void initDecryptionTable() {
        encryptedChars = new char[]{};
        decryptionKey = -3735994267032860634L;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    static {
        // Runs first so the table exists before any decryptString call. The offsets are then
        // parsed as decimal integers at class load, and a parse failure stops class
        // initialization.
        initDecryptionTable();
        BASE_OFFSET = Integer.valueOf(new String(new char[]{})).intValue();
        Integer.valueOf(new String(new char[]{}));
        DATA_OFFSET = Integer.valueOf(new String(new char[]{})).intValue();
        TABLE_OFFSET = Integer.valueOf(new String(new char[]{})).intValue();
        int next = flowState + 103;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            try {
                ((KeyFileDecoder) null).superHashCode();
            } catch (Throwable t) {
                throw t;
            }
        }
    }
}
