// Stand-in for the terminal's system service interface com.paxdroid.os.IPaxPrintPluginManager (AIDL): only the methods the SDK calls.
package com.paxdroid.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPaxPrintPluginManager extends IInterface {
    boolean setPrintServiceEnable(String a, String b, boolean c) throws RemoteException;

    /**
     * Unlike AIDL, remote binders give null here.
     */
    abstract class Stub extends Binder implements IPaxPrintPluginManager {
        private static final String DESCRIPTOR = "com.paxdroid.os.IPaxPrintPluginManager";

        /** The service object registered in this process under DESCRIPTOR; null for a null binder. */
        public static IPaxPrintPluginManager asInterface(IBinder b) { return b == null ? null : (IPaxPrintPluginManager) b.queryLocalInterface(DESCRIPTOR); }
    }
}
