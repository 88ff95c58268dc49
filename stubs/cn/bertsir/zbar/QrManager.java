// Stand-in for zbar's QrManager (cn.bertsir.zbar): the camera scanner is a device and there is no camera here,
// so startScan does nothing and never calls back. Only the members this app calls.
package cn.bertsir.zbar;

import android.app.Activity;

import cn.bertsir.zbar.Qr.ScanResult;

public class QrManager {
    private static final QrManager INSTANCE = new QrManager();

    public static QrManager getInstance() {
        return INSTANCE;
    }

    /** The settings are for the camera view, which is not here. */
    public QrManager init(QrConfig config) {
        return this;
    }

    /** No camera: nothing is opened and the callback is never called. */
    public void startScan(Activity activity, OnScanResultCallback callback) {
    }

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }
}
