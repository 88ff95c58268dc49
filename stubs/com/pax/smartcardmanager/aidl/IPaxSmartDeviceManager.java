// Stand-in for the terminal's system service interface com.pax.smartcardmanager.aidl.IPaxSmartDeviceManager (AIDL): only the methods the SDK calls.
package com.pax.smartcardmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPaxSmartDeviceManager extends IInterface {
    String dump(String a) throws RemoteException;

    /**
     * asInterface gives null for remote binders, unlike generated AIDL.
     */
    abstract class Stub extends Binder implements IPaxSmartDeviceManager {
        private static final String DESCRIPTOR = "com.pax.smartcardmanager.aidl.IPaxSmartDeviceManager";

        /** The service object registered in this process under DESCRIPTOR; null for a null binder. */
        public static IPaxSmartDeviceManager asInterface(IBinder b) { return b == null ? null : (IPaxSmartDeviceManager) b.queryLocalInterface(DESCRIPTOR); }
    }
}
