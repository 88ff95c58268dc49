package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Contact card parameters for IccManager.iccSetup, written by the caller and read back as the
 * reader applied them. Image: 4 bytes plus 12 reserved, little-endian.
 */
public class ICC_PRAR {
    /**
     * 4 single bytes plus 12 reserved bytes = 16.
     */
    private static final int SIZE = 16;

    /** Supply voltage class: 1 = 5 V, 2 = 3 V, 3 = 1.8 V. */
    public byte vcc;
    /** 0 = T=0, 1 = T=1. */
    public byte protocol;
    /** Baud rate factor index, 0 = default. */
    public byte speed;
    /** 1 = EMV mode, 0 = ISO 7816 mode. */
    public byte emvMode;
    /**
     * Must stay 12 bytes, or the image is no longer 16 bytes.
     */
    public byte[] reserved = new byte[12];

    public byte[] serialToBuffer() {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(vcc);
        buffer.put(protocol);
        buffer.put(speed);
        buffer.put(emvMode);
        buffer.put(reserved);
        return buffer.array();
    }

    public void serialFromBuffer(byte[] data) {
        // Overwrites every field, reserved included, with the reader's values; data under 16 bytes
        // throws BufferUnderflowException.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        vcc = buffer.get();
        protocol = buffer.get();
        speed = buffer.get();
        emvMode = buffer.get();
        buffer.get(reserved);
    }
}
