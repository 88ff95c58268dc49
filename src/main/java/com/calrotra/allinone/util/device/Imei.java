/*
 * Picks a device identifier according to Build.MODEL. Two models read the gsm.serial system
 * property and normalize it, some defer to DeviceTool, and all others use the telephony device id,
 * falling back to ANDROID_ID. The result can be null or empty.
 */
package com.calrotra.allinone.util.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class Imei {
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        if(Build.MODEL.equals("C40")){
            // The value is stripped of CR, LF and spaces and cut to at most 15 characters. A
            // 13-character result is rewritten: for "ABC1234567890", the first three characters
            // are dropped and "C4020" is prepended, giving "C40201234567890" (15 characters).
            String str = MySystemProperties.get("gsm.serial");
            if (str != null && !TextUtils.isEmpty(str)) {
                str = str.replace("\r", "");
                str = str.trim();
                str = str.replace("\n", "");
                if (str.length() > 15) {
                    str = str.substring(0, 15);
                }
                str = str.replace(" ", "");
                str = str.trim();
                if (str.length() == 13) {
                    str = String.format("C4020%s", str.substring(3));
                    return str;
                }
                return str;
            }
            // A null or empty property is returned as is.
            return str;
        }else if(Build.MODEL.equals("DW2180")){
            String str = MySystemProperties.get("gsm.serial");
            if (str != null && !TextUtils.isEmpty(str)) {
                str = str.replace("\r", "");
                str = str.trim();
                str = str.replace("\n", "");
                if (str.length() > 15) {
                    str = str.substring(0, 15);
                }
                str = str.replace(" ", "");
                str = str.trim();
                if (str.length() == 13) {
                    // Same normalization, but with a six-character prefix, so a 13-character
                    // serial becomes 16 characters, for example "DW21801234567890".
                    str = String.format("DW2180%s", str.substring(3));
                    return str;
                }
                return str;
            }
            return str;
        }else if(Build.MODEL.equals("X5") || Build.MODEL.equals("X4") || Build.MODEL.contains("2580")){
            return DeviceTool.getSerialNumber();
        }else if(Build.MODEL.equals("m52")){
            return DeviceTool.getSerial();
        }else{
            String imei = "";
            try {
                TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE);
                // If this throws, for instance for lack of permission, the exception is swallowed
                // and the method returns "".
                imei = phoneMgr.getDeviceId();
                // Only null triggers the ANDROID_ID fallback; an empty device id is returned as
                // is.
                if (imei == null) {
                    imei = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            } catch (Exception e) {

            }
            return imei;
        }

    }
}
