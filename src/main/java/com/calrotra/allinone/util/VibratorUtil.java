package com.calrotra.allinone.util;

import android.content.Context;
import android.os.Vibrator;

import com.calrotra.allinone.application.AppContext;

/**
 * 震动 (one instance for the app; callable from any thread, does nothing without a vibrator).
 */
public class VibratorUtil {

    private static VibratorUtil instance;

    private final Vibrator vibrator;

    private VibratorUtil(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized VibratorUtil getIntance(Context context) {
        if (instance == null) {
            // The application context keeps an activity from being held by this singleton. A null
            // context falls back to AppContext.
            Context app = context != null ? context.getApplicationContext() : AppContext.getInstance();
            instance = new VibratorUtil(app);
        }
        return instance;
    }

    /**
     * pattern: off/on durations in ms; repeat: loop the pattern until cancelled.
     */
    public void startVibrator(long[] pattern, boolean repeat) {
        // getSystemService can return null.
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            // A repeat index of 0 loops the pattern from its start; -1 plays it once.
            vibrator.vibrate(pattern, repeat ? 0 : -1);
        } catch (SecurityException e) {
            // no VIBRATE permission: stay silent
        }
    }
}
