package com.calrotra.allinone.util.device;

import pax.util.PaxUtil;

/**
 * 读取系统属性 (android.os.SystemProperties, a hidden platform class, reached through PaxUtil's reflection).
 */
public class MySystemProperties {

    /**
     * The property's value, "" if unset or unreadable.
     */
    public static String get(String key) {
        String value = PaxUtil.getSystemProperty(key);
        // A null value becomes "", so callers can compare the result without a null check.
        return value == null ? "" : value;
    }
}
