// Stand-in for the terminal's system service interface com.paxdroid.os.IPaxRouteManager (AIDL): only the methods the SDK calls.
package com.paxdroid.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IPaxRouteManager extends IInterface {
    boolean addRouteToHost(int a, int b) throws RemoteException;
    List<String> qeuryRouteToHost() throws RemoteException;
    boolean removeRouteToHost(int a, int b) throws RemoteException;

    /**
     * Unlike AIDL, remote binders give null here.
     */
    abstract class Stub extends Binder implements IPaxRouteManager {
        private static final String DESCRIPTOR = "com.paxdroid.os.IPaxRouteManager";

        /** The service object registered in this process under DESCRIPTOR; null for a null binder. */
        public static IPaxRouteManager asInterface(IBinder b) { return b == null ? null : (IPaxRouteManager) b.queryLocalInterface(DESCRIPTOR); }
    }
}
