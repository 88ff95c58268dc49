package com.pax.api.model;

/**
 * Variant for PedManager.pedWriteKeyEx: the bytes XORed into the source key before it decrypts
 * the key being written.
 */
public class ST_KEY_VAR_INFO {
    /**
     * Only the first iVarLen bytes of aucVar form the variant.
     */
    public int iVarLen;
    public byte[] aucVar = new byte[32];
}
