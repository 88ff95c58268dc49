package com.pax.api.model;

/**
 * Answer of MiscSettings.transDataSubDevice: the native result and the response bytes.
 */
public class TRANS_RESP {
    /**
     * Both fields start as 0 and null until the call fills them.
     */
    public int retCode;
    public byte[] dataResp;
}
