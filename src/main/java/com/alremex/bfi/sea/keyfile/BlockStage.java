package com.alremex.bfi.sea.keyfile;

import java.io.IOException;
import java.io.RandomAccessFile;

import com.alremex.bfi.sea.e.e.CryptoRuntimeException;
import com.alremex.bfi.sea.crypto.cipher.FileReadException;

// Reads one 16-byte entry of the first table stage: 16 tables of 256 entries after TABLE_OFFSET.
public final class BlockStage {

    private final int index;

    public BlockStage(int index) {
        this.index = index;
    }

    public final byte[] readBlock(RandomAccessFile file, byte entry) throws FileReadException {
        return readTableEntry(file, KeyFileDecoder.TABLE_OFFSET + index * 4096, entry, 16, index);
    }

    // Reads entry number `entry` of `size` bytes from the table at BASE_OFFSET + tableOffset
    static byte[] readTableEntry(RandomAccessFile file, long tableOffset, byte entry, int size, int index)
            throws FileReadException {
        if (file == null) {
            throw new FileReadException("no key file for table " + index);
        }
        byte[] block = new byte[size];
        try {
            file.seek(KeyFileDecoder.BASE_OFFSET + tableOffset);
            file.skipBytes((entry & 255) * size);
            file.readFully(block);
        } catch (IOException e) {
            throw new CryptoRuntimeException("cannot read key file table " + index);
        }
        return block;
    }
}
