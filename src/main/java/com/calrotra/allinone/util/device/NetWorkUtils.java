package com.calrotra.allinone.util.device;

import android.content.Context;

/**
 * 网络状态 (same check as NetworkUtil)
 */
public class NetWorkUtils {

    public static boolean isConnectedByState(Context context) {
        // A new NetworkUtil is built on every call; nothing is cached.
        return NetworkUtil.getInstance(context).isNetworkAvailable();
    }
}
