package com.pax.api.model;

/**
 * AES key to write into the PED, as ST_KEY_INFO with room for 16, 24 or 32 key bytes.
 */
public class ST_AES_KEY_INFO {
    public byte ucSrcKeyType;
    public byte ucSrcKeyIdx;
    public byte ucDstKeyType;
    public byte ucDstKeyIdx;
    public int iDstKeyLen;
    /**
     * 32 bytes fit an AES-256 key; iDstKeyLen says how many bytes count.
     */
    public byte[] aucDstKeyValue = new byte[32];
}
