/*
 * Collects device details: platform id and model come from system properties, and the firmware
 * fills in the rest through a native OsPaxApi call on a serialized DEVICE_INFO buffer. isFWSupport
 * records whether that call succeeded.
 */
package pax.util;

import android.os.SystemProperties;
import android.text.TextUtils;

import com.pax.api.model.DEVICE_INFO;

import java.io.IOException;

public class DevUtils {
    private static DEVICE_INFO deviceInfo;

    /**
     * Builds a new object on each call and also stores it in the static field. isFWSupport becomes
     * 1 only when the native call returns 0; it stays 0 on any other return, on IOException, or
     * when the native method is not linked.
     */
    public static DEVICE_INFO getDeviceInfo() {
        deviceInfo = new DEVICE_INFO();
        deviceInfo.platformId = getPlatformId();
        deviceInfo.deviceType = getDeviceType();
        deviceInfo.isFWSupport = 0;
        byte[] deviceInfoByte = deviceInfo.serialToBuffer();

        try {
            if (OsPaxApi.getDeviceInfo(deviceInfoByte) == 0) {
                deviceInfo.serialFromBuffer(deviceInfoByte);
                deviceInfo.isFWSupport = 1;
            }
        } catch (IOException e) {
            e.printStackTrace();
            deviceInfo.isFWSupport = 0;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            deviceInfo.isFWSupport = 0;
        }

        return deviceInfo;
    }

    private static String getPlatformId() {
        return SystemProperties.get("ro.platform.id");
    }

    private static String getDeviceType() {
        // Prefers ro.product.ext-model and falls back to ro.product.model only when it is null or
        // empty; the result is upper-cased.
        String model = SystemProperties.get("ro.product.ext-model");
        if (TextUtils.isEmpty(model)) {
            model = SystemProperties.get("ro.product.model");
        }

        return model != null ? model.toUpperCase() : "";
    }
}
