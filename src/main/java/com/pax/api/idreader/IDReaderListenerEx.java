package com.pax.api.idreader;

/**
 * Callbacks of IDreaderManagerEx, the ID reader running as a background service.
 */
public interface IDReaderListenerEx {
    /** The read failed with the reader app's error code. */
    void onReadCardErr(int errCode);

    /** A card was read. */
    void onReadCardSucc(IDReadResult result);
}
