// Stand-in for the terminal's system service interface com.pax.advancesystemmanager.aidl.IAdvanceSystemManager (AIDL): only the methods the SDK calls.
package com.pax.advancesystemmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAdvanceSystemManager extends IInterface {
    boolean isSupportISOCertificate() throws RemoteException;

    /**
     * asInterface gives null for remote binders, unlike generated AIDL.
     */
    abstract class Stub extends Binder implements IAdvanceSystemManager {
        private static final String DESCRIPTOR = "com.pax.advancesystemmanager.aidl.IAdvanceSystemManager";

        /** The service object registered in this process under DESCRIPTOR; null for a null binder. */
        public static IAdvanceSystemManager asInterface(IBinder b) { return b == null ? null : (IAdvanceSystemManager) b.queryLocalInterface(DESCRIPTOR); }
    }
}
