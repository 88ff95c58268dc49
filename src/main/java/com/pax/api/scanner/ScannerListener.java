package com.pax.api.scanner;

/**
 * Receives what the scan app broadcasts after ScannerManager.scanStart.
 */
public interface ScannerListener {
    /** One barcode read; in batch mode this comes once per item. */
    void scanOnRead(ScanResult result);

    /** The scan app has closed. */
    void scanOnComplete();

    /** The user cancelled the scan. */
    void scanOnCancel();
}
