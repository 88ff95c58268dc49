package com.pax.api.idreader;

/**
 * Callbacks of IDreaderManager.startIDReader.
 */
public interface IDReaderListener {
    /** The ID reader app has closed. */
    void IDReaderOnComplete();

    /** A card was read. */
    void IDReaderOnRead(IDReadResult result);
}
