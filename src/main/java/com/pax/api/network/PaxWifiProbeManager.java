package com.pax.api.network;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.paxdroid.os.IPaxWifiDetectService;
import com.paxdroid.os.IProbeListener;

import java.util.List;

/**
 * Same pattern as the VPN manager, backed by the "WiFiDetectService" binder. The binder is looked
 * up again on every call.
 */
public class PaxWifiProbeManager {
  private static final String TAG = "PaxWifiProbeManager";
  private static PaxWifiProbeManager instance = null;

  private PaxWifiProbeManager() {

  }

  /**
   * Returns null while the service is not registered, and a later call retries the lookup.
   */
  public static PaxWifiProbeManager getInstance() {
    if (instance == null) {
      instance = new PaxWifiProbeManager();
      if (instance.getWifiDetectService() == null) {
        instance = null;
      }
    }
    return instance;
  }

  private IPaxWifiDetectService getWifiDetectService() {
    IBinder b = ServiceManager.getService("WiFiDetectService");
    if (b == null)
      return null;
    return IPaxWifiDetectService.Stub.asInterface(b);
  }

  /**
   * Start discovering online Wi-Fi Access Points, result will callback with AIDL
   * interface {@link IProbeListener}
   *
   * @param listener a AIDL interface {@link IProbeListener} to handle results
   * @throws RemoteException
   */
  public void startDiscover(IProbeListener listener) throws RemoteException {
    // A null listener is logged and ignored rather than thrown as an error.
    if (listener == null) {
      Log.e(TAG, "listener cannot be null!");
      return;
    }

    // Unlike the VPN manager, a RemoteException from the service reaches the caller.
    IPaxWifiDetectService service = getWifiDetectService();
    if (service != null)
      service.startDiscover(listener);
    else
      Log.e(TAG, "getWifiDetectService failed!");
  }

  /**
   * Stop discovering online Wi-Fi Access Points
   *
   * @throws RemoteException
   */
  public void stopDiscover() throws RemoteException {
    IPaxWifiDetectService service = getWifiDetectService();
    if (service != null)
      service.stopDiscover();
    else
      Log.e(TAG, "getWifiDetectService failed!");
  }

  /**
   * Get the discovering status, or -1 if the service is unavailable.
   *
   * @throws RemoteException
   */
  public int getStatus() throws RemoteException {
    // -1 means the service could not be reached. The service's own codes are passed through
    // unchanged.
    int result = -1;
    IPaxWifiDetectService service = getWifiDetectService();
    if (service != null)
      result = service.getStatus();
    else
      Log.e(TAG, "getWifiDetectService failed!");

    return result;
  }

  /**
   * Get the discovering results, or null if the service is unavailable.
   *
   * @throws RemoteException
   */
  public List<String> getResults() throws RemoteException {
    List<String> result = null;
    IPaxWifiDetectService service = getWifiDetectService();
    if (service != null)
      result = service.getResults();
    else
      Log.e(TAG, "getWifiDetectService failed!");

    return result;
  }
}
