package com.pax.api.model;

/**
 * Key to write into the PED, passed to the native call as an object: the key that protects it
 * (source type and index, 0 for plain text), where it goes (destination type and index) and its
 * value, 8, 16 or 24 bytes.
 */
public class ST_KEY_INFO {
    public byte ucSrcKeyType;
    public byte ucSrcKeyIdx;
    public byte ucDstKeyType;
    public byte ucDstKeyIdx;
    public int iDstKeyLen;
    /**
     * 24 bytes fit a triple-length TDES key; only the first iDstKeyLen bytes count.
     */
    public byte[] aucDstKeyValue = new byte[24];
}
