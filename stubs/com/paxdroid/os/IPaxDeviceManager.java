// Stand-in for the terminal's system service interface com.paxdroid.os.IPaxDeviceManager (AIDL): only the methods the SDK calls.
package com.paxdroid.os;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface IPaxDeviceManager extends IInterface {
    boolean addApns(byte[] a) throws RemoteException;
    void addService(String a, IBinder b) throws RemoteException;
    int changeApn(String a, String b, String c, String d, int e) throws RemoteException;
    int checkPermission(byte[] a, byte[] b) throws RemoteException;
    IBinder checkService(String a) throws RemoteException;
    void disableSystemMenu(Map<String,Boolean> a) throws RemoteException;
    void disableUsbPermissionDialog(boolean a) throws RemoteException;
    void disableWifiHotspot(boolean a) throws RemoteException;
    void enableShutdownConfirm(boolean a) throws RemoteException;
    void enableUsbSecurity(boolean a) throws RemoteException;
    void execShellCmd(String a) throws RemoteException;
    int forceCMWapConnection(String a, String b, String c) throws RemoteException;
    List<Bundle> getApnList() throws RemoteException;
    byte[] getAppSignFile(String a, String b) throws RemoteException;
    byte[] getBoradLayoutInfo(boolean a) throws RemoteException;
    List<PaxOperatorInfo> getCellNetworkScanResults(int a) throws RemoteException;
    Bundle getCurrentApn() throws RemoteException;
    boolean getDataRoamingEnabled(int a) throws RemoteException;
    String getDefaultLauncherActivityName() throws RemoteException;
    String getDefaultLauncherPackageName() throws RemoteException;
    int getDeviceTamperInfo() throws RemoteException;
    String getDeviceTSN() throws RemoteException;
    boolean getFastDormancy() throws RemoteException;
    String getFormattedCustomVersion() throws RemoteException;
    List<String> getPackagePermissionList(String a) throws RemoteException;
    IBinder getService(String a) throws RemoteException;
    String getShortcutAction() throws RemoteException;
    Bundle getSpInfo() throws RemoteException;
    int[] getSubId(int a) throws RemoteException;
    void goToSleep() throws RemoteException;
    boolean isAutoNavigationBarInvisible() throws RemoteException;
    boolean isAutoTime() throws RemoteException;
    boolean isAutoTimeZone() throws RemoteException;
    boolean isBackKeyDisabled() throws RemoteException;
    boolean isEnterDefaultLauncherUnconditional() throws RemoteException;
    boolean isHomeKeyDisabled() throws RemoteException;
    boolean isNavigationBarDisabled() throws RemoteException;
    boolean isNavigationBarInvisible() throws RemoteException;
    boolean isPowerKeyDisabled() throws RemoteException;
    boolean isRecentKeyDisabled() throws RemoteException;
    boolean isStatusBarDisabled() throws RemoteException;
    boolean isStatusBarInvisible() throws RemoteException;
    boolean isSystemOTAEnable() throws RemoteException;
    boolean isVolumeKeyDisable() throws RemoteException;
    boolean isWifiHotspotDisable() throws RemoteException;
    String[] listServices() throws RemoteException;
    byte[] loadEFTransparent(int a) throws RemoteException;
    int packageDataBackup(String a, String b) throws RemoteException;
    int packageDataRestore(String a, String b) throws RemoteException;
    void reboot() throws RemoteException;
    void recovery() throws RemoteException;
    boolean removeApn(String a) throws RemoteException;
    void resetStatusBar() throws RemoteException;
    int setApplicationEnabled(String a, boolean b) throws RemoteException;
    void setAutoNavigationBarInvisible(boolean a) throws RemoteException;
    void setAutoTime(boolean a) throws RemoteException;
    void setAutoTimeZone(boolean a) throws RemoteException;
    void setBackKeyDisable(boolean a) throws RemoteException;
    void setBoardLayoutInfo(byte[] a) throws RemoteException;
    int setBootAnimation(String a) throws RemoteException;
    void setDataRoamingEnabled(int a, boolean b) throws RemoteException;
    void setDefaultDataSubId(int a) throws RemoteException;
    void setDisplayPedBody(boolean a) throws RemoteException;
    void setEnterDefaultLauncherUnconditional(boolean a) throws RemoteException;
    void setEnterThirdPartyLauncherUnconditional(Bundle a, boolean b) throws RemoteException;
    void setFastDormancy(boolean a) throws RemoteException;
    void setHomeKeyDisable(boolean a) throws RemoteException;
    void setMobileDataEnabled(boolean a) throws RemoteException;
    void setNavigationBarDisable(boolean a) throws RemoteException;
    void setNavigationBarInvisible(boolean a) throws RemoteException;
    boolean setNetworkSelectionModeManual(int a, PaxOperatorInfo b, boolean c) throws RemoteException;
    void setNotificationIconDisable(boolean a) throws RemoteException;
    void setPedAmount(String a) throws RemoteException;
    void setPedTitle(String a) throws RemoteException;
    void setPowerKeyDisable(boolean a) throws RemoteException;
    boolean setPreferredNetworkType(int a) throws RemoteException;
    void setRecentKeyDisable(boolean a) throws RemoteException;
    void setSettingsNeedPassword(boolean a) throws RemoteException;
    void setShareNetworkEnabled(boolean a) throws RemoteException;
    void setShortcutAction(String a) throws RemoteException;
    void setStatusBarDisable(boolean a) throws RemoteException;
    void setStatusBarInvisible(boolean a) throws RemoteException;
    void setSystemOTAEnable(boolean a) throws RemoteException;
    void setUsbMode(int a) throws RemoteException;
    void setVolumeKeyDisable(boolean a) throws RemoteException;
    void setWifiSleepPolicy(int a) throws RemoteException;
    void shutdown() throws RemoteException;
    void switchSimCard(int a, ISwitchSimCallback b) throws RemoteException;
    Bitmap takeScreenshot() throws RemoteException;
    int update(int a, String b) throws RemoteException;

    /**
     * asInterface gives null for a binder from another process; generated AIDL code returns a
     * proxy for it.
     */
    abstract class Stub extends Binder implements IPaxDeviceManager {
        private static final String DESCRIPTOR = "com.paxdroid.os.IPaxDeviceManager";

        /** The service object registered in this process under DESCRIPTOR; null for a null binder. */
        public static IPaxDeviceManager asInterface(IBinder b) { return b == null ? null : (IPaxDeviceManager) b.queryLocalInterface(DESCRIPTOR); }
    }
}
