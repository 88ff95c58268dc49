package com.pax.api.fingerprint;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback the fingerprint service calls across Binder with a capture's outcome; apps extend
 * Stub.
 */
public interface PaxFingerprintListener extends IInterface {
    /**
     * @param ret 0 on success, else the service's error code
     * @param data the image or feature captured, null on failure
     */
    void onResult(int ret, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements PaxFingerprintListener {
        public Stub() {
            // Registers this object under the interface name, so a query for that name in the same
            // process gets it back without a proxy.
            attachInterface(this, PaxFingerprintListener.class.getName());
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own Binder, which is what gets handed to the service.
            return this;
        }
    }
}
