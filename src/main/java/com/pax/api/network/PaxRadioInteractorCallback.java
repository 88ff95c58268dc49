package com.pax.api.network;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback the radio service calls across Binder when a data connection fails; apps extend Stub.
 */
public interface PaxRadioInteractorCallback extends IInterface {
    /**
     * @param slotId SIM slot of the connection
     * @param cause the radio's fail cause code
     */
    void onDataConnErrorCause(int slotId, int cause) throws RemoteException;

    abstract class Stub extends Binder implements PaxRadioInteractorCallback {
        public Stub() {
            // Registers this object under the interface name, so a same-process query returns it
            // directly, not a proxy.
            attachInterface(this, PaxRadioInteractorCallback.class.getName());
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own Binder, which is what the radio service is given.
            return this;
        }
    }
}
