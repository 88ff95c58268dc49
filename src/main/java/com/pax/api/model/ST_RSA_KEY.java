package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * RSA key as the PED stores it: modulus length in bits, the modulus right-aligned in 512 bytes,
 * the exponent length in bits and the exponent right-aligned in 512 bytes (65537 ends in 01 00
 * 01). Image: 4 + 512 + 4 + 512 bytes, little-endian.
 */
public class ST_RSA_KEY {
    /**
     * 4 + 512 + 4 + 512 = 1032 bytes.
     */
    private static final int SIZE = 1032;

    /**
     * In bits. For example, a 2048-bit key gives 2048, and its 256 modulus bytes fill offsets 256
     * to 511 of aucModulus.
     */
    public int iModulusLen;
    public byte[] aucModulus = new byte[512];
    /**
     * In bits. For example, exponent 65537 is 17 bits, with 01 00 01 at offsets 509 to 511.
     */
    public int iExponentLen;
    public byte[] aucExponent = new byte[512];

    public byte[] serialToBuffer() {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(iModulusLen);
        buffer.put(aucModulus);
        buffer.putInt(iExponentLen);
        buffer.put(aucExponent);
        return buffer.array();
    }

    public void serialFromBuffer(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        iModulusLen = buffer.getInt();
        buffer.get(aucModulus);
        iExponentLen = buffer.getInt();
        buffer.get(aucExponent);
    }
}
