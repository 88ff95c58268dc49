// Stand-in for the terminal's system service interface com.paxdroid.os.IPaxWifiDetectService (AIDL): only the methods the SDK calls.
package com.paxdroid.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IPaxWifiDetectService extends IInterface {
    List<String> getResults() throws RemoteException;
    int getStatus() throws RemoteException;
    void startDiscover(IProbeListener a) throws RemoteException;
    void stopDiscover() throws RemoteException;

    /**
     * Unlike AIDL, remote binders give null here.
     */
    abstract class Stub extends Binder implements IPaxWifiDetectService {
        private static final String DESCRIPTOR = "com.paxdroid.os.IPaxWifiDetectService";

        /** The service object registered in this process under DESCRIPTOR; null for a null binder. */
        public static IPaxWifiDetectService asInterface(IBinder b) { return b == null ? null : (IPaxWifiDetectService) b.queryLocalInterface(DESCRIPTOR); }
    }
}
