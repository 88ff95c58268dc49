/*
 * Four static helpers show a long toast. Warning and error first start a vibration pattern; info
 * and success only toast. If vibrating or toasting throws, the exception is swallowed and, given a
 * non-null context, a QMUI fail tip dialog is shown instead.
 */
package com.calrotra.allinone.util;

import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class ToastUtil {

    public static void showWarning(Context context, String info) {
        try {
            VibratorUtil vibratorUtil = VibratorUtil.getIntance(context);
            // Summed, the six durations last 1930 ms; following the inline stop/start order, the
            // on-periods are 100, 500 and 1000 ms.
            long[] pattern = {50, 100, 80, 500, 200, 1000}; // 停止 开启 停止 开启
            vibratorUtil.startVibrator(pattern, false);
            ToastUtils.showLong(info);
        } catch (Exception ee) {
            // With a null context the failure is silently dropped, because the dialog builder
            // needs a context.
            if (context != null) {
                // The prefix "操作异常" means "operation exception". The exception message is appended
                // only when it is non-null and non-empty; for example, a NullPointerException with
                // no message shows just the prefix.
                new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL).setTipWord("操作异常" + (ee.getMessage() == null || ee.getMessage().isEmpty() ? "" : ee.getMessage())).create().show();
            }
        }
    }


    public static void showError(Context context, String info) {
        try {
            VibratorUtil vibratorUtil = VibratorUtil.getIntance(context);
            long[] pattern = {50, 100, 80, 500, 200, 1000}; // 停止 开启 停止 开启
            vibratorUtil.startVibrator(pattern, false);
            ToastUtils.showLong(info);
        } catch (Exception ee) {
            if (context != null) {
                new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL).setTipWord("操作异常" + (ee.getMessage() == null || ee.getMessage().isEmpty() ? "" : ee.getMessage())).create().show();
            }
        }
    }


    /**
     * Unlike showWarning, this skips vibration, so only a toast failure can reach the fallback
     * dialog.
     */
    public static void showInfo(Context context, String info) {
        try {
            ToastUtils.showLong(info);
        } catch (Exception ee) {
            if (context != null) {
                new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL).setTipWord("操作异常" + (ee.getMessage() == null || ee.getMessage().isEmpty() ? "" : ee.getMessage())).create().show();
            }
        }
    }

    public static void showSuccess(Context context, String info) {
        try {
            ToastUtils.showLong(info);
        } catch (Exception ee) {
            if (context != null) {
                new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL).setTipWord("操作异常" + (ee.getMessage() == null || ee.getMessage().isEmpty() ? "" : ee.getMessage())).create().show();
            }
        }
    }
}
