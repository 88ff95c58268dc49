package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Key check value settings: the check mode, then its data (for a read, the PED writes the 4-byte
 * KCV at the head of aucCheckBuf, offsets 4 to 7 of the image). Image: 4 + 128 bytes,
 * little-endian.
 */
public class ST_KCV_INFO {
    /**
     * 4 + 128 = 132 bytes.
     */
    private static final int SIZE = 132;

    /** 0 = no check, 1 = encrypt 8 zero bytes and compare the first 4 bytes. */
    public int iCheckMode;
    /**
     * Must stay 128 bytes to keep the 132-byte image.
     */
    public byte[] aucCheckBuf = new byte[128];

    public byte[] serialToBuffer() {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Little-endian, so mode 1 is written as 01 00 00 00.
        buffer.putInt(iCheckMode);
        buffer.put(aucCheckBuf);
        return buffer.array();
    }

    public void serialFromBuffer(byte[] data) {
        // Data shorter than 132 bytes throws BufferUnderflowException.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        iCheckMode = buffer.getInt();
        buffer.get(aucCheckBuf);
    }
}
