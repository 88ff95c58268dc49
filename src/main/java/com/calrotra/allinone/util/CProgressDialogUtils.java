package com.calrotra.allinone.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 进度对话框 (one at a time), shown and closed on the activity's UI thread.
 */
public class CProgressDialogUtils {

    /**
     * One dialog is shared by every activity. It is only touched on the UI thread, so it needs no
     * locking.
     */
    private static ProgressDialog dialog;

    public static void showProgressDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finishing activity gets no dialog, because its window is going away.
                if (activity.isFinishing()) {
                    return;
                }
                // Any dialog already showing is dismissed first, so only one is ever visible.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = new ProgressDialog(activity);
                dialog.setMessage("请稍候...");
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    public static void cancelProgressDialog(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Dropping the reference keeps the finished dialog's activity from being held.
                dialog = null;
            }
        });
    }
}
