// Stand-in for the terminal's AIDL callback com.paxdroid.os.ISwitchSimCallback: only what the SDK uses.
package com.paxdroid.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISwitchSimCallback extends IInterface {
    void switchSimDone(boolean ret) throws RemoteException;

    /**
     * Remote switchSimDone calls aren't dispatched.
     */
    abstract class Stub extends Binder implements ISwitchSimCallback {
        public Stub() { attachInterface(this, "com.paxdroid.os.ISwitchSimCallback"); }

        @Override public IBinder asBinder() { return this; }
    }
}
