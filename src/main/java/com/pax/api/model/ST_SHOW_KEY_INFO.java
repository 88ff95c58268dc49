package com.pax.api.model;

/**
 * Key information filled in by PedManager.pedQueryKeyInfo: the key found, its length and its
 * check value.
 */
public class ST_SHOW_KEY_INFO {
    public byte ucKeyType;
    public byte ucKeyIdx;
    public int iKeyLen;
    /**
     * 8 bytes of room; nothing here limits how many hold the check value.
     */
    public byte[] aucKcv = new byte[8];
}
