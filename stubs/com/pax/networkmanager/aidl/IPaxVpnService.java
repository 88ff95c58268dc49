// Stand-in for the terminal's system service interface com.pax.networkmanager.aidl.IPaxVpnService (AIDL): only the methods the SDK calls.
package com.pax.networkmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPaxVpnService extends IInterface {
    int connectPPTP(String a, String b, String c, boolean d) throws RemoteException;
    int connectVpn(String a, String b, String c, int d) throws RemoteException;
    int disconnectVpn() throws RemoteException;
    int getVpnStatus() throws RemoteException;

    /**
     * asInterface gives null for remote binders, unlike generated AIDL.
     */
    abstract class Stub extends Binder implements IPaxVpnService {
        private static final String DESCRIPTOR = "com.pax.networkmanager.aidl.IPaxVpnService";

        /** The service object registered in this process under DESCRIPTOR; null for a null binder. */
        public static IPaxVpnService asInterface(IBinder b) { return b == null ? null : (IPaxVpnService) b.queryLocalInterface(DESCRIPTOR); }
    }
}
