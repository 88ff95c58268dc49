package com.pax.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IPaxMiscService;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.pax.advancesystemmanager.aidl.IAdvanceSystemManager;
import com.pax.api.model.APN_INFO;
import com.pax.api.model.PosMenu;
import com.pax.api.model.Q20_RESP;
import com.pax.api.model.TRANS_RESP;
import com.pax.api.model.USAGE_STATS;
import com.pax.networkmanager.aidl.IPaxNetWorkControlManager;
import com.pax.smartcardmanager.aidl.IPaxSmartDeviceManager;
import com.paxdroid.os.IPaxDeviceManager;
import com.paxdroid.os.IPaxPrintPluginManager;
import com.paxdroid.os.IPaxRouteManager;
import com.paxdroid.os.IPaxSettingsManager;
import com.paxdroid.os.ISwitchSimCallback;
import com.paxdroid.os.MyUsageStats;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import pax.util.OsPaxApi;
import pax.util.PaxUtil;
import pax.util.ZipUtil;

/**
 * Holds only static members, and the private constructor keeps it from being instantiated. The two
 * mutable static fields, keyEventEnable and miscService, are shared by every caller in the
 * process.
 */
public class MiscSettings {
    private static final String TAG = "MiscSettings";
    /**
     * Set only by a successful enableKeyEvent and cleared only by a successful disableKeyEvent.
     * mapKeyEvent refuses to remap while it is false, so a fresh process must call enableKeyEvent
     * first. It tracks this process's own calls, not the service's real state.
     */
    private static  boolean keyEventEnable = false;

    /**
     * Mode values for switchTouchMode. PEN_TOUCH sends the extra "disable" and FINGER_TOUCH sends
     * "enable"; any other int makes that method return without sending anything.
     */
    public static final int PEN_TOUCH = 1;
    public static final int FINGER_TOUCH = 2;
    /**
     * The only routing information on the intent that switchTouchMode sends: it carries this
     * action and one extra, with no explicit component.
     */
    private static final String TPSERVICE_ACTION = "com.pax.signature.TPService.ACTION";

    /**
     * Private so the class is used only through its static methods.
     */
    private MiscSettings() {
        super();
    }

