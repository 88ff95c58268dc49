package com.calrotra.allinone.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class APKVersionCodeUtils {

    /**
     * The package's versionName, "" if unknown.
     */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the package does not set one.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
