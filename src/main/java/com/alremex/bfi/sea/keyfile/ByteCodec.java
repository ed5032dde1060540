package com.alremex.bfi.sea.keyfile;

import java.io.IOException;
import java.io.RandomAccessFile;

import com.alremex.bfi.sea.e.e.CryptoRuntimeException;
import com.alremex.bfi.sea.crypto.cipher.FileReadException;

// Reads one 4-byte round entry: 144 tables of 256 entries after the NibbleReader tables.
public final class ByteCodec {

    private final int index;

    public ByteCodec(int index) {
        this.index = index;
    }

    public final byte[] readEntry(RandomAccessFile file, byte entry) throws FileReadException {
        if (file == null) {
            throw new FileReadException("no key file for round table " + index);
        }
        byte[] entryBuffer = new byte[4];
        try {
            file.seek(KeyFileDecoder.BASE_OFFSET + KeyFileDecoder.DATA_OFFSET + 491520 + index * 1024);
            file.skipBytes((entry & 255) << 2);
            file.readFully(entryBuffer);
        } catch (IOException e) {
            throw new CryptoRuntimeException("cannot read key file round table " + index);
        }
        return entryBuffer;
    }
}
