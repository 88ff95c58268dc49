package com.pax.api.scanner.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.provider.Settings;
import android.util.Log;

import com.pax.api.scanner.BarcodeParam;
import com.pax.api.scanner.ScanResult;
import com.pax.api.scanner.ScannerListener;
import com.pax.api.scanner.ScannerManager;

import java.io.File;
import java.util.HashMap;

import pax.util.PaxUtil;

/**
 * Drives an external scan activity through intents. Results and lifecycle events come back as
 * broadcasts on BARCODE_RECEIVER. isScanerOpened means the receiver is registered.
 * isScannerStarted means the activity was launched and has not yet been stopped or destroyed.
 */
public class ScannerManagerA920 {
    private static final String BARCODE_LASER_ACTION = "com.pax.moto.scanner.CaptureActivity";
    private static final String BARCODE_CCD_ACTION = "com.pax.zxing.client.android.CaptureActivity";
    private static final String BARCODE_CORTEX_ACTION = "com.pax.codecorp.CortexScan";
    private static final String BARCODE_SANIT_ACTION = "com.pax.scanner.SanIt";
    private static final String BARCODE_SCANS_ACTION = "com.pax.scanner.Scans";
    private static final String BARCODE_RECEIVER = "com.pax.barcode.receiver";

    private static final int CAMERA_BACK = 0;
    private static final int CAMERA_FRONT = 1;
    private static final String TAG = "PAX_ScannerManager";

    private BroadcastReceiver barcodeRec = null;

    private boolean isScanerOpened = false;
    private boolean isScannerStarted = false;
    private boolean isScanAppDestroyed = true;

    private ScanResult scanResult = null;
    private Context ctx = null;
    private int scanBatchItems = -1;
    private int scanContinuePeriod = 0;
    private ScannerListener callback = null;
    private boolean startCompleted = false;
    private boolean useFrontCcd = false;

    private int timeOut = 0;
    private boolean flashOn = false;

    private static ScannerManagerA920 instance = null;
    private String mAction = null;

    /**
     * The receiver is registered on the old context and must be unregistered through it. That is
     * why scanClose runs before ctx is replaced.
     */
    public void setCtx(Context context) {
        if (this.ctx != null && this.ctx != context && isScanerOpened) {
            scanClose();
        }
        this.ctx = context;
    }

    /**
     * A source chosen with setScannerType wins. Otherwise the first available source in the order
     * below is used.
     */
    private String getBarcodeAction() {
        String action = mAction;
        // Default priority: Cortex > SanIt > Scans > Zxing
        if (action == null) {
            if (isCodeLicExists()) {
                action = BARCODE_CORTEX_ACTION;
            } else if (isSanItExists()) {
                action = BARCODE_SANIT_ACTION;
            } else if (isScansExists()) {
                action = BARCODE_SCANS_ACTION;
            } else {
                action = BARCODE_CCD_ACTION;
            }
        }
        return action;
    }

