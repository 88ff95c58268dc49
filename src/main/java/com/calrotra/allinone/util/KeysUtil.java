/*
 * Sends one synchronous key press and release on a new background thread, because
 * Instrumentation's synchronous send must not run on the main thread. Any failure is only printed.
 */
package com.calrotra.allinone.util;

import android.app.Instrumentation;

/**
 * Description：提供模拟器键盘方法工具类
 */
public class KeysUtil {

    public static void sendKeyEvent(final int keyCode) {
        new Thread() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
