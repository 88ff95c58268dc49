// Stand-in for the terminal's system service interface com.pax.networkmanager.aidl.IPaxNetworkMonitorManager (AIDL): only the methods the SDK calls.
package com.pax.networkmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IPaxNetworkMonitorManager extends IInterface {
    List<VisitItem> listAllVisitItems(String a, String b, int c) throws RemoteException;
    List<VisitItem> listVisitItems(String a, String b, String c, int d) throws RemoteException;

    /**
     * asInterface gives null for remote binders, unlike generated AIDL.
     */
    abstract class Stub extends Binder implements IPaxNetworkMonitorManager {
        private static final String DESCRIPTOR = "com.pax.networkmanager.aidl.IPaxNetworkMonitorManager";

        /** The service object registered in this process under DESCRIPTOR; null for a null binder. */
        public static IPaxNetworkMonitorManager asInterface(IBinder b) { return b == null ? null : (IPaxNetworkMonitorManager) b.queryLocalInterface(DESCRIPTOR); }
    }
}
