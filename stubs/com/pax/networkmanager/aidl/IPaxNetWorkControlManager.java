// Stand-in for the terminal's system service interface com.pax.networkmanager.aidl.IPaxNetWorkControlManager (AIDL): only the methods the SDK calls.
package com.pax.networkmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IPaxNetWorkControlManager extends IInterface {
    int addAppFilterItem(FilterItem a) throws RemoteException;
    int addSysAllowItem(String a) throws RemoteException;
    int addSysForbidItem(String a) throws RemoteException;
    int clearDnsCache() throws RemoteException;
    void delAllItems() throws RemoteException;
    int delAppFilterItem(FilterItem a) throws RemoteException;
    int delAppFilterItemByName(String a) throws RemoteException;
    int delAppFilterItemByNameAndUid(String a, long b) throws RemoteException;
    int delSysAllowItem(String a) throws RemoteException;
    int delSysForbidItem(String a) throws RemoteException;
    List<FilterItem> listAllAppFilterItems() throws RemoteException;
    List<FilterItem> listAppFilterItems(String a) throws RemoteException;
    List<String> listSysAllowItems() throws RemoteException;
    List<String> listSysForbidItems() throws RemoteException;

    /**
     * asInterface gives null for remote binders, unlike generated AIDL.
     */
    abstract class Stub extends Binder implements IPaxNetWorkControlManager {
        private static final String DESCRIPTOR = "com.pax.networkmanager.aidl.IPaxNetWorkControlManager";

        /** The service object registered in this process under DESCRIPTOR; null for a null binder. */
        public static IPaxNetWorkControlManager asInterface(IBinder b) { return b == null ? null : (IPaxNetWorkControlManager) b.queryLocalInterface(DESCRIPTOR); }
    }
}
