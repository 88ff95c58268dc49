// Stand-in for the terminal's system service interface com.pax.fingerservice.aidl.IPaxFingerService (AIDL): only the methods the SDK calls.
package com.pax.fingerservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pax.api.fingerprint.PaxFingerprintListener;

public interface IPaxFingerService extends IInterface {
    boolean fingerCaptureFeature(int a, PaxFingerprintListener b) throws RemoteException;
    boolean fingerCaptureImage(int a, int b, PaxFingerprintListener c) throws RemoteException;
    boolean fingerClose() throws RemoteException;
    boolean fingerOpen() throws RemoteException;
    boolean fingerStart(PaxFingerprintListener a) throws RemoteException;
    void fingerStop() throws RemoteException;
    int fingerVerify(int a, byte[] b, byte[] c) throws RemoteException;
    void setTimeOut(int a) throws RemoteException;

    /**
     * asInterface gives null for remote binders, unlike generated AIDL.
     */
    abstract class Stub extends Binder implements IPaxFingerService {
        private static final String DESCRIPTOR = "com.pax.fingerservice.aidl.IPaxFingerService";

        /** The service object registered in this process under DESCRIPTOR; null for a null binder. */
        public static IPaxFingerService asInterface(IBinder b) { return b == null ? null : (IPaxFingerService) b.queryLocalInterface(DESCRIPTOR); }
    }
}
