/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager taken from the given
 * view's context. When that service is unavailable, each method does nothing. showInput calls
 * showKeyboard after a delay.
 */
package com.calrotra.allinone.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Description：键盘工具类
 */
public class KeyboardUtils {

    /**
     * 显示软件盘
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus comes first because the input method opens only for the focused view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public static void showInput(final View editText) {
        // The call is posted to the view, so showKeyboard runs on the UI thread 100 ms later.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(editText);
            }
        }, 100);
    }

    /**
     * 隐藏软件盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token comes from the view's window, so the view must be attached for the hide to
            // apply.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 切换键盘开关状态
     */
    public static void toggleSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, 0);
        }
    }
}
