package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Contactless reader parameters for PiccManager.piccSetup. The driver version and date are
 * filled by the reader; each settable value goes with a write flag (1 = apply it), so the
 * default object, all flags 0, changes nothing. Image: 5 + 12 + 1 + 2 + 1 + 2 + 1 + 1 bytes,
 * little-endian.
 */
public class PICC_PARA {
    /**
     * 5 + 12 + 1 + 2 + 1 + 2 + 1 + 1 = 25 bytes.
     */
    private static final int SIZE = 25;

    /**
     * driverVer must stay 5 bytes and driverDate 12, or every later field shifts.
     */
    public byte[] driverVer = new byte[5];
    public byte[] driverDate = new byte[12];
    /** Frame size the reader sends to the card (FSD). */
    public byte cardBufferW;
    /**
     * Applied only when cardBufferW is 1.
     */
    public short cardBufferVal;
    /** Retries on a card's wait-time extension requests. */
    public byte waitRetryLimitW;
    /**
     * Applied only when waitRetryLimitW is 1.
     */
    public short waitRetryLimitVal;
    /** Card types the detection accepts: bit 0 type A, bit 1 type B, bit 2 M1. */
    public byte cardTypeCheckW;
    /**
     * Applied only when cardTypeCheckW is 1. For example, 0x03 accepts type A and type B but not
     * M1.
     */
    public byte cardTypeCheckVal;

    public byte[] serialToBuffer() {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(driverVer);
        buffer.put(driverDate);
        buffer.put(cardBufferW);
        buffer.putShort(cardBufferVal);
        buffer.put(waitRetryLimitW);
        buffer.putShort(waitRetryLimitVal);
        buffer.put(cardTypeCheckW);
        buffer.put(cardTypeCheckVal);
        return buffer.array();
    }

    public void serialFromBuffer(byte[] data) {
        // Reads overwrite the write flags too, so reset them before reusing the object for a
        // setup.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.get(driverVer);
        buffer.get(driverDate);
        cardBufferW = buffer.get();
        cardBufferVal = buffer.getShort();
        waitRetryLimitW = buffer.get();
        waitRetryLimitVal = buffer.getShort();
        cardTypeCheckW = buffer.get();
        cardTypeCheckVal = buffer.get();
    }
}
