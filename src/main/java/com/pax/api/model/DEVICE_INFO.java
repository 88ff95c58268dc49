package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Device identity from DevUtils: platform id and device type as 32-byte NUL-padded ASCII, then
 * isFWSupport (1 when the firmware answered the query). Image: 32 + 32 + 4 bytes, little-endian.
 */
public class DEVICE_INFO {
    /**
     * 32 + 32 + 4 = 68 bytes.
     */
    private static final int SIZE = 68;
    private static final Charset ASCII = Charset.forName("US-ASCII");

    public String platformId = "";
    public String deviceType = "";
    public int isFWSupport;

    public byte[] serialToBuffer() {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        putText(buffer, platformId);
        putText(buffer, deviceType);
        buffer.putInt(isFWSupport);
        return buffer.array();
    }

    public void serialFromBuffer(byte[] data) {
        // Data shorter than 68 bytes throws BufferUnderflowException.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        platformId = getText(buffer);
        deviceType = getText(buffer);
        isFWSupport = buffer.getInt();
    }

    private static void putText(ByteBuffer buffer, String text) {
        byte[] field = new byte[32];
        // A null text is written as 32 zero bytes and reads back as "".
        if (text != null) {
            byte[] b = text.getBytes(ASCII);
            // At most 31 bytes are copied, so byte 31 stays 0 as a terminator; a 40-character id
            // is cut to 31. Non-ASCII characters become '?'.
            System.arraycopy(b, 0, field, 0, Math.min(b.length, 31));
        }
        buffer.put(field);
    }

    private static String getText(ByteBuffer buffer) {
        byte[] field = new byte[32];
        buffer.get(field);
        int len = 0;
        // Stops at the first NUL; a field with no NUL yields all 32 bytes.
        while (len < field.length && field[len] != 0) {
            len++;
        }
        return new String(field, 0, len, ASCII);
    }
}
