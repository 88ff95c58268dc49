package com.calrotra.allinone.util.device;

import android.annotation.SuppressLint;
import android.os.Build;

/**
 * 设备信息
 */
public class DeviceTool {

    public static String getBuildBrandModel() {
        // Returns only the model, without the brand.
        return Build.MODEL;
    }

    public static String getBuildBrand() {
        return Build.BRAND;
    }

    public static String getBuildMANUFACTURER() {
        return Build.MANUFACTURER;
    }

    /**
     * Serial number from the ro.serialno property.
     */
    public static String getSerialNumber() {
        return MySystemProperties.get("ro.serialno");
    }

    /**
     * Serial number from Build.getSerial(); Build.SERIAL when not permitted.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerial() {
        try {
            // Build.getSerial throws SecurityException without permission to read the phone state.
            // In that case Build.SERIAL is used.
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.SERIAL;
        }
    }
}
