// Stand-in for the terminal's system service interface android.os.IPaxMiscService (AIDL): only the methods the SDK calls.
package android.os;

public interface IPaxMiscService extends IInterface {
    void disableKeyEvent() throws RemoteException;
    void enableKeyEvent() throws RemoteException;
    boolean mapKeyEvent(int a, int b) throws RemoteException;

    /**
     * Its asInterface gives null for a remote binder, not an AIDL proxy.
     */
    abstract class Stub extends Binder implements IPaxMiscService {
        private static final String DESCRIPTOR = "android.os.IPaxMiscService";

        /** The service object registered in this process under DESCRIPTOR; null for a null binder. */
        public static IPaxMiscService asInterface(IBinder b) { return b == null ? null : (IPaxMiscService) b.queryLocalInterface(DESCRIPTOR); }
    }
}
