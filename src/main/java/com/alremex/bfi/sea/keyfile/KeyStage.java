package com.alremex.bfi.sea.keyfile;

import java.io.RandomAccessFile;

import com.alremex.bfi.sea.crypto.cipher.FileReadException;

// Reads one 16-byte entry of the last table stage: 16 tables of 256 entries after the BlockStage tables.
public final class KeyStage {

    private final int index;

    public KeyStage(int index) {
        this.index = index;
    }

    public final byte[] readBlock(RandomAccessFile file, byte entry) throws FileReadException {
        return BlockStage.readTableEntry(file, KeyFileDecoder.TABLE_OFFSET + (16 + index) * 4096, entry, 16, 16 + index);
    }
}
