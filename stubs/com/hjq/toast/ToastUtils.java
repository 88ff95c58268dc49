// Stand-in for hjq Toast's ToastUtils (com.hjq.toast): only the members this app calls.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Long toasts from any thread: off the main thread they are posted to the main looper. */
public final class ToastUtils {

    private static Context sContext;

    private ToastUtils() {
    }

    /** Called once by the application at start; keeps the application context. */
    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    public static void showLong(final CharSequence text) {
        final Context context = sContext;
        if (context == null) {
            throw new IllegalStateException("ToastUtils.init has not been called");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
