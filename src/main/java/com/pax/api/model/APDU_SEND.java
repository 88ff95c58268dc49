package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Command APDU as the card reader takes it: CLA INS P1 P2, the data length Lc, up to 512 data
 * bytes and the expected length Le. Image: 4 + 2 + 512 + 2 bytes, little-endian.
 */
public class APDU_SEND {
    public static final int SIZE = 520;

    public byte[] Command = new byte[4];
    public short Lc;
    public byte[] DataIn = new byte[512];
    public short Le;

    public APDU_SEND() {
    }

    /**
     * Copies the command and data into the fixed arrays; dataIn may be null when lc is 0.
     */
    public APDU_SEND(byte[] command, short lc, byte[] dataIn, short le) {
        System.arraycopy(command, 0, Command, 0, Math.min(command.length, 4));
        Lc = lc;
        if (dataIn != null) {
            System.arraycopy(dataIn, 0, DataIn, 0, Math.min(dataIn.length, 512));
        }
        Le = le;
    }

    public byte[] serialToBuffer() {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(Command);
        buffer.putShort(Lc);
        buffer.put(DataIn);
        buffer.putShort(Le);
        return buffer.array();
    }

    public void serialFromBuffer(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.get(Command);
        Lc = buffer.getShort();
        buffer.get(DataIn);
        Le = buffer.getShort();
    }
}