    /**
     * Enable system share net & hotspot function
     *
     * @return true - Success<br>
     * false - Failed
     */
    public static boolean enableShareNetwork() {
        // Reports failure through its return value rather than through MiscException. It returns
        // false when no device manager is registered, and also false, after printing the stack
        // trace, when the call throws RemoteException, NoSuchMethodError or IllegalStateException.
        // True means only that the remote call returned without an exception; whether sharing
        // actually turned on is not checked here.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder != null) {
            try {
                mPDMBinder.setShareNetworkEnabled(true);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                return false;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Disable system share net & hotspot function
     *
     * @return true - Success<br>
     * false - Failed
     */
    public static boolean disableShareNetwork() {
        // Same boolean pattern as enableShareNetwork, with false sent to the same remote setter.
        // Calling it when sharing is already off still returns true as long as the call itself
        // completes.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder != null) {
            try {
                mPDMBinder.setShareNetworkEnabled(false);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                return false;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Enable mobile data function
     *
     * @return true - Success<br>
     * false - Failed
     */
    public static boolean enableMobileData() {
        // Boolean-return wrapper like enableShareNetwork, but for the mobile-data setter. A
        // missing service and a failed call both yield false, so the caller cannot tell the two
        // apart from the result.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder != null) {
            try {
                mPDMBinder.setMobileDataEnabled(true);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                return false;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Disable mobile data function
     *
     * @return true - Success<br>
     * false - Failed
     */
    public static boolean disableMobileData() {
        // Sends false to the same mobile-data setter that enableMobileData uses. The result
        // follows the same rules: true means only that no exception came back.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder != null) {
            try {
                mPDMBinder.setMobileDataEnabled(false);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                return false;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns false instead of throwing on every failure path. The binder is looked up by name on
     * each call, even when a proxy is already cached, so a service missing from ServiceManager
     * makes this return false before the cached proxy is used. Success sets keyEventEnable, which
     * mapKeyEvent checks before it will remap anything.
     */
    public static boolean enableKeyEvent() {
        IBinder binder = ServiceManager.getService("PaxMiscService");
        if (binder == null) {
            return false;
        }

        // The proxy is built once and kept in miscService for later calls, including mapKeyEvent
        // and disableKeyEvent. If asInterface returns null, the cache stays empty and the method
        // returns false.
        if (miscService == null) {
            miscService = IPaxMiscService.Stub.asInterface(binder);
            if (miscService == null) {
                return false;
            }
        }
        boolean result = false;

        try {
            miscService.enableKeyEvent();
            result = true;
            // The flag is set only after the remote call returns, so a RemoteException leaves
            // keyEventEnable at whatever value it had before.
            keyEventEnable = true;
        } catch (RemoteException e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Mirror of enableKeyEvent: it looks up the service, fills miscService if it is still empty,
     * then calls the remote disable. keyEventEnable is cleared only when that call returns. A
     * RemoteException is swallowed without a trace and the method returns false with the flag
     * unchanged, so mapKeyEvent stays allowed.
     */
    public static boolean disableKeyEvent() {
        boolean result = false;

        IBinder binder = ServiceManager.getService("PaxMiscService");
        if (binder == null) {
            return false;
        }

        if (miscService == null) {
            miscService = IPaxMiscService.Stub.asInterface(binder);
            if (miscService == null) {
                return false;
            }
        }

        try {
            miscService.disableKeyEvent();
            keyEventEnable = false;
            result = true;
        } catch (RemoteException e) {
        }

        return result;
    }

    /**
     * Map Key Event
     *
     * @param keyCode  The keyCode of key which you want to map
     * @param mapValue The keyCode of key which you want to get
     * @return true - Success<br>
     * false - Failed
     */
    public static boolean mapKeyEvent(int keyCode, int mapValue) {
        // Checks run in a fixed order, and each failing one returns false. First, the proxy is
        // built from a fresh lookup only when none is cached. Then keyEventEnable must be true,
        // and then keyCode must be one of five allowed codes. Only after all three does the remote
        // mapping run, and its boolean is returned. mapValue gets no check, so any target code is
        // accepted here.
        boolean result = false;

        if (miscService == null) {
            // asInterface on a null binder yields null, so a service missing from ServiceManager
            // ends in the early return below without a separate binder check.
            miscService = IPaxMiscService.Stub.asInterface(ServiceManager.getService("PaxMiscService"));
            if (miscService == null) {
                return result;
            }
        }
        // The flag reflects only this process's own enable and disable calls. If another process
        // enabled key events on the service, a remap from here is still refused until
        // enableKeyEvent succeeds here.
        if(!keyEventEnable){
            return false;
        }

        // only these key codes may be remapped
        if((keyCode!=27)&&(keyCode!=8)&&(keyCode!=13)&&(keyCode!=7)&&(keyCode!=21)){
            return false;
        }

        try {
            // A RemoteException is printed and leaves result at false, so the caller sees the same
            // value for a transport failure as for a refusal from the service.
            result = miscService.mapKeyEvent(keyCode, mapValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Sends a touch-mode request as a started service carrying only an action and an "action"
     * extra, then holds the calling thread for 300 ms. Nothing is returned, and every exception
     * from startService or the sleep, an interrupt included, is printed and swallowed. The caller
     * therefore cannot learn whether the switch happened. The context must be non-null; it is not
     * checked.
     */
    public static void switchTouchMode(Context context, int mode) {
        Intent intent = new Intent();
        // PEN_TOUCH maps to "disable" and FINGER_TOUCH to "enable". Mode 3, for example, reaches
        // the inner check below and returns before any intent is built further or sent.
        if(mode == PEN_TOUCH) {
            intent.putExtra("action", "disable");
        } else {
            if(mode != FINGER_TOUCH) {
                return;
            }

            intent.putExtra("action", "enable");
        }

        try {
            intent.setAction(TPSERVICE_ACTION);
            context.startService(intent);
            // The pause runs on the caller's thread after startService has returned, so calling
            // this from the main thread blocks that thread for at least 300 ms.
            Thread.sleep(300L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shared by enableKeyEvent, disableKeyEvent and mapKeyEvent. It is filled on the first
     * successful lookup and never cleared, so later calls keep using the same proxy object even if
     * the service registration changes.
     */
    private static IPaxMiscService miscService;
    /**
     * PDM interface use only
     */
    protected static IPaxDeviceManager getPDMBinder() {
        // Looks the service up on each call and keeps nothing, so every public method sees the
        // current registration. A null return means no binder is registered under this name, which
        // callers turn into SERVICE_NOT_AVAILABLE or a false result. Protected so other classes in
        // this package can share the same lookup.
        IBinder binder = ServiceManager.getService("DeviceManagerService");
        if (binder == null) {
            return null;
        } else {
            return IPaxDeviceManager.Stub.asInterface(binder);
        }
    }

    /**
     * PSDM interface use only
     */
    protected static IPaxSmartDeviceManager getPSDMBinder() {
        // Same lookup-and-wrap pattern as getPDMBinder, for the smart-device service. The name
        // string must match the registered name exactly. isFrontApplication is the only caller in
        // this class.
        IBinder binder = ServiceManager.getService("PaxSmartDeviceServcie");
        if (binder == null) {
            return null;
        } else {
            return IPaxSmartDeviceManager.Stub.asInterface(binder);
        }
    }

    /**
     * SettingsService interface use only
     */
    protected static IPaxSettingsManager getSettingsBinder() {
        // Settings-service lookup. It is used by the screen-off time, brightness, language,
        // time-zone, location, usage-stats, password, Wi-Fi static IP and screen-saver methods,
        // and returns null when the service is not registered.
        IBinder binder = ServiceManager.getService("SettingsManagerService");
        if (binder == null) {
            return null;
        } else {
            return IPaxSettingsManager.Stub.asInterface(binder);
        }
    }

    /**
     * ASMService interface use only
     */
    protected static IAdvanceSystemManager getASMBinder() {
        // Advance-system-manager lookup. In this class only isSupportISOCertificate uses it, and
        // that method turns a null here into false rather than an exception.
        IBinder binder = ServiceManager.getService("AdvanceSystemManager");
        if (binder == null) {
            return null;
        } else {
            return IAdvanceSystemManager.Stub.asInterface(binder);
        }
    }

    /**
     * PNWCService interface use only
     */
    protected static IPaxNetWorkControlManager getPNWCBinder() {
        // Network-control lookup used here only by clearDnsCache; returns null when that service
        // is absent.
        IBinder binder = ServiceManager.getService("PaxNetWorkControlService");
        if (binder == null) {
            return null;
        } else {
            return IPaxNetWorkControlManager.Stub.asInterface(binder);
        }
    }

    /**
     * PRMService interface use only
     */
    protected static IPaxRouteManager getPRMBinder() {
        // Route-manager lookup shared by addRouteToHost, removeRouteToHost and qeuryRouteToHost. A
        // null result makes each of them throw SERVICE_NOT_AVAILABLE.
        IBinder binder = ServiceManager.getService("PaxRouteManagerService");
        if (binder == null) {
            return null;
        } else {
            return IPaxRouteManager.Stub.asInterface(binder);
        }
    }

    /**
     * PPPMService interface use only
     */
    protected static IPaxPrintPluginManager getPPPMBinder() {
        // Print-plugin lookup used by setPrintServiceEnable, which calls it before validating the
        // requested service against the package manager.
        IBinder binder = ServiceManager.getService("paxPrintPluginManager");
        if (binder == null) {
            return null;
        } else {
            return IPaxPrintPluginManager.Stub.asInterface(binder);
        }
    }

    /**
     * Get device TSN
     *
     * @throws MiscException
     */
    public static String getDeviceTSN() throws MiscException {
        // A typical strict wrapper, with the error mapping that most methods below repeat. A
        // missing device manager throws SERVICE_NOT_AVAILABLE. RemoteException and
        // IllegalStateException become MiscException carrying the original message, and
        // NoSuchMethodError becomes code 100. Each exception is printed before it is rethrown.
        // Whatever string the service returns, null included, is passed back unchanged.
        String tsn = null;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                tsn = mPDMBinder.getDeviceTSN();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return tsn;
    }

    /**
     * Get POS OS version
     *
     * @throws MiscException
     */
    public static String getFormattedCustomVersion() throws MiscException {
        // Uses the getDeviceTSN error mapping. The version string comes back exactly as the
        // service formats it, with no parsing or null check here.
        String ver_str = null;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                ver_str = mPDMBinder.getFormattedCustomVersion();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return ver_str;
    }

    /**
     * Reset statusBar display
     *
     * @deprecated
     * @throws MiscException
     */
    @Deprecated
    public static void resetStatusBar() throws MiscException {
        // Still fully functional despite the deprecation: it forwards to the remote reset with the
        // standard error mapping, and the trailing return changes nothing.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.resetStatusBar();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return;
    }

    /**
     * Set StatusBar Invisible
     *
     * @param invisible
     * @throws MiscException
     */
    public static void setStatusBarInvisible(boolean invisible) throws MiscException {
        // Pushes the flag straight to the device manager with no local copy, so
        // isStatusBarInvisible asks the service again rather than reading a cached value.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setStatusBarInvisible(invisible);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return;
    }

    /**
     * Is statusBar invisible?
     *
     * @throws MiscException
     */
    public static boolean isStatusBarInvisible() throws MiscException {
        // Differs from its setter in two ways. With no device manager it skips the call and
        // returns the initial true, so a missing service reads as invisible. NoSuchMethodError is
        // not caught, so it reaches the caller as an Error instead of code 100.
        boolean result = true;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder != null) {
            try {
                result = mPDMBinder.isStatusBarInvisible();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return result;
    }

    /**
     * Set navigationBar Invisible
     *
     * @param invisible
     * @throws MiscException
     */
    public static void setNavigationBarInvisible(boolean invisible) throws MiscException {
        // Strict wrapper with the standard mapping; there is no argument check because both
        // boolean values are meaningful.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setNavigationBarInvisible(invisible);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return;
    }

    /**
     * Is navigationBar invisible?
     *
     * @throws MiscException
     */
    public static boolean isNavigationBarInvisible() throws MiscException {
        // Returns the initial true when no device manager is registered, instead of throwing. A
        // RemoteException here is wrapped without being printed, while the other two exception
        // types are printed first.
        boolean result = true;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder != null) {
            try {
                result = mPDMBinder.isNavigationBarInvisible();
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return result;
    }

    /**
     * Disable or enable statusBar pulldown function
     *
     * @param isDisable
     * @throws MiscException
     */
    public static void setStatusBarDisable(boolean isDisable) throws MiscException {
        // Forwards the pull-down flag to the device manager; the value is not stored locally, and
        // the matching getter asks the service again.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setStatusBarDisable(isDisable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return;
    }

    /**
     * Get StatusBar pulldown function is disable
     *
     * @throws MiscException
     */
    public static boolean isStatusBarDisabled() throws MiscException {
        // Same fallback as the other is... getters: no service means the initial true is returned,
        // reporting pull-down as disabled, rather than throwing SERVICE_NOT_AVAILABLE.
        boolean result = true;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder != null) {
            try {
                result = mPDMBinder.isStatusBarDisabled();
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return result;
    }

    /**
     * Disable or enable navigationBar pulldown function
     *
     * @param isDisable
     * @throws MiscException
     */
    public static void setNavigationBarDisable(boolean isDisable) throws MiscException {
        // Strict wrapper around the navigation-bar disable flag with the standard error mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setNavigationBarDisable(isDisable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return;
    }

    /**
     * Is navigationBar pulldown function disable
     *
     * @throws MiscException
     */
    public static boolean isNavigationBarDisabled() throws MiscException {
        // Returns true without contacting anything when the device manager is missing; otherwise
        // it returns the service's own answer.
        boolean result = true;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder != null) {
            try {
                result = mPDMBinder.isNavigationBarDisabled();
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return result;
    }

    /**
     * Disable or enable back key function
     *
     * @param isDisable
     * @throws MiscException
     */
    public static void setBackKeyDisable(boolean isDisable) throws MiscException {
        // Strict wrapper for the back-key flag; nothing is cached here, so the state lives only in
        // the service.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setBackKeyDisable(isDisable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return;
    }

    /**
     * Get Back key is disable
     *
     * @throws MiscException
     */
    public static boolean isBackKeyDisabled() throws MiscException {
        // Like isNavigationBarDisabled, a missing service yields true, so the back key is reported
        // as disabled even though no service was asked.
        boolean result = true;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder != null) {
            try {
                result = mPDMBinder.isBackKeyDisabled();
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return result;
    }

    /**
     * Disable or enable Recent key function
     *
     * @param isDisable
     * @throws MiscException
     */
    public static void setRecentKeyDisable(boolean isDisable) throws MiscException {
        // Strict wrapper for the recent-apps key flag with the standard error mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setRecentKeyDisable(isDisable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return;
    }

    /**
     * Get Recent key is disable
     *
     * @throws MiscException
     */
    public static boolean isRecentKeyDisabled() throws MiscException {
        // Falls back to true when the device manager is absent. A caller that must tell a missing
        // service apart has to detect it some other way, for example through setRecentKeyDisable,
        // which throws in that case.
        boolean result = true;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder != null) {
            try {
                result = mPDMBinder.isRecentKeyDisabled();
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return result;
    }

    /**
     * Disable or enable Home key function
     *
     * @param isDisable
     * @throws MiscException
     */
    public static void setHomeKeyDisable(boolean isDisable) throws MiscException {
        // Strict wrapper for the home-key flag; the boolean is passed through unchanged.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setHomeKeyDisable(isDisable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return;
    }

    /**
     * Get home key is disable
     *
     * @throws MiscException
     */
    public static boolean isHomeKeyDisabled() throws MiscException {
        // Returns the service's answer, or the initial true when no device manager is registered.
        boolean result = true;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder != null) {
            try {
                result = mPDMBinder.isHomeKeyDisabled();
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return result;
    }

    /**
     * Disable or enable Power key function
     *
     * @param isDisable
     * @throws MiscException
     */
    public static void setPowerKeyDisable(boolean isDisable) throws MiscException {
        // Strict wrapper for the power-key flag with the standard error mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setPowerKeyDisable(isDisable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return;
    }

    /**
     * Get power key is disable
     *
     * @throws MiscException
     */
    public static boolean isPowerKeyDisabled() throws MiscException {
        // A missing service reads as the power key being disabled, because result starts at true
        // and only a successful remote call overwrites it.
        boolean result = true;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder != null) {
            try {
                result = mPDMBinder.isPowerKeyDisabled();
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return result;
    }

    /**
     * Set POS enter default launcher unconditional, when enter current app
     *
     * @param enter
     * @throws MiscException
     */
    public static void setEnterDefaultLauncherUnconditional(boolean enter) throws MiscException {
        // Forwards the unconditional default-launcher flag; the boolean is not validated, since
        // both values are meaningful.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setEnterDefaultLauncherUnconditional(enter);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return;
    }

    /**
     * POS is enable enter default launcher unconditional, when enter current app
     *
     * @throws MiscException
     */
    public static boolean isEnterDefaultLauncherUnconditional() throws MiscException {
        // Starts from true, so with no device manager the flag is reported as enabled. A
        // successful call replaces that value with the service's own.
        boolean result = true;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder != null) {
            try {
                result = mPDMBinder.isEnterDefaultLauncherUnconditional();
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return result;
    }

    /**
     * Get default launcher package name
     *
     * @throws MiscException
     */
    public static String getDefaultLauncherPackageName() throws MiscException {
        // Strict getter; a null package name from the service is returned as null rather than
        // treated as an error.
        String defaultLauncherPackageName = null;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                defaultLauncherPackageName = mPDMBinder.getDefaultLauncherPackageName();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return defaultLauncherPackageName;
    }

    /**
     * Get default launcher activity name
     *
     * @throws MiscException
     */
    public static String getDefaultLauncherActivityName() throws MiscException {
        // Pairs with getDefaultLauncherPackageName. The two values come from separate remote calls
        // and are not read together as one step.
        String defaultLauncherActivityName = null;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                defaultLauncherActivityName = mPDMBinder.getDefaultLauncherActivityName();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return defaultLauncherActivityName;
    }

    /**
     * Restart system
     *
     * @throws MiscException
     */
    public static void reboot() throws MiscException {
        // Strict wrapper around the remote reboot request with the standard error mapping. Nothing
        // in this method waits for or confirms the restart.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.reboot();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Determine whether a specified package name has a specified permissions
     *
     * @param pkgName
     * @param permissionName
     * @throws MiscException
     */
    public static int checkPermission(byte[] pkgName, byte[] permissionName) throws MiscException {
        // Arguments are checked before the service, so a null package or permission array throws
        // code 98 even when the device manager is missing. Both arrays go over as raw bytes, so
        // the caller chooses the text encoding. The int result is returned without interpretation.
        int permissionGranted = 0;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if ((pkgName == null) || (permissionName == null)) {
            throw new MiscException((byte) 98);
        }

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                permissionGranted = mPDMBinder.checkPermission(pkgName, permissionName);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return permissionGranted;
    }

    /**
     * Get specified package permission list
     *
     * @param pkgName
     * @throws MiscException
     */
    public static List<String> getPackagePermissionList(byte[] pkgName) throws MiscException {
        // The package-name bytes are decoded with the platform default charset before the call,
        // unlike checkPermission, which sends raw bytes. The list from the service is returned as
        // is, null included.
        List<String> list = null;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (pkgName == null) {
            throw new MiscException((byte) 98);
        }

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                list = mPDMBinder.getPackagePermissionList(new String(pkgName));
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return list;
    }

    /**
     * Change device apn
     *
     * @param APN
     * @param Proxy
     * @param Port
     * @throws MiscException
     */
    public static int switchAPN(String APN, String Proxy, String Port) throws MiscException {
        // Only APN is required. Proxy and Port may be null or empty and go straight to the remote
        // CMWap call, whose int code is returned without interpretation.
        int RetCode = 0;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (TextUtils.isEmpty(APN)) {
            throw new MiscException((byte) 98);
        }

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                RetCode = mPDMBinder.forceCMWapConnection(APN, Proxy, Port);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return RetCode;
    }

    /**
     * Change device apn2
     *
     * @param APN
     * @param Proxy
     * @param Port
     * @param Name
     * @param APNType: 0-nothing, 1-PAP, 2-CHAP, 3-PAP or CHAP
     * @throws MiscException
     */
    public static int switchAPN(String APN, String Proxy, String Port, String Name, int APNType) throws MiscException {
        // All arguments are checked before the null test on the device manager: APN and Proxy must
        // be non-empty and APNType must lie in 0 to 3, otherwise code 98. APNType 4, or an empty
        // Proxy, therefore fails even when the device manager is missing. Port and Name are not
        // checked, and the int from changeApn is returned as is.
        int RetCode = 0;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (TextUtils.isEmpty(APN) || TextUtils.isEmpty(Proxy)) {
            throw new MiscException((byte) 98);
        }

        if ((APNType < 0) || (APNType > 3)) {
            throw new MiscException((byte) 98);
        }

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                RetCode = mPDMBinder.changeApn(APN, Proxy, Port, Name, APNType);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return RetCode;
    }

    /**
     * Set pinpad title
     *
     * @throws MiscException
     */
    public static void setPedTitle(String title) throws MiscException {
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        // The limit counts UTF-16 chars: a 32-char title passes and a 33-char one throws code 98.
        // An empty title is allowed.
        if ((title == null) || (title.length() > 32)) {
            throw new MiscException((byte) 98);
        }

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setPedTitle(title);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set pinpad amount
     *
     * @throws MiscException
     */
    public static void setPedAmount(String amount) throws MiscException {
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        // Only null is rejected. The amount text is not parsed or formatted here, so any string,
        // empty included, reaches the service.
        if (amount == null) {
            throw new MiscException((byte) 98);
        }

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setPedAmount(amount);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set Wifi sleep policy
     *
     * @throws MiscException
     */
    public static void setWifiSleepPolicy(int policy) throws MiscException {
        // The policy int is not range-checked; whatever value is given goes to the service, which
        // decides what it accepts.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setWifiSleepPolicy(policy);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set Settings option Need password
     *
     * @throws MiscException
     */
    public static void setSettingsNeedPassword(boolean flag) throws MiscException {
        // Strict wrapper that forwards the password-required flag for the settings screen.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setSettingsNeedPassword(flag);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * System Shutdown
     *
     * @throws MiscException
     */
    public static void shutdown() throws MiscException {
        // Strict wrapper around the remote shutdown request; like reboot, it neither waits for nor
        // confirms the result.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.shutdown();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * System Update
     *
     * @param mUpdateType 0, 1 or 2; for 0 and 1 FilePath must be a readable file
     * @param FilePath
     * @throws MiscException
     */
    public static void update(int mUpdateType, String FilePath) throws MiscException {
        // Validation runs in order. The type must be 0, 1 or 2 and the path non-empty, otherwise
        // code 98. For types 0 and 1 the path must name a file that exists and is readable by this
        // process, otherwise FILE_NOT_READ_EXIST; type 2 skips the file check. After the remote
        // call, a negative result is rethrown as MiscException with that code cast to byte, so -5
        // becomes code -5. Zero and positive results mean the method returns normally.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if ((mUpdateType != 0) && (mUpdateType != 1) && (mUpdateType != 2))
            throw new MiscException((byte) 98);

        if ((FilePath == null) || (FilePath.equals("")))
            throw new MiscException((byte) 98);

        if ((mUpdateType == 0) || (mUpdateType == 1)) {
            File file = new File(FilePath);
            if (!(file.exists() && file.canRead())) {
                throw new MiscException(MiscException.FILE_NOT_READ_EXIST);
            }
        }

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                int ReturnCode = mPDMBinder.update(mUpdateType, FilePath);
                // The cast keeps only the low 8 bits. Codes from -1 down to -128 survive
                // unchanged, while -200, for example, would arrive as 56.
                if (ReturnCode < 0) {
                    throw new MiscException((byte) ReturnCode);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Add service
     *
     * @throws MiscException
     */
    public static void addService(String name, IBinder service) throws MiscException {
        // Both arguments are checked before the service. Besides the usual mapping, any other
        // exception from the remote call is caught last and rethrown as MiscException with its
        // message and code 1. The more specific catches come first, so they still take precedence.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if ((name == null) || (service == null)) {
            throw new MiscException((byte) 98);
        }

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.addService(name, service);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage(), 1);
            }
        }
    }

    /**
     * Get service
     *
     * @throws MiscException
     */
    public static IBinder getService(String name) throws MiscException {
        // A null name throws code 98 before the service is used. The remote result is returned
        // directly, so an unregistered name yields whatever the service returns for it. Other
        // exceptions are wrapped with code 1, as in addService.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (name == null) {
            throw new MiscException((byte) 98);
        }

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                return mPDMBinder.getService(name);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage(), 1);
            }
        }
    }

    /**
     * Check service
     *
     * @throws MiscException
     */
    public static IBinder checkService(String name) throws MiscException {
        // Unlike getService, a null name is not rejected here and is passed to the service, and
        // there is no catch-all for other exceptions.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                return mPDMBinder.checkService(name);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * List service
     *
     * @throws MiscException
     */
    public static String[] listServices() throws MiscException {
        // Strict wrapper returning the array from the service unchanged, with the standard error
        // mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                return mPDMBinder.listServices();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set pedBody visible
     *
     * @throws MiscException
     */
    public static void setDisplayPedBody(boolean mPedBodyVisible) throws MiscException {
        // Strict wrapper forwarding the visibility flag with the standard error mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setDisplayPedBody(mPedBodyVisible);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * delete all zip files in the directory
     */
    private static void delAllFiles(String path) {
        // Clears the backup staging directory after a failed package backup. Only direct children
        // whose names end in lowercase ".zip" are deleted, so "a.ZIP" and subdirectories are left
        // in place, and failed deletes are ignored. Every such zip in the directory is removed,
        // not only the ones the current backup wrote.
        File file = new File(path);
        File[] tempList = file.listFiles();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            temp = tempList[i];
            if (temp.getName().endsWith(".zip")) {
                temp.delete();
            }
        }
    }

    /**
     * backup package data
     *
     * @param packageList
     * @param filePath
     * @throws MiscException
     */
    public static int backup(Context context, List<String> packageList, String filePath) throws MiscException {

        // Backs up app data in two stages. First, after the checks, the device manager writes one
        // archive per package into a fixed staging directory, each named by its package. The first
        // non-zero result stops the loop, clears the staging zips and is returned. If every
        // package returns 0, the staged archives are combined into filePath, the staged copies are
        // removed, the result is made readable to all, and 0 is returned. Invalid arguments throw
        // code 98, while a target directory that cannot be created or written returns -1.
        IPaxDeviceManager mPDMBinder = getPDMBinder();
        List<String> filePathList = new ArrayList<>();
        // The trailing slash matters because staging paths are built by plain concatenation:
        // package "com.example.app" is staged as "/data/resource/public/tmp/com.example.app.zip".
        String backupPath = "/data/resource/public/tmp/";

        // check validity
        if (context == null || packageList == null || packageList.isEmpty() || TextUtils.isEmpty(filePath)) {
            throw new MiscException((byte) 98);
        }

        // check packages Whether can be backuped
        if (!PaxUtil.checkPackages(context, packageList)) {
            // A throw here means PaxUtil.checkPackages rejected the list. No reason is passed on,
            // so the caller sees the same code 98 as for a null argument.
            throw new MiscException((byte) 98);
        }

        // check backup zip file name
        if (!(filePath.contains("/") && (filePath.endsWith(".zip") || filePath.endsWith(".ZIP")))) {
            // A bare name such as "all.zip" fails because it has no "/". "all.Zip" also fails,
            // because only the ".zip" and ".ZIP" endings are accepted.
            throw new MiscException((byte) 98);
        }

        // check zip path exist
        String zipPath = filePath.substring(0, filePath.lastIndexOf("/"));
        // zipPath is everything before the last slash, so "/sdcard/bk/all.zip" gives the directory
        // "/sdcard/bk", which mkdirs creates together with any missing parents.
        File file = new File(zipPath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                // Directory problems return -1 instead of throwing, unlike the argument checks
                // above. Callers must therefore check the return value as well as catch
                // MiscException.
                return -1;
            }
        } else if (!file.canWrite()) {
            return -1;
        }

        //check pdm interface
        if (mPDMBinder == null) {
            // This check runs after the directory step. When the device manager is missing, the
            // target directory may already have been created before SERVICE_NOT_AVAILABLE is
            // thrown.
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        }

        // backup package data
        try {
            for (String pkgName : packageList) {
                String file_path = backupPath + pkgName + ".zip";
                // Each package is staged under its own name. A package listed twice overwrites its
                // earlier archive and is added to filePathList twice.
                int ret = mPDMBinder.packageDataBackup(pkgName, file_path);

                if (ret != 0) {
                    // Deletes every zip in the staging directory before the service's code is
                    // returned, including the archives of packages that already succeeded in this
                    // call.
                    delAllFiles(backupPath);
                    return ret;
                }
                // Only paths for which the service reported success are collected, so when the
                // loop completes, the list holds one staged archive per listed package.
                filePathList.add(file_path);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new MiscException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            throw new MiscException((byte) 100);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new MiscException(e.getMessage());
        }

        // zip file
        ZipUtil.zipFiles(filePathList, filePath);
        // The staged files are passed to ZipUtil twice: first together with the destination path,
        // then for removal. They are removed in that order, so they still exist while being
        // archived.
        ZipUtil.removeZipFiles(filePathList);

        // chmod
        chmodRecursion(filePath);

        return 0;
    }

    /**
     * set chmod of the backup file
     *
     * @param filePath
     * @throws MiscException
     */
    private static void chmodRecursion(String filePath) throws MiscException {

        // Only the zip file itself is made readable to all (mode 0644); its parent directories
        // keep their modes.
        File file = new File(filePath);
        // When filePath is not a regular file, for example because no archive was written, nothing
        // is changed and no error is raised.
        if (file.isFile()) {
            try {
                // An IOException is logged. Only a missing native library aborts, with code 100.
                OsPaxApi.chmod(filePath, (short) 0644);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (UnsatisfiedLinkError e) {
                throw new MiscException((byte) 100);
            }
        }
    }

    /**
     * restore package data
     *
     * @param filePath
     * @throws MiscException
     */
    public static int restore(String filePath) throws MiscException {

        // Restores app data from an archive made by backup. An empty path throws code 98, but a
        // missing file returns -1 without throwing. The archive is unpacked into the staging
        // directory, and each extracted file is handed to the device manager under a package name
        // taken from its file name. The first non-zero result is returned at once. The extracted
        // files are removed only when every package returns 0, and in that case ret holds the last
        // package's result.
        IPaxDeviceManager mPDMBinder = getPDMBinder();
        // Unlike in backup, this path has no trailing slash; it is only handed to ZipUtil and
        // never concatenated here.
        String backupPath = "/data/resource/public/tmp";
        // ret starts at -1, so if unzip returns an empty list the loop never runs and -1 is
        // returned, even though no error was thrown.
        int ret = -1;

        // check validity
        if (TextUtils.isEmpty(filePath)) {
            throw new MiscException((byte) 98);
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return ret;
        }

        //check pdm interface
        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        }

        try {
            // Unzip File
            List<String> zipFileList = ZipUtil.unzip(filePath, backupPath);

            // A null list from ZipUtil skips both the restore loop and the cleanup, leaving ret at
            // -1.
            if (zipFileList != null) {
                // restore package data
                for (String mFile : zipFileList) {
                    // The package name is the text between the last "/" and the last ".zip", so
                    // "/data/resource/public/tmp/com.example.app.zip" gives "com.example.app". The
                    // match is case-sensitive, which fits the lowercase names that backup stages.
                    String packageName = mFile.substring(mFile.lastIndexOf("/") + 1, mFile.lastIndexOf(".zip"));
                    ret = mPDMBinder.packageDataRestore(packageName, mFile);
                    if (ret != 0) {
                        return ret;
                    }
                }
                // remove zip files
                ZipUtil.removeZipFiles(zipFileList);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new MiscException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            throw new MiscException((byte) 100);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new MiscException(e.getMessage());
        }

        return ret;
    }

    /**
     * restore
     *
     * @throws MiscException
     */
    public static void recovery() throws MiscException {
        // Strict wrapper around the remote recovery request with the standard error mapping;
        // nothing here waits for it to finish.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.recovery();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Execute the SHELL command, which has restricted permission
     *
     * @param cmd
     * @throws MiscException
     */
    public static void execRootCmd(String cmd) throws MiscException {

        // A command is forwarded only if its program name, the text before the first blank,
        // is one of these.
        String[] prexList = {"ifconfig","iptables","ip6tables","ping","ping6","route","netcfg","ip"};
        // Forwards one command to the device manager's shell only after local screening. The
        // command must be non-empty, contain none of the characters rejected below, and start with
        // an allowed program name. The screening is purely textual, and arguments after the
        // program name are only subject to the character checks.
        IPaxDeviceManager mPDMBinder = getPDMBinder();
        String right_prex = "";

        // A null or empty command, or one containing a semicolon, throws code 98. This check and
        // the next run before the null test on the device manager, so bad input fails even when no
        // device manager is registered.
        if (cmd == null || cmd.length() <= 0 || cmd.indexOf(";") >= 0) {
            throw new MiscException((byte) 98);
        }

        // reject other shell chaining, substitution and redirection characters
        if (cmd.indexOf('&') >= 0 || cmd.indexOf('|') >= 0 || cmd.indexOf('`') >= 0 || cmd.indexOf('$') >= 0
                || cmd.indexOf('\n') >= 0 || cmd.indexOf('\r') >= 0 || cmd.indexOf('<') >= 0 || cmd.indexOf('>') >= 0) {
            throw new MiscException((byte) 98);
        }

        for (int i = 0; i < prexList.length; i++) {
            // split with limit 2 on a single whitespace char takes the first token. "ping -c 1
            // host" gives "ping", which matches. " ping" with a leading space gives an empty
            // token, and "/system/bin/ping" equals no entry, so both are rejected.
            if (cmd.split("\\s", 2)[0].equals(prexList[i])) {
                right_prex = prexList[i];
            }
        }

        // right_prex keeps its initial empty value when no entry matched, and this length test
        // detects exactly that case.
        if (right_prex.length() <= 0) {
            throw new MiscException((byte) 98);
        }

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.execShellCmd(cmd);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set volume key disable or enable
     *
     * @param disable
     * @throws MiscException
     */
    public static void setVolumeKeyDisable(boolean disable) throws MiscException {
        // Strict wrapper for the volume-key flag with the standard error mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setVolumeKeyDisable(disable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return;
    }

    /**
     * Is volume key disable
     *
     * @throws MiscException
     */
    public static boolean isVolumeKeyDisable() throws MiscException {
        // Unlike most is... getters above, this one throws SERVICE_NOT_AVAILABLE when the device
        // manager is missing instead of returning true.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                return mPDMBinder.isVolumeKeyDisable();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set Keyboard Layout Landscape or not
     *
     * @param enable
     * @throws MiscException
     */
    public static boolean setKeyboardLayoutLandscape(boolean enable) throws MiscException {
        // Gets the layout bytes for the requested orientation from the device manager first, then
        // passes the flag and those bytes to two native calls, in that order. An IOException from
        // the native side yields false rather than an exception, and a missing native library
        // gives code 100. True means all three steps returned.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                // The bytes requested depend on enable, so they describe the orientation being
                // switched to rather than the current one.
                byte[] msgBuffer = mPDMBinder.getBoradLayoutInfo(enable);
                OsPaxApi.setKeyboardLayoutLandscape(enable);
                OsPaxApi.setKeyboardLayoutInfo(msgBuffer);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (UnsatisfiedLinkError e) {
                throw new MiscException((byte) 100);
            }
        }
    }

    /**
     * get logs between Date
     *
     * @param filePath, startTime, endTime
     * @throws MiscException
     */
    public static int getAppLogs(String filePath, String startTime, String endTime) throws MiscException {

        //file validity
        if (TextUtils.isEmpty(filePath)||TextUtils.isEmpty(startTime)||TextUtils.isEmpty(endTime))
        {
            // All three strings must be non-empty, otherwise code 98. The output file is created
            // if missing but its parent directory is not, so a path into a nonexistent directory
            // fails with FILE_CREATE_ERROR. An existing file that cannot be written gives
            // FILE_WRTITE_ERROR.
            throw new MiscException((byte) 98);
        }

        File file = new File(filePath);
        if (!file.exists())
        {
            try
            {
                // The file is created before the time strings are checked, so a call with a
                // malformed time can still leave a new empty file behind.
                file.createNewFile();
            } catch (IOException e)
            {
                e.printStackTrace();
                throw new MiscException(MiscException.FILE_CREATE_ERROR);
            }
        } else if (!file.canWrite())
        {
            throw new MiscException(MiscException.FILE_WRTITE_ERROR);
        }

        // startTime & endTime validity
        Pattern timePattern = Pattern.compile("((19|20)[0-9]{2})-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01])");
        if (!timePattern.matcher(startTime).matches())
        {
            throw new MiscException((byte) 98);
        }
        if (!timePattern.matcher(endTime).matches())
        {
            throw new MiscException((byte) 98);
        }

        try
        {
            // The native result is returned unchanged. Since this is not a binder call, only a
            // missing method or library is mapped, both to code 100.
            return OsPaxApi.getAppLogs(filePath,startTime,endTime);
        }catch (NoSuchMethodError e){
            e.printStackTrace();
            throw new MiscException((byte) 100);
        }catch (UnsatisfiedLinkError e) {
            throw new MiscException((byte) 100);
        }
    }

    /**
     * screen off
     *
     * @throws MiscException
     */
    public static void goToSleep() throws MiscException {
        // Strict wrapper asking the device manager to turn the screen off, with the standard error
        // mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.goToSleep();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e){
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }
    }

    /**
     * get spInfo: like brand,model
     *
     * @return map
     * @throws MiscException
     */
    public static Map<String, String> getSPInfo() throws MiscException {
        // Converts the service's bundle into a flat map. The bundle must hold, under "spinfo", a
        // list of maps that each carry "itemTitle" and "itemContent". Each title becomes a key and
        // its content the value, and a later item with the same title overwrites an earlier one. A
        // null bundle gives an empty map, not null.
        IPaxDeviceManager mPDMBinder = getPDMBinder();
        Map<String, String> result = new HashMap<>();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                Bundle bundle = mPDMBinder.getSpInfo();
                if(bundle != null){
                    // The cast is unchecked, so a list of another element type is only noticed
                    // when an element is used in the loop.
                    List<Map<String, String>> spinfotList = (List<Map<String, String>>) bundle.getSerializable("spinfo");
                    for (int i = 0; i < spinfotList.size(); i++) {
                        result.put(spinfotList.get(i).get("itemTitle"), spinfotList.get(i).get("itemContent"));
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e){
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }

            return result;
        }
    }

    /**
     * switch sim card
     *
     * @param simSel = 0x01/0x02
     * @throws MiscException
     */
    public static boolean switchSimCard(int simSel) throws MiscException {
        // Accepts only 1 or 2, checked before the lookup. The request is asynchronous: the
        // callback sets simResult[0] to 1 when the switch finishes and simResult[1] to 1 on
        // success, while this thread polls once a second for up to 60 polls and can block for
        // about a minute. If no callback arrives in time, or it reports failure, the method
        // returns false.
        if ((simSel < 1) || (simSel > 2)) {
            throw new MiscException((byte) 98);
        }

        IPaxDeviceManager mPDMBinder = getPDMBinder();
        // A final array, so the anonymous callback can write into it. Index 0 is the done flag and
        // index 1 the success flag, and both start at 0.
        final byte[] simResult = new byte[2];

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            ISwitchSimCallback callback = new ISwitchSimCallback.Stub() {
                @Override
                public void switchSimDone(boolean ret) throws RemoteException {
                    simResult[0] = 0x01;
                    // The success byte is only ever set, never cleared, while the done byte is set
                    // for both outcomes.
                    if (ret) {
                        simResult[1] = 0x01;
                    }
                }
            };

            try {
                mPDMBinder.switchSimCard(simSel, callback);

                int timeout = 0;
                // Each pass checks the done flag before sleeping, so a callback that arrived
                // during the remote call ends the wait at once. Otherwise the loop sleeps 1000 ms
                // per pass; a callback that arrives in the third second, for example, ends the
                // wait after about 3 s.
                while (timeout < 60) {
                    if (simResult[0] == 0x01) break;
                    SystemClock.sleep(1000);
                    timeout++;
                }
                // After a timeout simResult[1] is still 0, so the method returns false without
                // throwing.
                return simResult[1] == 0x01 ? true : false;
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }
    }

    /**
     * Set PermissionCheck Enable
     *
     * @throws MiscException
     */
    @Deprecated
    public static void enablePermissionCheck(boolean flag) throws MiscException {
        // Always throws code 100 without contacting any service, whatever flag is given.
        throw new MiscException((byte) 100);
    }

    /**
     * Add apns xml file
     *
     * @throws MiscException
     */
    public static boolean addApns(byte[] ApnsXmlContent) throws MiscException {
        // Checks the service before the argument, the reverse of most methods. A null content
        // therefore gives SERVICE_NOT_AVAILABLE when the device manager is missing and code 98
        // otherwise. The XML bytes are passed unparsed, and NoSuchMethodError is not caught here.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        }

        if (ApnsXmlContent == null) {
            throw new MiscException((byte) 98);
        } else {
            try {
                return mPDMBinder.addApns(ApnsXmlContent);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Remove apn with spectail name
     *
     * @throws MiscException
     */
    public static boolean removeApn(String apnName) throws MiscException {
        // Same order as addApns: the service is checked first, then a null or empty name gives
        // code 98. The service's boolean is returned directly.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        }

        if ((apnName == null) || (apnName.equals(""))) {
            throw new MiscException((byte) 98);
        } else {
            try {
                return mPDMBinder.removeApn(apnName);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Get Current apn
     *
     * @throws MiscException
     */
    public static APN_INFO getCurrentApn() throws MiscException {
        // A null bundle from the service is returned as null rather than as an empty APN_INFO, so
        // callers must check for it. Otherwise the bundle is wrapped as it is.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        }
        try {
            Bundle bundle = mPDMBinder.getCurrentApn();
            if(bundle == null){
                return null;
            }
            return new APN_INFO(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new MiscException(e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new MiscException(e.getMessage());
        }
    }

    /**
     * Get APN list
     *
     * @throws MiscException
     */
    public static List<APN_INFO> getApnList() throws MiscException {
        // A null list from the service gives null, while an empty list gives an empty ArrayList.
        // Each bundle becomes one APN_INFO, in the same order.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        }
        try {
            List<APN_INFO> apnInfos = new ArrayList<>();
            List<Bundle> apnBundles = mPDMBinder.getApnList();
            if(apnBundles == null){
                return null;
            }
            for (Bundle bundle : apnBundles){
                APN_INFO ai = new APN_INFO(bundle);
                apnInfos.add(ai);
            }
            return apnInfos;
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new MiscException(e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new MiscException(e.getMessage());
        }
    }

    /**
     * Is The App In The Front
     *
     * @throws MiscException
     */
    public static boolean isFrontApplication(String packageName) throws MiscException {
        // Asks the smart-device service for the top-activity dump and compares part of its text
        // with packageName. It takes packageName.length() chars starting at index 5; for a 7-char
        // name, chars 5 to 11 are compared. An empty or null dump gives false. The service check
        // comes before the name check.
        boolean result = false;
        IPaxSmartDeviceManager mPSDMBinder = getPSDMBinder();

        if (mPSDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        }

        if ((packageName == null) || (packageName.length() == 0)) {
            throw new MiscException((byte) 98);
        } else {
            try {
                String cmd = "dumpsys activity top";
                String activityDump = mPSDMBinder.dump(cmd);
                if (activityDump != null && !activityDump.equals("")) {
                    String name = activityDump.substring(5, packageName.length() + 5);
                    if (name.equals(packageName)) {
                        result = true;
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
                return result;
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * POST data to Q20 (ex: 00 b2 02 04 00 00 ) and obtain the return data back(ex: 00 b2 02 04 00 01 04 23 05 69 90 00)
     *
     * @throws MiscException
     */
    public static Q20_RESP q20DataExchange(byte[] apduCmd) throws MiscException {
        // Sends the command bytes to a native exchange, which fills a 10240-byte reply buffer and
        // writes the reply length into retValueLen[0]. A negative native result throws
        // MiscException with a message and that result. Otherwise the result and exactly the
        // reported number of bytes are copied into a new Q20_RESP. A missing native library gives
        // code 100.
        byte[] retValue = new byte[10*1024];
        int[] retValueLen = new int[1];
        int ret = 0;
        Q20_RESP Q20Resp = null;
        try {
            ret = OsPaxApi.Q20DataExchange(apduCmd,retValue,retValueLen);
            if(ret<0){
                // The native return value is both the error signal and, when non-negative, the
                // retCode kept in the response.
                throw new MiscException("Function execute failed", ret);
            }
            Q20Resp = new Q20_RESP();
            Q20Resp.retCode = ret;
            Q20Resp.dataResp = new byte[retValueLen[0]];
            // Copying only retValueLen[0] bytes trims the buffer, so a 12-byte reply yields a
            // 12-byte dataResp rather than all 10240 bytes, and a length of 0 gives an empty
            // array.
            System.arraycopy(retValue,0,Q20Resp.dataResp,0,retValueLen[0]);
        } catch (UnsatisfiedLinkError e) {
            throw new MiscException((byte) 100);
        }
        return Q20Resp;
    }

    /**
     * POST data to sub-device (ex: 00 b2 02 04 00 00 ) and obtain the return data back(ex: 00 b2 02 04 00 01 04 23 05 69 90 00)
     *
     * @throws MiscException
     */
    public static TRANS_RESP transDataSubDevice(byte[] apduCmd) throws MiscException {
        // Same buffer handling as q20DataExchange, through a different native entry point. The
        // response goes into a TRANS_RESP with the same two fields.
        byte[] retValue = new byte[10*1024];
        int[] retValueLen = new int[1];
        int ret = 0;
        TRANS_RESP transResp = null;
        try {
            ret = OsPaxApi.transDataSubDevice(apduCmd,retValue,retValueLen);

            if(ret<0){
                throw new MiscException("Function execute failed", ret);
            }

            transResp = new TRANS_RESP();
            transResp.retCode = ret;
            transResp.dataResp = new byte[retValueLen[0]];
            System.arraycopy(retValue,0,transResp.dataResp,0,retValueLen[0]);
        } catch (UnsatisfiedLinkError e) {
            throw new MiscException((byte) 100);
        }
        return transResp;
    }

    /**
     * Enable/Disable application icon in notification bar
     *
     * @throws MiscException
     */
    public static void setNotificationIconDisable(boolean disable) throws MiscException {
        // Strict wrapper forwarding the notification-icon flag with the standard error mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setNotificationIconDisable(disable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set system screenOff time
     *
     * @param time  (Unit:ms)
     * @throws MiscException
     */
    public static void setScreenOffTime(int time) throws MiscException{

        // Negative values throw code 98, while 0 passes this check and goes to the settings
        // service as is. There is no upper limit here.
        if(time < 0){
            throw new MiscException((byte) 98);
        }

        IPaxSettingsManager mSettingsBinder = getSettingsBinder();

        if (mSettingsBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mSettingsBinder.setScreenOffTime(time);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Get system screenOff time
     *
     * @return  (Unit:ms)
     * @throws MiscException
     */
    public static int getScreenOffTime() throws MiscException{
        // Strict getter from the settings service. The value is returned as given, in the same
        // milliseconds that setScreenOffTime takes.
        IPaxSettingsManager mSettingsBinder = getSettingsBinder();

        if (mSettingsBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                return mSettingsBinder.getScreenOffTime();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set system brightness
     *
     * @param brightness
     * @throws MiscException
     */
    public static void setSystemBrightness(int brightness) throws MiscException{
        // Only negative values are rejected locally; any upper bound is left to the settings
        // service.
        if(brightness < 0){
            throw new MiscException((byte) 98);
        }
        IPaxSettingsManager mSettingsBinder = getSettingsBinder();

        if (mSettingsBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mSettingsBinder.setSystemBrightness(brightness);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Get system brightness
     *
     * @return brightness
     * @throws MiscException
     */
    public static int getSystemBrightness() throws MiscException{
        // Returns the settings service's brightness value unchanged, on the same scale that
        // setSystemBrightness sends.
        IPaxSettingsManager mSettingsBinder = getSettingsBinder();

        if (mSettingsBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                return mSettingsBinder.getSystemBrightness();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set system language
     *
     * @param lang
     * @throws MiscException
     */
    public static void setSystemLanguage(Locale lang) throws MiscException{
        // The Locale travels inside a Bundle as a Serializable under the key "locale", the same
        // key that getSystemLanguage reads back.
        if(lang == null){
            throw new MiscException((byte) 98);
        }
        IPaxSettingsManager mSettingsBinder = getSettingsBinder();

        if (mSettingsBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
             Bundle bundle = new Bundle();
             bundle.putSerializable("locale", lang);
            try {
                mSettingsBinder.setSystemLanguage(bundle);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Get system language
     *
     * @throws MiscException
     */
    public static String getSystemLanguage() throws MiscException{
        // Reads the "locale" entry from the service's bundle and returns its toString form.
        // Locale.US, for example, comes back as "en_US" rather than as a Locale object.
        IPaxSettingsManager mSettingsBinder = getSettingsBinder();

        if (mSettingsBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                Bundle bundle = mSettingsBinder.getSystemLanguage();
                Object localeObject = bundle.getSerializable("locale");
                return localeObject.toString();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set system time zone
     *
     * @param timeZone
     * @throws MiscException
     */
    public static void setTimeZone(String timeZone) throws MiscException{
        // A null zone throws code 98 before the lookup, and a false result from the service
        // becomes code 1. An IllegalArgumentException is handled separately, as described below;
        // the other exceptions use the standard mapping.
        if(timeZone == null){
            throw new MiscException((byte) 98);
        }
        IPaxSettingsManager mSettingsBinder = getSettingsBinder();

        if (mSettingsBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            boolean ret = false;
            try {
                ret = mSettingsBinder.setTimeZone(timeZone);
                if(ret == false){
                    throw new MiscException((byte) 1);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (IllegalArgumentException e){
                // When the service rejects a name that is not a region-style zone ID, the zone is
                // set to "Europe/London" instead of failing. If that fallback also throws, or the
                // service rejects the zone for another reason, code 98 is raised.
                if(e.getMessage() != null && e.getMessage().contains("is not an Olson ID")){
                    try {
                        mSettingsBinder.setTimeZone("Europe/London");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        throw new MiscException((byte) 98);
                    }
                } else {
                    throw new MiscException((byte) 98);
                }
            }
        }
    }



    /**
     * Get file of SIM Data
     *
     * @param fileID
     * @throws MiscException
     */
    public static byte[] getSIMData(int fileID) throws MiscException{
        // fileID must be positive, so 0 or -1 throws code 98. The bytes from the service are
        // returned unchanged, null included.
        IPaxDeviceManager mPDMBinder = getPDMBinder();
        byte[] simData = null ;
        if(fileID <= 0){
            throw new MiscException((byte) 98);
        }
        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        }else {
            try {
                simData = mPDMBinder.loadEFTransparent(fileID);
                return simData;
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Is allow use shareNetwork and hotspot function
     *
     * @param disable
     * @throws MiscException
     */
    public static void disableWifiHotspot(boolean disable) throws MiscException {
        // Strict wrapper; the flag goes to the device manager unchanged, with the standard error
        // mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.disableWifiHotspot(disable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Is IDisableWifiHotspot
     *
     * @throws MiscException
     */
    public static boolean isWifiHotspotDisable() throws MiscException {
        // Strict getter that throws when the device manager is missing, unlike the status-bar
        // getters, which fall back to true.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                return mPDMBinder.isWifiHotspotDisable();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Is system support ISO Certificate
     *
     * @throws MiscException
     */
    public static boolean isSupportISOCertificate() throws MiscException {
        // A missing advance-system-manager service gives false rather than an exception, so false
        // can mean either no support or no service. Failures of the call itself still throw with
        // the standard mapping.
        IAdvanceSystemManager asmBinder = getASMBinder();

        if (asmBinder == null) {
            return false;
        } else {
            try {
                return asmBinder.isSupportISOCertificate();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Get Apk SignEncodeFile
     *
     * @throws MiscException
     */
    public static byte[] getAppSignFile(String packageName, String signFileName) throws MiscException {
        // Both names must be non-empty, otherwise code 98. The byte array from the service is
        // returned unchanged.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if(TextUtils.isEmpty(packageName)||TextUtils.isEmpty(signFileName)){
            throw new MiscException((byte) 98);
        }

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                return mPDMBinder.getAppSignFile(packageName,signFileName);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * enable/disable system OTA
     *
     * @throws MiscException
     */
    public static void setSystemOTAEnable(boolean flag) throws MiscException {
        // Strict wrapper forwarding the OTA flag with the standard error mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setSystemOTAEnable(flag);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

    }

    /**
     * Is enable system OTA
     *
     * @throws MiscException
     */
    public static boolean isSystemOTAEnable() throws MiscException {
        // Strict getter; a missing device manager throws SERVICE_NOT_AVAILABLE rather than
        // defaulting.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                return mPDMBinder.isSystemOTAEnable();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set specify third party launcher unconditional, when enter current app
     *
     * @param packageName
     * @param className
     * @param enter
     * @throws MiscException
     */
    public static void setEnterThirdPartyLauncherUnconditional(String packageName, String className, boolean enter) throws MiscException {
        // Both names must be non-empty. They are packed into an explicit Intent, stored under
        // "intent" in a Bundle, and sent to the device manager together with the flag. The
        // component is not checked against installed packages here.
        if(TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)){
            throw new MiscException((byte) 98);
        }

        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                ComponentName cn = new ComponentName(packageName, className);
                intent.setComponent(cn);
                bundle.putParcelable("intent", intent);
                mPDMBinder.setEnterThirdPartyLauncherUnconditional(bundle, enter);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return;
    }

    /**
     * Is enable/disable Location service
     *
     * @param enable
     * @throws MiscException
     */
    public static void setLocationEnabled(boolean enable) throws MiscException{
        // A false result from the settings service is rethrown as code 1, so a normal return means
        // the service accepted the change.
        IPaxSettingsManager mSettingsBinder = getSettingsBinder();

        if (mSettingsBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                boolean ret = mSettingsBinder.setLocationEnabled(enable);
                if(ret == false){
                    throw new MiscException((byte) 1);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Queries app usage between <code>beginTime</code> and <code>endTime</code>
     *
     * @param interval optional param, can be INTERVAL_DAILY=0, INTERVAL_WEEKLY=1,
     *                 INTERVAL_MONTHLY=2, INTERVAL_YEARLY=3, INTERVAL_BEST=4.
     * @param beginTime epoch time, unit is millisecond.
     * @param endTime epoch time, unit is millisecond. Requires beginTime <= endTime.
     * @return <code>List</code> of <code>USAGE_STATS</code>
     * @throws MiscException
     */
    public static List<USAGE_STATS> queryUsageStats(int interval, long beginTime, long endTime) throws MiscException{
        // interval must be 0 to 4, and both times must be non-negative with beginTime not after
        // endTime, otherwise code 98. Interval 5, or begin 1000 with end 999, is rejected, while
        // equal times pass. Each MyUsageStats from the settings service is copied field by field
        // into a USAGE_STATS, in the same order. A null list from the service gives null, not an
        // empty list.
        if(interval < 0 || interval > 4){
            throw new MiscException((byte) 98);
        }
        if(beginTime < 0 || endTime < 0 ||beginTime > endTime){
            throw new MiscException((byte) 98);
        }
        IPaxSettingsManager mSettingsBinder = getSettingsBinder();
        if (mSettingsBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                List<MyUsageStats> list = mSettingsBinder.queryUsageStats(interval, beginTime, endTime);
                if(list == null){
                    return null;
                }
                List<USAGE_STATS> retList= new ArrayList<USAGE_STATS>();
                for (MyUsageStats myUsageStats: list){
                    // The seven values are passed positionally, so their order must match the
                    // parameter order of the USAGE_STATS constructor.
                    USAGE_STATS ur = new USAGE_STATS(myUsageStats.mPackageName,myUsageStats.mBeginTimeStamp,myUsageStats.mEndTimeStamp,myUsageStats.mLastTimeUsed,myUsageStats.mTotalTimeInForeground,myUsageStats.mLaunchCount,myUsageStats.mLastEvent);
                    retList.add(ur);
                }
                return retList;
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Take screen shot
     *
     * @throws MiscException
     * @return Bitmap
     */
    public static Bitmap takeScreenshot() throws MiscException {
        // Returns the Bitmap from the device manager unchanged. An IllegalStateException is also
        // logged under TAG before being wrapped.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                return mPDMBinder.takeScreenshot();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Log.e(TAG, "takeScreenshot:" + e.toString());
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set boot animation
     *
     * @param zipPath boot animation's zip file path
     * @throws MiscException
     */
    public static void setBootAnimation(String zipPath) throws MiscException {

        // Only emptiness is checked locally, and the service's code decides the outcome. 0 returns
        // normally, -3 becomes FILE_NOT_READ_EXIST, and any other value is thrown with its number;
        // -1, for example, is thrown as "Function execute failed" with code -1.
        if(TextUtils.isEmpty(zipPath)){
            throw new MiscException((byte) 98);
        }

        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                int ret = mPDMBinder.setBootAnimation(zipPath);
                if(ret == 0){
                    return;
                }else if(ret == -3){
                    throw new MiscException(MiscException.FILE_NOT_READ_EXIST);
                }else {
                    throw new MiscException("Function execute failed", ret);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Log.e(TAG, "setBootAnimation:" + e.toString());
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set application enabled state
     *
     * @param packageName  the app package name
     * @param enable     the state passed to the device manager
     * @throws MiscException
     */
    public static void setApplicationEnabled(String packageName, boolean enable) throws MiscException{

        // The service's int decides the result: 0 returns, -1 becomes code 100, and any other
        // value is thrown with its number. An IllegalArgumentException from the call becomes
        // PKG_OR_CLASS_NAME_ERROR. That type and IllegalStateException are unrelated, so the order
        // of their catches does not matter.
        if(TextUtils.isEmpty(packageName)){
            throw new MiscException((byte) 98);
        }

        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                int ret = mPDMBinder.setApplicationEnabled(packageName,enable);
                if(ret == -1){
                    throw new MiscException((byte) 100);
                }else if(ret != 0){
                    throw new MiscException("Function execute failed", ret);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Log.e(TAG, "setApplicationEnabled:" + e.toString());
                throw new MiscException(e.getMessage());
            }catch (IllegalArgumentException e) {
                e.printStackTrace();
                Log.e(TAG, "setApplicationEnabled:" + e.toString());
                throw new MiscException(MiscException.PKG_OR_CLASS_NAME_ERROR);
            }
        }
    }

    /**
     * get device tamper state info
     *
     * @throws MiscException
     */
    public static int getDeviceTamperInfo() throws MiscException {
        // Returns the device manager's int unchanged. An IllegalStateException is logged, and its
        // message is prefixed with the method name before being wrapped.
        int tamperInfo;

        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                tamperInfo = mPDMBinder.getDeviceTamperInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
                throw new MiscException("getDeviceTamperInfo:" + e.getMessage());
            }
        }

        return tamperInfo;
    }

    /*
    * whether disable Usb permission dialog
     */
    public static void disableUsbPermissionDialog(boolean disable) throws MiscException{
        // Strict wrapper forwarding the USB permission-dialog flag with the standard error
        // mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.disableUsbPermissionDialog(disable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * check settings password
     * @param spw
     * @throws MiscException
     */
    public static boolean checkSettingsPassword(String spw) throws MiscException {

        // An empty or null password throws code 98 before the lookup. The service answers with a
        // code: 0 becomes code 100, 1 returns true, and any other value, for example -1 or 2,
        // returns false.
        boolean res;
        int ret;

        if(TextUtils.isEmpty(spw)){
            throw new MiscException((byte) 98);
        }

        IPaxSettingsManager psmBinder = getSettingsBinder();

        if (psmBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                ret = psmBinder.checkSettingsPassword(spw);
                //not support
                if(ret == 0) {
                    throw new MiscException((byte) 100);
                }
                //password is correct
                else if(ret == 1){
                    res=true;
                }else{
                    res=false;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return res;
    }

    /**
     * clear dns cache
     * @throws MiscException
     */
    public static boolean clearDnsCache() throws MiscException {

        // Maps the network-control service's code the same way checkSettingsPassword does: 0
        // throws code 100, 1 returns true, and anything else returns false. A RemoteException here
        // becomes code 1 instead of carrying its message.
        boolean res;
        int ret;

        IPaxNetWorkControlManager pnwcBinder = getPNWCBinder();

        if (pnwcBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                ret = pnwcBinder.clearDnsCache();
                //not support
                if(ret == 0) {
                    throw new MiscException((byte) 100);
                }
                //It is successfully cleared
                else if(ret == 1){
                    res=true;
                }else{
                    res=false;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException((byte) 1);
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return res;
    }
    /**
     * enable Usb Security
     * @param enable
     * @throws MiscException
     */
    public static void enableUsbSecurity(boolean enable) throws MiscException {

        // Strict wrapper forwarding the USB security flag with the standard error mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.enableUsbSecurity(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }
    /**
     * add route to host
     * @param type
     * @param hostIP
     * @throws MiscException
     */
    public static boolean addRouteToHost(int type,String hostIP) throws MiscException {

        // The address must pass PaxUtil.isValidIP before the lookup, otherwise code 98. It is then
        // turned into an int by PaxUtil.ipstring2int and sent along with type, which is not
        // checked. The service's boolean is returned directly.
        if(!PaxUtil.isValidIP(hostIP)){
            throw new MiscException((byte) 98);
        }

        IPaxRouteManager prmBinder = getPRMBinder();

        if (prmBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                int hl_IP = PaxUtil.ipstring2int(hostIP);
                return prmBinder.addRouteToHost(type,hl_IP);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * remove route to host
     * @param type
     * @param hostIP
     * @throws MiscException
     */
    public static boolean removeRouteToHost(int type, String hostIP) throws MiscException {

        // Same validation and conversion as addRouteToHost, so the same address string maps to the
        // same int in both calls.
        if(!PaxUtil.isValidIP(hostIP)){
            throw new MiscException((byte) 98);
        }

        IPaxRouteManager prmBinder = getPRMBinder();

        if (prmBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                int hl_IP = PaxUtil.ipstring2int(hostIP);
                return prmBinder.removeRouteToHost(type,hl_IP);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * query route to host
     * @throws MiscException
     */
    public static List<String> qeuryRouteToHost() throws MiscException {

        // Strict getter returning the service's route list as given, null included.
        IPaxRouteManager prmBinder = getPRMBinder();

        if (prmBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                return prmBinder.qeuryRouteToHost();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set PrintService Enable
     *
     * @param context
     * @param packageName
     * @param className
     * @param enable
     * @return boolean
     * throws MiscException
     */
    public static boolean setPrintServiceEnable(Context context,String packageName, String className, boolean enable) throws MiscException{

        // check validity
        if(TextUtils.isEmpty(packageName)||TextUtils.isEmpty(className))
        {
            // The requested service must appear among the print services that the package manager
            // resolves for the print-service action, matched on both package and class, otherwise
            // PKG_OR_CLASS_NAME_ERROR. This check runs before the print-plugin service is
            // null-checked, so a wrong name fails even when that service is missing. context is
            // not null-checked.
            throw new MiscException((byte) 98);
        }

        boolean isAllow = false;
        IPaxPrintPluginManager pppmBinder = getPPPMBinder();

        Intent intent=new Intent("android.printservice.PrintService");
        // The loop stops at the first entry whose package and class both equal the arguments; a
        // matching class in another package does not count.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 132);
        for(ResolveInfo resolveInfo:services)
        {
            if(packageName.equals(resolveInfo.serviceInfo.packageName))
                if(className.equals(resolveInfo.serviceInfo.name))
                {
                    isAllow=true;
                    break;
                }

        }
        if (isAllow==false)
        {
            throw new MiscException(MiscException.PKG_OR_CLASS_NAME_ERROR);
        }

        if (pppmBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                return pppmBinder.setPrintServiceEnable(packageName,className,enable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

    }

    /**
     * Set navigationBar Auto Invisible
     *
     * @param enter
     * @throws MiscException
     */
    public static void setAutoNavigationBarInvisible(boolean enter) throws MiscException {
        // Strict wrapper forwarding the auto-hide flag with the standard error mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setAutoNavigationBarInvisible(enter);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return;
    }

    /**
     * Is Auto NavigationBar Invisible
     *
     * @throws MiscException
     */
    public static boolean isAutoNavigationBarInvisible() throws MiscException {
        // Returns the initial true, without throwing, when the device manager is missing;
        // otherwise it returns the service's value.
        boolean result = true;
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder != null) {
            try {
                result = mPDMBinder.isAutoNavigationBarInvisible();
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return result;
    }

    /**
     * Disable pos menu
     *
     * @param menuList the pos menu list
     * @throws MiscException
     */
    public static void disablePosMenu(Map<PosMenu, Boolean> menuList) throws MiscException {

        // A null map throws code 98. Each key is turned into its toString text, so the service
        // receives a map of names to flags. If two keys produce the same text, only the value of
        // the one read last survives.
        if(menuList == null){
            throw new MiscException((byte) 98);
        }

        IPaxDeviceManager mPDMBinder = getPDMBinder();

        Map<String, Boolean> menusByName;
        if(menuList != null){
            menusByName = new HashMap<>();
            for(Map.Entry<PosMenu, Boolean> entry: menuList.entrySet()){
                menusByName.put(entry.getKey().toString(),entry.getValue());
            }
        }else {
            menusByName = null;
        }

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.disableSystemMenu(menusByName);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set the  way of pos usb connect pc.
     *
     * @param mode  0:auto switch mode，1:hidden throuth，2:serial throuth，3:RNDIS throuth.
     * @throws MiscException
     */
    public static void setUsbMode(int mode) throws MiscException{

        // The mode is passed through without a range check; values outside the listed ones are
        // left to the service.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setUsbMode(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set Screen Saver Timeout
     *
     * @param timeout (Unit : minutes). <br>
     *       0: forbidden screen saver. <br>
     *      >0: timeout of screen saver. <br>
     * @throws MiscException
     */
    public static void setScreenSaverTime(int timeout) throws MiscException{
        // Negative timeouts throw code 98, while 0 and positive values go to the settings service.
        // A 0 result from the service becomes code 100, and any other result means success.
        if(timeout < 0){
            throw new MiscException((byte) 98);
        }
        IPaxSettingsManager mSettingsBinder = getSettingsBinder();

        if (mSettingsBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                int ret = mSettingsBinder.setScreenSaverTime(timeout);
                if(ret == 0){
                    throw new MiscException((byte) 100);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set the action of pressing the shortcut key of lock screen.
     *
     * @param action  0:Don't handle key event, 1:screen off.
     * @throws MiscException
     */
    public static void setShortcutAction(String action) throws MiscException {

        // Only empty or null text is rejected. The action string is otherwise passed as given,
        // with no check against the documented values.
        if(TextUtils.isEmpty(action)){
            throw new MiscException((byte) 98);
        }

        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setShortcutAction(action);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * get the action of pressing the shortcut key of lock screen.
     *
     * @throws MiscException
     */
    public static String getShortcutAction() throws MiscException {

        // Strict getter returning the action string from the device manager unchanged.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                return mPDMBinder.getShortcutAction();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set pos enter FastDormancy
     *
     * @param enter
     * @throws MiscException
     */
    public static void setFastDormancy(boolean enter) throws MiscException {

        // Strict wrapper forwarding the fast-dormancy flag with the standard error mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setFastDormancy(enter);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }

        return;
    }

    /**
     * Get pos is enable FastDormancy
     *
     * @throws MiscException
     */
    public static boolean getFastDormancy() throws MiscException {

        // Strict getter; a missing device manager throws rather than defaulting.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                return mPDMBinder.getFastDormancy();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set wifi static ip config
     *
     * @param ipAddress  the ip address
     * @param gateway  the gateway
     * @param networkPrefixLength  the num of ip prefix, this param should be greater than 0, less than or equal to 32.
     * @param dns1 the  address of dns1
     * @param dns2 the  address of dns2, may be empty
     * @param isAutoConnect true:auto connect, false:just save config.
     * @throws MiscException
     * @return true on success
     */
    public static boolean setWifiStaticIPConfig(String ipAddress, String gateway, int networkPrefixLength,
                                                String dns1, String dns2, boolean isAutoConnect) throws MiscException{
        // ipAddress, gateway and dns1 must pass PaxUtil.isValidIP, and dns2 is checked only when
        // non-empty. networkPrefixLength must be 1 to 32: 24 passes, while 0 or 33 throws code 98.
        // The settings service's code then decides the result: 0 throws code 100, 1 returns true,
        // and any other value returns false.
        if(!PaxUtil.isValidIP(ipAddress)||!PaxUtil.isValidIP(gateway)||!PaxUtil.isValidIP(dns1)){
            throw new MiscException((byte) 98);
        }
        if(!TextUtils.isEmpty(dns2)){
            if(!PaxUtil.isValidIP(dns2)){
                throw new MiscException((byte) 98);
            }
        }
        if(networkPrefixLength <= 0 || networkPrefixLength > 32){
            throw  new MiscException("networkPrefixLength should be greater than or equal to 0, less than or equal to 32",98);
        }
        IPaxSettingsManager mSettingsBinder = getSettingsBinder();

        if (mSettingsBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                int ret = mSettingsBinder.setWifiStaticIPConfig(ipAddress,gateway,networkPrefixLength,dns1,dns2,isAutoConnect);
                if(ret == 0){
                    throw new MiscException((byte) 100);
                }
                return ret == 1;
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set auto timeZone
     *
     * @param enable
     * @throws MiscException
     */
    public static void setAutoTimeZone(boolean enable) throws MiscException {

        // Strict wrapper forwarding the automatic time-zone flag with the standard error mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setAutoTimeZone(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Is auto timeZone
     *
     * @throws MiscException
     */
    public static boolean isAutoTimeZone() throws MiscException {

        // Strict getter; throws SERVICE_NOT_AVAILABLE when the device manager is missing.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                return mPDMBinder.isAutoTimeZone();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set auto time
     *
     * @param enable
     * @throws MiscException
     */
    public static void setAutoTime(boolean enable) throws MiscException {

        // Strict wrapper forwarding the automatic-time flag with the standard error mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.setAutoTime(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Is auto time
     *
     * @throws MiscException
     */
    public static boolean isAutoTime() throws MiscException {

        // Strict getter for the automatic-time flag, returned as the service reports it.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                return mPDMBinder.isAutoTime();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set screen saver
     *
     * @param context
     * @param packageName
     * @param className
     * @throws MiscException
     */
    public static void setScreenSaver(Context context,String packageName, String className) throws MiscException{
        // check validity
        if(context == null || TextUtils.isEmpty(packageName)||TextUtils.isEmpty(className))
        {
            throw new MiscException((byte) 98);
        }

        // Validates the same way as setPrintServiceEnable, but against the services resolved for
        // the dream-service action. The package and class must match one resolved service exactly,
        // otherwise PKG_OR_CLASS_NAME_ERROR.
        boolean isAllow = false;

        Intent intent=new Intent("android.service.dreams.DreamService");
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 132);
        for(ResolveInfo resolveInfo:services)
        {
            if(packageName.equals(resolveInfo.serviceInfo.packageName))
                if(className.equals(resolveInfo.serviceInfo.name))
                {
                    isAllow=true;
                    break;
                }

        }
        if (isAllow==false)
        {
            throw new MiscException(MiscException.PKG_OR_CLASS_NAME_ERROR);
        }

        IPaxSettingsManager mSettingsBinder = getSettingsBinder();

        if (mSettingsBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                // Settings-service codes: 0 becomes code 100, while -1 and -2 are thrown with
                // their values and distinct messages. Any other value, such as 1, means success.
                int ret = mSettingsBinder.setScreenSaver(packageName,className);
                if(ret == 0){
                    throw new MiscException((byte) 100);
                }else if(ret == -1){
                    throw new MiscException("Function execute failed", ret);
                }else if(ret == -2){
                    throw new MiscException("Screen saver switch is off", ret);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Enable shutdown confirm
     *
     * @param enable
     * @throws MiscException
     */
    public static void enableShutdownConfirm(boolean enable) throws MiscException{

        // Strict wrapper forwarding the shutdown-confirm flag with the standard error mapping.
        IPaxDeviceManager mPDMBinder = getPDMBinder();

        if (mPDMBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                mPDMBinder.enableShutdownConfirm(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * get screen saver name
     *
     * @throws MiscException
     */
    public static String getScreenSaverPackageName() throws MiscException {

        // The returned name is screened: null from the service becomes code 100 and an empty name
        // becomes NOT_INSTALL_OR_SET_SCREENSAVER. A normal return therefore always carries a
        // non-empty package name.
        IPaxSettingsManager mSettingsBinder = getSettingsBinder();

        if (mSettingsBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                String pkgName = mSettingsBinder.getScreenSaverPackageName();
                if(pkgName == null){
                    throw new MiscException((byte) 100);
                }else if("".equals(pkgName)){
                    throw new MiscException(MiscException.NOT_INSTALL_OR_SET_SCREENSAVER);
                }else {
                   return pkgName;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set screen saver enabled
     *
     * @param enable
     * @throws MiscException
     */
    public static void setScreenSaverEnabled(boolean enable) throws MiscException {

        // Codes from the settings service: 0 becomes code 100, -1 is thrown with its value, and
        // anything else returns normally.
        IPaxSettingsManager mSettingsBinder = getSettingsBinder();

        if (mSettingsBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                int ret = mSettingsBinder.setScreenSaverEnabled(enable);
                if(ret == 0){
                    throw new MiscException((byte) 100);
                }else if(ret == -1){
                    throw new MiscException("Function execute failed", ret);
                }
            }catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }

    /**
     * Set screen saver activate type
     *
     * @param type (0:always 1:screen off 2:charging)
     * @throws MiscException
     */
    public static void setScreenSaverActivateType(int type) throws MiscException {

        // type is not checked locally. The codes follow setScreenSaver: 0 becomes code 100, -1 and
        // -2 are thrown with their values, and any other value returns normally.
        IPaxSettingsManager mSettingsBinder = getSettingsBinder();

        if (mSettingsBinder == null) {
            throw new MiscException(MiscException.SERVICE_NOT_AVAILABLE);
        } else {
            try {
                int ret = mSettingsBinder.setScreenSaverActivateType(type);
                if(ret == 0){
                    throw new MiscException((byte) 100);
                }else if(ret == -1){
                    throw new MiscException("Function execute failed", ret);
                }else if(ret == -2){
                    throw new MiscException("Screen saver switch is off", ret);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            }
        }
    }
}
