package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Response APDU: the data length, up to 512 data bytes and the status words SW1 SW2. Image: 2 +
 * 512 + 1 + 1 bytes, little-endian; a fresh object serializes at full size so it can serve as
 * the receive buffer.
 */
public class APDU_RESP {
    /**
     * 2 + 512 + 1 + 1 = 516; this must change if any field size changes.
     */
    private static final int SIZE = 516;

    public short LenOut;
    /**
     * Must stay 512 long: a longer array overflows the 516-byte buffer, and a shorter one
     * misplaces SWA and SWB.
     */
    public byte[] DataOut = new byte[512];
    public byte SWA;
    public byte SWB;

    public byte[] serialToBuffer() {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(LenOut);
        buffer.put(DataOut);
        buffer.put(SWA);
        buffer.put(SWB);
        return buffer.array();
    }

    public void serialFromBuffer(byte[] data) {
        // Data shorter than 516 bytes throws BufferUnderflowException before SWB is read.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        LenOut = buffer.getShort();
        buffer.get(DataOut);
        SWA = buffer.get();
        SWB = buffer.get();
    }
}
