package com.calrotra.allinone.util.device;

/**
 * 读取系统属性 (android.os.SystemProperties, a hidden platform class).
 */
public class MySystemProperties {

    /**
     * The property's value, "" if unset or unreadable.
     */
    public static String get(String key) {
        try {
            return android.os.SystemProperties.get(key);
        } catch (Throwable e) {
            return "";
        }
    }
}
