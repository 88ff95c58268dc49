package com.pax.api.model;

/**
 * Key to write with an explicit algorithm (PedManager.pedWriteKeyMultAlg), as ST_AES_KEY_INFO
 * plus the algorithm of the key: 0 = DES/TDES, 1 = AES, 2 = SM4.
 */
public class ST_KEY_INFO_EX {
    public byte ucSrcKeyType;
    public byte ucSrcKeyIdx;
    public byte ucDstKeyType;
    public byte ucDstKeyIdx;
    public byte ucAlgorithm;
    public int iDstKeyLen;
    /**
     * 32 bytes fit an AES-256 key; iDstKeyLen says how many bytes count.
     */
    public byte[] aucDstKeyValue = new byte[32];
}
