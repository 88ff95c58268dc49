package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Command APDU as the card reader takes it: CLA INS P1 P2, the data length Lc, up to 512 data
 * bytes and the expected length Le. Image: 4 + 2 + 512 + 2 bytes, little-endian.
 */
public class APDU_SEND {
    /**
     * 4 + 2 + 512 + 2 = 520 bytes.
     */
    private static final int SIZE = 520;

    /**
     * Command must stay 4 bytes and DataIn 512; other lengths shift Le or overflow the buffer.
     */
    public byte[] Command = new byte[4];
    public short Lc;
    public byte[] DataIn = new byte[512];
    public short Le;

    public byte[] serialToBuffer() {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(Command);
        buffer.putShort(Lc);
        buffer.put(DataIn);
        buffer.putShort(Le);
        return buffer.array();
    }
}
