package com.pax.api.scanner.impl;

import android.content.Context;

/**
 * Scanner of the D800: the same scan app, intents and broadcasts as the A920. ScannerManager
 * leaves out the camera options (period, timeout, front camera, type, flash) on this device.
 */
public class ScannerManagerD800 extends ScannerManagerA920 {
    private static ScannerManagerD800 instance = null;

    public static ScannerManagerD800 getInstance(Context ctx) {
        // Created once on first use; later calls reuse the same object.
        if (instance == null) {
            instance = new ScannerManagerD800();
        }
        // The context is replaced on every call, so the most recent caller's context is used.
        instance.setCtx(ctx);
        return instance;
    }
}
