package com.pax.api;

import android.os.IInterface;

import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers a service object for the SDK's ServiceManager look-ups. Its methods answer from a
 * table by method name: the value, a Throwable to throw, or the return type's zero.
 */
final class Fakes {
    /** Last arguments of each method called on a fake, by method name. */
    static final Map<String, Object[]> calls = new HashMap<>();
    /** Every service name the SDK looks up. */
    private static final String[] SERVICES = {"DeviceManagerService", "PaxSmartDeviceServcie", "SettingsManagerService",
            "AdvanceSystemManager", "PaxNetWorkControlService", "PaxRouteManagerService", "paxPrintPluginManager",
            "PaxMiscService", "PaxNetWorkMonitorService", "PaxVpnService", "WiFiDetectService", "pax_radio_interactor",
            "PaxFingerService", "PaxFaceDetectServiceBF", "PaxFaceDetectService", "PaxFaceDetectServiceCW"};

    private Fakes() {
    }

    static <T extends IInterface> T register(String name, Class<T> type, Map<String, Object> answers) {
        // A dynamic proxy implements the AIDL interface, so the SDK's binder look-up gets it
        // directly.
        T fake = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            // Recorded before answering, so calls that throw are still visible in calls.
            calls.put(m.getName(), args);
            Object answer = answers.get(m.getName());
            if (answer instanceof Throwable) {
                throw (Throwable) answer;
            }
            Class<?> r = m.getReturnType();
            // Null is returned for object and void returns. A primitive return needs a boxed zero,
            // because a proxy returning null there throws NullPointerException.
            if (answer != null || !r.isPrimitive() || r == void.class) {
                return answer;
            }
            if (r == boolean.class) {
                return false;
            }
            // long, float and byte get their own zero type; the remaining primitives get Integer
            // 0.
            return r == long.class ? (Object) 0L : r == float.class ? (Object) 0f : r == byte.class ? (Object) (byte) 0 : (Object) 0;
        }));
        // Both steps are needed: the service is added and also marked available.
        ShadowServiceManager.addBinderService(name, type, fake);
        ShadowServiceManager.setServiceAvailability(name, true);
        return fake;
    }

    /**
     * Makes the SDK's services absent again: Robolectric keeps services added by earlier tests
     * (or by example.PaxExample).
     */
    static void forgetAll() {
        for (String name : SERVICES) {
            // Marked unavailable rather than removed; the SDK then sees no service.
            ShadowServiceManager.setServiceAvailability(name, false);
        }
        calls.clear();
    }

    static Map<String, Object> answers(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Read as name, value pairs; an odd count fails on the missing value.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
