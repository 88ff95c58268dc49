// Stand-in for the terminal's system service interface com.paxdroid.os.RadioInteractorService (AIDL): only the methods the SDK calls.
package com.paxdroid.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pax.api.network.PaxRadioInteractorCallback;

public interface RadioInteractorService extends IInterface {
    void registerOnDataConnErrorCauseEvent(int a, boolean b, PaxRadioInteractorCallback c) throws RemoteException;
    String setAirplaneModeUseATCmd(int a, boolean b) throws RemoteException;

    /**
     * Unlike AIDL, remote binders give null here.
     */
    abstract class Stub extends Binder implements RadioInteractorService {
        private static final String DESCRIPTOR = "com.paxdroid.os.RadioInteractorService";

        /** The service object registered in this process under DESCRIPTOR; null for a null binder. */
        public static RadioInteractorService asInterface(IBinder b) { return b == null ? null : (RadioInteractorService) b.queryLocalInterface(DESCRIPTOR); }
    }
}