    /**
     * Looks in /data/resource/public for a file named "<android id in lower case>_<anything>.lic".
     * For example, id "ABC123" matches "abc123_x.lic". ctx must already be set.
     */
    private boolean isCodeLicExists() {
        String androidId = Settings.Secure.getString(
            ctx.getContentResolver(),
            Settings.Secure.ANDROID_ID
        );

        String path = "/data/resource/public";
        File ff = new File(path);
        // list() returns null when the directory is missing or unreadable. That counts as no
        // licence.
        String files[] = ff.list();
        if (files != null) {
            for (String file: files) {
                if (file.startsWith(androidId.toLowerCase() + "_") && file.endsWith(".lic")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * SanIt is detected only by whether the device node exists.
     */
    private boolean isSanItExists() {
        File f = new File("/dev/sha204");
        if (f.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Matches "lic.data" in any letter case.
     */
    private boolean isScansExists() {
        String path = "/data/resource/public";
        File ff = new File(path);
        String files[] = ff.list();
        if (files != null) {
            for (String file: files) {
                if (file.equalsIgnoreCase("lic.data")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only an explicit ZXING selection checks this. The automatic fallback to BARCODE_CCD_ACTION
     * never does.
     */
    private boolean isZxingExists() {
        return ctx != null && PaxUtil.checkAppInstalled(ctx, "com.google.zxing.client.android");
    }

    /**
     * Missing extras leave format or content null.
     */
    private ScanResult getScanResult(Intent data) {
        ScanResult scanResult = new ScanResult();
        String fmt = data.getStringExtra("format");
        String content = data.getStringExtra("content");
        scanResult.setFormat(fmt);
        scanResult.setContent(content);
        return scanResult;
    }

    /**
     * The context is replaced on every call, and this may close an open scanner.
     */
    public static ScannerManagerA920 getInstance(Context ctx) {
        if (instance == null) {
            instance = new ScannerManagerA920();
        }
        instance.setCtx(ctx);
        return instance;
    }

    /**
     * Open scanner. This must be used before {@link #scanStart(ScannerListener)}
     * @return true if success, false otherwise
     */
    public boolean scanOpen() {
        // The last result is cleared even when the call fails because the scanner is already open.
        scanResult = null;
        if (isScanerOpened)
            return false;

        // Batch and flash reset on every open. setBatchScanMode and setFlashOn must therefore be
        // called after scanOpen, which they also require.
        scanBatchItems = -1;
        flashOn = false;
        isScanerOpened = true;
        barcodeRec = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }

                // A broadcast without an "action" extra carries a scan result. One with the extra
                // is a lifecycle event from the scan app. Unknown actions are ignored.
                String action = intent.getStringExtra("action");
                if (action == null) {
                    scanResult = getScanResult(intent);
                    if (callback != null) {
                        callback.scanOnRead(scanResult);
                    }
                } else {
                    if (action.equals("setPrefs")) {
                        // nothing to do
                    } else if (action.equals("destory")) {
                        // Clearing isScannerStarted allows scanStart again and stops scanClose
                        // from sending a second cancel.
                        isScanAppDestroyed = true;
                        isScannerStarted = false;
                        if (callback != null) {
                            callback.scanOnComplete();
                        }
                    } else if (action.equals("resume")) {
                        isScanAppDestroyed = false;
                        // startCompleted lets scanStop skip its one-second wait.
                        startCompleted = true;
                    } else if (action.equals("cancel")) {
                        if (callback != null) {
                            callback.scanOnCancel();
                        }
                    }
                }
            }
        };

        //注册广播
        registerBarcodeReceiver(barcodeRec);

        return true;
    }

    /**
     * Close scanner.
     * @return true if success, false otherwise
     */
    public boolean scanClose() {
        // Stop runs before the receiver is unregistered, so the running scan app is told to cancel
        // first.
        if (isScannerStarted) {
            scanStop();
        }

        // The chosen source, batch limit and flash reset even when the scanner was not open. A
        // source chosen with setScannerType lasts only until close.
        mAction = null;
        scanBatchItems = -1;
        flashOn = false;
        if (!isScanerOpened) {
            return false;
        }

        isScanerOpened = false;
        // With no context or receiver, the close still counts as successful once the flag is
        // cleared.
        if (ctx == null || barcodeRec == null) {
            return true;
        }

        try {
            // unregisterReceiver throws if the receiver is not registered on this context. The
            // exception is caught and close still returns true.
            ctx.unregisterReceiver(barcodeRec);
        } catch (Exception e) {
            e.printStackTrace();
        }

        barcodeRec = null;

        return true;
    }

    /**
     * Batch scan mode. The scanner must be opened first.
     * @param batchItems batchItems limit how many items you can scan, must not be negative
     * @return true if success, false otherwise
     */
    public boolean setBatchScanMode(int batchItems) {
        if (!isScanerOpened)
            return false;

        // 0 is accepted, and only negative values are refused.
        if (batchItems < 0) {
            return false;
        }
        scanBatchItems = batchItems;
        return true;
    }

    /**
     * Set Continuous Scan Period.
     * @param millis period in milliseconds; values not bigger than 0 are ignored. Defaults to 0.
     */
    public void setContinuousScanPeriod(int millis) {
        // Works without scanScanOpen and survives close. Once set, the period can never go back to
        // 0.
        if (millis > 0) {
            scanContinuePeriod = millis;
        }
    }

    /** After an interval of timeOut, automatically closes the scan.
     *
     * @param timeOut new timeout.
     *
     */
    public void setTimeOut(int timeOut) {
        // Same as the period: it needs no open scanner, persists, and cannot be reset to 0.
        if (timeOut > 0) {
            this.timeOut = timeOut;
        }
    }

    /** Whether to use front camera to do the scanning.
     *
     * @param useFront true to use front camera.
     *
     */
    public void setUseFrontCcd(boolean useFront) {
        useFrontCcd = useFront;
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
        // source type
        if (sourceType < 0 || sourceType > 3) {
            // Out-of-range types are refused here, so the default branch is never reached.
            return false;
        }

        switch (sourceType) {
            case ScannerManager.SCANNER_TYPE_ZXING:
                // When a source is unavailable, false is returned and the previous selection is
                // kept.
                if (!isZxingExists()) {
                    Log.e(TAG, "Scanner type Zxing cannot be used!");
                    return false;
                }
                mAction = BARCODE_CCD_ACTION;
                break;
            case ScannerManager.SCANNER_TYPE_CORTEX:
                if (!isCodeLicExists()) {
                    Log.e(TAG, "Scanner type CORTEX cannot be used!");
                    return false;
                }
                mAction = BARCODE_CORTEX_ACTION;
                break;
            case ScannerManager.SCANNER_TYPE_SANIT:
                if (!isSanItExists()) {
                    Log.e(TAG, "Scanner type SANIT cannot be used!");
                    return false;
                }
                mAction = BARCODE_SANIT_ACTION;
                break;
            case ScannerManager.SCANNER_TYPE_SCANS:
                if (!isScansExists()) {
                    Log.e(TAG, "Scanner type SCANS cannot be used!");
                    return false;
                }
                mAction = BARCODE_SCANS_ACTION;
                break;
            default:
                break;
        }

        return true;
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
        if (!isScanerOpened || isScannerStarted) {
            return false;
        }

        // On a device with a single camera the front setting is overwritten for good, not just for
        // this scan.
        if (Camera.getNumberOfCameras() == 1) {
            useFrontCcd = false;
        }

        // The flags are set before launching, so a second scanStart is refused until stop or
        // "destory".
        startCompleted = false;
        isScannerStarted = true;
        this.callback = callback;

        Intent bcIntent = new Intent();
        String act = getBarcodeAction();

        // These extras carry the settings made since scanOpen. -1 for the batch limit means
        // setBatchScanMode was not called.
        bcIntent.putExtra("MaxScanBatchItems", scanBatchItems);
        bcIntent.putExtra("scanContinuePeriod", scanContinuePeriod);
        bcIntent.putExtra("cameraId", useFrontCcd ? CAMERA_FRONT : CAMERA_BACK);
        bcIntent.putExtra("timeOut", timeOut);
        bcIntent.putExtra("flashOn", flashOn);
        bcIntent.setAction(act);
        // FLAG_ACTIVITY_NEW_TASK is needed because ctx may be an application context rather than
        // an Activity.
        bcIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ctx.startActivity(bcIntent);

        return true;
    }

    /**
     * The receiver is tied to the current ctx, which is why setCtx closes before switching.
     */
    private void registerBarcodeReceiver(BroadcastReceiver barcodeRec) {
        IntentFilter fil = new IntentFilter();
        fil.addAction(BARCODE_RECEIVER);
        ctx.registerReceiver(barcodeRec,fil);
    }

    /**
     * Stop the scan.
     */
    public void scanStop() {
        // Batch and flash reset even when no scan is running.
        scanBatchItems = -1;
        flashOn = false;
        if (!isScannerStarted) {
            return;
        }

        // give the scan app time to come up before cancelling it
        if (!startCompleted) {
            try {
                // This blocks the calling thread for one second. It is skipped once "resume" has
                // arrived.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The cancel goes out on "com.pax.barcode.Action", not on BARCODE_RECEIVER, which only
        // carries replies.
        Intent intent = new Intent("com.pax.barcode.Action");
        intent.putExtra("action", "cancel");
        ctx.sendBroadcast(intent);

        // The flag is cleared at once without waiting for the scan app's "destory".
        isScannerStarted = false;
    }



    /** Get the parameters of the barcode for the corresponding hardware layer
     *
     * @return a BarcodeParam containing all the parameters.
     */
    public BarcodeParam getBarcodeParam(){
        // Only the front-camera setting is reported.
        BarcodeParam param = new BarcodeParam();
        param.paramMap = new HashMap<>();
        param.paramMap.put("preferences_use_front_ccd", useFrontCcd);

        return param;
    }

    /** Set the hardware layer parameters for the barcodes.
     *  In your call, the parameters that you do not wish to set can just be not in the paramMap.
     *
     * @param param
     *               a BarcodeParam which contains all the parameters you want to set
     * @return true if successful, false otherwise.
     */
    public boolean setBarcodeParam(BarcodeParam param){
        if(!isScanerOpened) {
            return false;
        }

        if(param == null || param.paramMap == null) {
            return false;
        }

        // Only this key is honoured, and a map without it returns false. The value must be a
        // Boolean: any other type throws ClassCastException, and null fails on unboxing.
        if(param.paramMap.containsKey("preferences_use_front_ccd")){
            useFrontCcd = (Boolean)param.paramMap.get("preferences_use_front_ccd");
            return true;
        }

        return false;
    }


    /**
     * Flash can only be set while open. It resets on open, close and stop, and is sent only at
     * scanStart.
     */
    public boolean setFlashOn(boolean isFlashOn) {
        if (!isScanerOpened) {
            return false;
        }

        flashOn = isFlashOn;
        return true;
    }
}
