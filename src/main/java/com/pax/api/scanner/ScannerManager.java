package com.pax.api.scanner;

import android.content.Context;

import com.pax.api.scanner.impl.ScannerManagerA920;
import com.pax.api.scanner.impl.ScannerManagerD800;

import pax.util.PaxUtil;

/**
 * Facade that sends each call to the D800 or the A920 implementation, depending on
 * PaxUtil.isD800(). Only one of the two is ever created, so every method relies on isD800() giving
 * the same answer as it did in getInstance.
 */
public class ScannerManager {
    /**
     * These values are the sourceType numbers accepted by setScannerType.
     */
    public static final int SCANNER_TYPE_ZXING    = 0; /** For Zxing */
    public static final int SCANNER_TYPE_CORTEX   = 1; /** For CodeCorp */
    public static final int SCANNER_TYPE_SANIT    = 2; /** For Sanlyn */
    public static final int SCANNER_TYPE_SCANS    = 3; /** For Scans */

    static ScannerManagerD800 instanceD800 = null;
    static ScannerManagerA920 instanceA920 = null;
    static ScannerManager instance = null;

    private ScannerManager() {
    }

    /**
     * The context is pushed down on every call, not only the first. On A920, passing a different
     * context while the scanner is open closes it.
     */
    public static ScannerManager getInstance(Context ctx) {
        if (instance == null) {
            if (PaxUtil.isD800())
                instanceD800 = ScannerManagerD800.getInstance(ctx);
            else
                instanceA920 = ScannerManagerA920.getInstance(ctx);
            instance = new ScannerManager();
        }
        // At most one of the two instances is non-null.
        if (instanceA920 != null)
            instanceA920.setCtx(ctx);
        else if (instanceD800 != null)
            instanceD800.setCtx(ctx);
        return instance;
    }

    /**
     * Open scanner. This must be used before {@link #scanStart(ScannerListener)}
     * @return true if success, false otherwise
     */
    public boolean scanOpen() {
        if (PaxUtil.isD800())
            return instanceD800.scanOpen();
        else
            return instanceA920.scanOpen();
    }

    /**
     * Close scanner.
     * @return true if success, false otherwise
     */
    public boolean scanClose() {
        if (PaxUtil.isD800())
            return instanceD800.scanClose();
        else
            return instanceA920.scanClose();
    }

    /**
     * Batch scan mode. The scanner must be opened first.
     * @param batchItems batchItems limit how many items you can scan, must not be negative
     * @return true if success, false otherwise
     */
    public boolean setBatchScanMode(int batchItems) {
        if (PaxUtil.isD800())
            return instanceD800.setBatchScanMode(batchItems);
        else
            return instanceA920.setBatchScanMode(batchItems);
    }

    /**
     * Set Continuous Scan Period. Ignored on D800.
     * @param millis period in milliseconds; values not bigger than 0 are ignored. Defaults to 0.
     */
    public void setContinuousScanPeriod(int millis) {
        // No-op on D800. The period only exists on A920.
        if (PaxUtil.isD800())
            return;
        else
            instanceA920.setContinuousScanPeriod(millis);
    }

    /** After an interval of timeOut, automatically closes the scan. Ignored on D800.
     *
     * @param timeOut new timeout.
     *
     */
    public void setTimeOut(int timeOut) {
        if (PaxUtil.isD800())
            return;
        else
            instanceA920.setTimeOut(timeOut);
    }

    /** Whether to use front camera to do the scanning.
     *
     * @param useFront true to use front camera.
     *
     */
    public void setUseFrontCcd(boolean useFront) {
        if (PaxUtil.isD800())
            return;
        else
            instanceA920.setUseFrontCcd(useFront);
    }

    /** Here you can select the decoding source.
     *  By default, the decoding source is picked from what is available on the device.
     *  In case of more than one alternative, you can switch from one to another here.
     *
     * @param sourceType
     *               1 for CORTEX, 2 for SANIT, 0 for ZXING, 3 for SCANS.
     *
     */
    public boolean setScannerType(int sourceType) {
        // D800 has no selectable decoding source, so it always reports false.
        if (PaxUtil.isD800())
            return false;
        else
            return instanceA920.setScannerType(sourceType);
    }

    /** Start barcode scan; if everything goes fine, it will trigger the underlying barcode app
     *  With the {@link #setBatchScanMode(int)} and {@link #setContinuousScanPeriod(int)},
     *  you can control whether to bring the callback multiple times or just one time
     *
     * @param callback ScannerListener receiving scan results and status events
     * @return true for success and false otherwise
     *
     */
    public boolean scanStart(ScannerListener callback) {
        // Only scanStart catches exceptions, for example from startActivity. The other methods let
        // them propagate.
        try {
            if (PaxUtil.isD800())
                return instanceD800.scanStart(callback);
            else
                return instanceA920.scanStart(callback);
        } catch(Exception e ) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stop the scan.
     */
    public void scanStop() {
        if (PaxUtil.isD800())
            instanceD800.scanStop();
        else
            instanceA920.scanStop();
    }



    /** Get the parameters of the barcode for the corresponding hardware layer
     *
     * @return a BarcodeParam containing all the parameters.
     */
    public BarcodeParam getBarcodeParam(){
        if (PaxUtil.isD800())
            return instanceD800.getBarcodeParam();
        else
            return instanceA920.getBarcodeParam();
    }

    /** Set the hardware layer parameters for the barcodes.
     *  In your call, the parameters that you do not wish to set can just be not in the paramMap.
     *
     * @param param
     *               a BarcodeParam which contains all the parameters you want to set
     * @return true if successful, false otherwise.
     */
    public boolean setBarcodeParam(BarcodeParam param){
        if (PaxUtil.isD800())
            return instanceD800.setBarcodeParam(param);
        else
            return instanceA920.setBarcodeParam(param);
    }

    /** Set FlashOn
     */
    public boolean setFlashOn(boolean isFlashOn) {
        // Flash control is not available on D800, so it reports false.
        if (PaxUtil.isD800())
            return false;
        else
            return instanceA920.setFlashOn(isFlashOn);
    }
}
