package com.alremex.bfi.sea.keyfile;

import java.io.RandomAccessFile;

import com.alremex.bfi.sea.crypto.cipher.FileReadException;

// Reads one 4-byte round entry: 144 tables of 256 entries after the NibbleReader tables.
public final class ByteCodec {

    private final int index;

    public ByteCodec(int index) {
        this.index = index;
    }

    public final byte[] readEntry(RandomAccessFile file, byte entry) throws FileReadException {
        return BlockStage.readTableEntry(file, KeyFileDecoder.DATA_OFFSET + 491520 + index * 1024, entry, 4,
                32 + index);
    }
}
