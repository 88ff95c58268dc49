// Stand-in for the terminal's system service interface com.paxdroid.os.IPaxSettingsManager (AIDL): only the methods the SDK calls.
package com.paxdroid.os;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IPaxSettingsManager extends IInterface {
    int checkSettingsPassword(String a) throws RemoteException;
    int getScreenOffTime() throws RemoteException;
    String getScreenSaverPackageName() throws RemoteException;
    int getSystemBrightness() throws RemoteException;
    Bundle getSystemLanguage() throws RemoteException;
    List<MyUsageStats> queryUsageStats(int a, long b, long c) throws RemoteException;
    boolean setLocationEnabled(boolean a) throws RemoteException;
    void setScreenOffTime(int a) throws RemoteException;
    int setScreenSaver(String a, String b) throws RemoteException;
    int setScreenSaverActivateType(int a) throws RemoteException;
    int setScreenSaverEnabled(boolean a) throws RemoteException;
    int setScreenSaverTime(int a) throws RemoteException;
    void setSystemBrightness(int a) throws RemoteException;
    void setSystemLanguage(Bundle a) throws RemoteException;
    boolean setTimeZone(String a) throws RemoteException;
    int setWifiStaticIPConfig(String a, String b, int c, String d, String e, boolean f) throws RemoteException;

    /**
     * Unlike AIDL, asInterface gives null for a remote binder instead of a proxy.
     */
    abstract class Stub extends Binder implements IPaxSettingsManager {
        private static final String DESCRIPTOR = "com.paxdroid.os.IPaxSettingsManager";

        /** The service object registered in this process under DESCRIPTOR; null for a null binder. */
        public static IPaxSettingsManager asInterface(IBinder b) { return b == null ? null : (IPaxSettingsManager) b.queryLocalInterface(DESCRIPTOR); }
    }
}
