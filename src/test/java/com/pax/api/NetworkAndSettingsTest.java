package com.pax.api;

import android.os.Bundle;
import android.os.RemoteException;

import com.pax.api.model.APN_INFO;
import com.pax.api.model.PosMenu;
import com.pax.api.model.USAGE_STATS;
import com.pax.api.network.FilterItem;
import com.pax.api.network.PaxNetWorkControlManager;
import com.pax.api.network.PaxNetworkException;
import com.pax.api.network.PaxNetworkMonitorManager;
import com.pax.api.network.PaxPhoneException;
import com.pax.api.network.PaxPhoneManager;
import com.pax.api.network.PaxVpnManager;
import com.pax.api.network.PaxWifiProbeManager;
import com.pax.api.network.VisitItem;
import com.pax.networkmanager.aidl.IPaxNetWorkControlManager;
import com.pax.networkmanager.aidl.IPaxNetworkMonitorManager;
import com.pax.networkmanager.aidl.IPaxVpnService;
import com.paxdroid.os.IPaxDeviceManager;
import com.paxdroid.os.IPaxSettingsManager;
import com.paxdroid.os.IPaxWifiDetectService;
import com.paxdroid.os.MyUsageStats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Network control, monitor, VPN, Wi-Fi probe, phone and system settings: codes without a
 * service, and what the SDK makes of a registered service's answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class NetworkAndSettingsTest {

    @Before
    public void noServices() {
        // Each test starts with no service, so the first asserts see the no-service results.
        Fakes.forgetAll();
    }

    interface Call {
        void run() throws Exception;
    }

    /** exceptionCode of the SDK exception the call throws. */
    private static int code(Call call) throws Exception {
        // Returns the SDK exception's code; a call that returns normally fails the test.
        try {
            call.run();
        } catch (PaxNetworkException e) {
            return e.exceptionCode;
        } catch (PaxPhoneException e) {
            return e.exceptionCode;
        } catch (MiscException e) {
            return e.exceptionCode;
        }
        fail("SDK exception expected");
        // Not reached; fail() has already thrown.
        return 0;
    }

    @Test
    public void networkControlMapsServiceResults() throws Exception {
        PaxNetWorkControlManager control = PaxNetWorkControlManager.getInstance();
        // Without a service, adding a filter returns -1 and listing returns an empty list instead
        // of throwing.
        assertEquals(-1, control.addAppFilterItem(new FilterItem(1, "com.a", "a.example")));
        assertTrue(control.listAppFilterItems("com.a").isEmpty());
        assertEquals(1, code(control::listSysAllowItems));
        // MiscSettings' "Service not available" carried over
        assertEquals(1, code(control::clearDnsCache));
        // This property turns the no-service code into -21. It is set back to "false" so the rest
        // of the test sees the default.
        ShadowSystemProperties.override("persist.system.cus_drop", "true");
        assertEquals(-21, code(control::listSysForbidItems));
        ShadowSystemProperties.override("persist.system.cus_drop", "false");

        Fakes.register("PaxNetWorkControlService", IPaxNetWorkControlManager.class, Fakes.answers(
                "addSysAllowItem", 1, "delSysAllowItem", 0, "addSysForbidItem", 5, "listSysAllowItems", new ArrayList<String>(),
                "listAllAppFilterItems", Collections.singletonList(new com.pax.networkmanager.aidl.FilterItem(2, "com.b", "b.example"))));
        // Worked mapping: the service's 1 for an add becomes 0, and its 0 for a delete becomes
        // code 100.
        assertEquals(0, control.addSysAllowItem("pax.example"));
        assertEquals(100, code(() -> control.delSysAllowItem("pax.example")));
        // "*" needs a supported allow list; an empty one counts as unsupported
        assertEquals(-10, code(() -> control.addSysForbidItem("*")));
        // The service's answer 5 is passed on as the exception code.
        assertEquals(5, code(() -> control.addSysForbidItem("bad.example")));
        FilterItem item = control.listAllAppFilterItems().get(0);
        // The AIDL FilterItem is copied field by field into the SDK's FilterItem.
        assertEquals(Arrays.asList(2, "com.b", "b.example"), Arrays.asList(item.getOpType(), item.getPkgName(), item.getAddr()));
        control.addAppFilterItem(new FilterItem(1, "com.a", "a.example"));
        // The SDK hands the service an AIDL FilterItem built from its own.
        assertEquals("a.example", ((com.pax.networkmanager.aidl.FilterItem) Fakes.calls.get("addAppFilterItem")[0]).getAddr());
    }

    @Test
    public void networkMonitorChecksArgumentsAndCopiesVisits() {
        // getInstance gives null while the monitor service is absent.
        assertNull(PaxNetworkMonitorManager.getInstance());
        Fakes.register("PaxNetWorkMonitorService", IPaxNetworkMonitorManager.class, Fakes.answers("listAllVisitItems",
                Collections.singletonList(new com.pax.networkmanager.aidl.VisitItem(4, "com.b", "127.0.0.1"))));
        PaxNetworkMonitorManager monitor = PaxNetworkMonitorManager.getInstance();
        // A null start or a negative last argument returns null; the service is not asked.
        assertNull(monitor.listAllVisitItems(null, "2024-01-02", 0));
        assertNull(monitor.listAllVisitItems("2024-01-01", "2024-01-02", -1));
        VisitItem visit = monitor.listAllVisitItems("2024-01-01", "2024-01-02", 0).get(0);
        assertEquals(4, visit.getCount());
        assertEquals("127.0.0.1", visit.getIpAddr());
    }

    @Test
    public void vpnChecksArgumentsBeforeTheService() {
        assertNull(PaxVpnManager.getInstance());
        Fakes.register("PaxVpnService", IPaxVpnService.class, Fakes.answers("connectVpn", 0, "getVpnStatus", 3));
        PaxVpnManager vpn = PaxVpnManager.getInstance();
        // An empty server or type 6 returns -1 before the service is asked; a valid type passes on
        // the service's 0.
        assertEquals(-1, vpn.connectVpn("", "user", "secret", PaxVpnManager.TYPE_PPTP));
        assertEquals(-1, vpn.connectVpn("vpn.example", "user", "secret", 6));
        assertEquals(0, vpn.connectVpn("vpn.example", "user", "secret", PaxVpnManager.TYPE_L2TP_IPSEC_PSK));
        assertEquals(3, vpn.getVpnStatus());
    }

    @Test
    public void wifiProbeNeedsListener() throws Exception {
        assertNull(PaxWifiProbeManager.getInstance());
        Fakes.register("WiFiDetectService", IPaxWifiDetectService.class, Fakes.answers("getStatus", 1,
                "getResults", Collections.singletonList("aa:bb:cc:dd:ee:ff")));
        PaxWifiProbeManager probe = PaxWifiProbeManager.getInstance();
        // A null listener stops the call before it reaches the service.
        probe.startDiscover(null);
        assertFalse(Fakes.calls.containsKey("startDiscover"));
        assertEquals(1, probe.getStatus());
        assertEquals("aa:bb:cc:dd:ee:ff", probe.getResults().get(0));
    }

    @Test
    public void phoneMapsRemoteFailures() throws Exception {
        PaxPhoneManager phone = PaxPhoneManager.getInstance();
        // Index 2 is refused with 98 before any service look-up; index 0 with no service gives 1.
        assertEquals(98, code(() -> phone.getSubId(2)));
        assertEquals(1, code(() -> phone.getSubId(0)));
        // Answers that throw: IllegalStateException "98" maps to 98, RemoteException "feature not
        // supported" to 100, and any other RemoteException to 1.
        Fakes.register("DeviceManagerService", IPaxDeviceManager.class, Fakes.answers("getSubId", new int[]{3},
                "setPreferredNetworkType", new IllegalStateException("98"),
                "getDataRoamingEnabled", new RemoteException("feature not supported"),
                "setDefaultDataSubId", new RemoteException("binder died")));
        assertArrayEquals(new int[]{3}, phone.getSubId(1));
        assertEquals(98, code(() -> phone.setPreferredNetworkType(9)));
        assertEquals(100, code(() -> phone.getDataRoamingEnabled(0)));
        assertEquals(1, code(() -> phone.setDefaultDataSubId(1)));
        // the radio service is a different one, still absent
        assertEquals(1, code(() -> phone.setAirplaneModeUseATCmd(0, true)));
    }

    @Test
    public void miscSettingsDefaultsChecksAndConversions() throws Exception {
        // With no service, defaults apply: the status bar counts as invisible and key events are
        // off.
        assertEquals(1, code(MiscSettings::getDeviceTSN));
        assertTrue(MiscSettings.isStatusBarInvisible());
        assertFalse(MiscSettings.enableKeyEvent());
        // An empty name and the arguments (0, 10, 5) are refused with 98; (0, 0, 1000) below is
        // accepted.
        assertEquals(98, code(() -> MiscSettings.switchAPN("", null, null)));
        assertEquals(98, code(() -> MiscSettings.queryUsageStats(0, 10, 5)));

        Bundle apn = new Bundle();
        apn.putString("name", "CMNET");
        apn.putString("apn", "cmnet");
        apn.putInt("authtype", 1);
        MyUsageStats usage = new MyUsageStats();
        usage.mPackageName = "com.a";
        usage.mTotalTimeInForeground = 5000;
        usage.mLaunchCount = 3;
        Fakes.register("DeviceManagerService", IPaxDeviceManager.class, Fakes.answers("getApnList", Collections.singletonList(apn)));
        // the program name must be one on the list, not merely start like one
        assertEquals(98, code(() -> MiscSettings.execRootCmd("ipsec stop")));
        // An allowed command is sent to execShellCmd unchanged.
        MiscSettings.execRootCmd("ip addr");
        assertEquals("ip addr", Fakes.calls.get("execShellCmd")[0]);
        Fakes.register("SettingsManagerService", IPaxSettingsManager.class, Fakes.answers(
                "queryUsageStats", Collections.singletonList(usage), "checkSettingsPassword", 0));
        APN_INFO info = MiscSettings.getApnList().get(0);
        // Bundle keys map onto APN_INFO fields; the absent "proxy" key reads as null.
        assertEquals(Arrays.asList("CMNET", "cmnet", null, 1), Arrays.asList(info.name, info.apn, info.proxy, info.authType));
        USAGE_STATS stats = MiscSettings.queryUsageStats(0, 0, 1000).get(0);
        // The int foreground time comes back as long 5000L.
        assertEquals(Arrays.asList("com.a", 5000L, 3), Arrays.asList(stats.packageName, stats.totalTimeInForeground, stats.launchCount));
        // answer 0 means the device has no settings password
        assertEquals(100, code(() -> MiscSettings.checkSettingsPassword("1234")));

        Map<PosMenu, Boolean> menus = new HashMap<>();
        menus.put(PosMenu.WIFI, true);
        MiscSettings.disablePosMenu(menus);
        // PosMenu keys are sent to the service by enum name.
        assertEquals(Collections.singletonMap("WIFI", true), Fakes.calls.get("disableSystemMenu")[0]);
    }
}
