package com.pax.api.network;

import android.os.IBinder;
import android.os.ServiceManager;
import android.text.TextUtils;

import com.pax.networkmanager.aidl.IPaxVpnService;

/**
 * Singleton wrapper around the "PaxVpnService" system binder. Every call looks the binder up again
 * rather than caching it, and any failure is reported as -1.
 */
public class PaxVpnManager {
    public static final int TYPE_PPTP = 0;
    public static final int TYPE_L2TP_IPSEC_PSK = 1;
    public static final int TYPE_L2TP_IPSEC_RSA = 2;
    public static final int TYPE_IPSEC_XAUTH_PSK = 3;
    public static final int TYPE_IPSEC_XAUTH_RSA = 4;
    public static final int TYPE_IPSEC_HYBRID_RSA = 5;

    private static PaxVpnManager uniqueInstance = null;

    private PaxVpnManager() {
    }

    /**
     * Returns null while "PaxVpnService" is not registered. The instance is dropped in that case,
     * so a later call tries the lookup again.
     */
    public static PaxVpnManager getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new PaxVpnManager();
            if (uniqueInstance.getVpnService() == null) {
                uniqueInstance = null;
            }
        }
        return uniqueInstance;
    }

    private IPaxVpnService getVpnService() {

        IBinder b = ServiceManager.getService("PaxVpnService");
        if (b == null)
            return null;

        return IPaxVpnService.Stub.asInterface(b);
    }

    /**
     * This function connects a VPN of server with username/password/type specified
     *
     * @param server   The server IP address
     * @param username The username
     * @param password The password
     * @param type     The vpn type
     * @return The function result. 0): succeeded. -1: failed.
     */
    public synchronized int connectVpn(String server, String username, String password, int type) {
        // The allowed range 0..5 covers exactly the TYPE_ constants. Empty or null strings are
        // rejected before the service is contacted.
        if (server == null || server.equals("") ||
                username == null || username.equals("") ||
                password == null || password.equals("") ||
                type < 0 || type > 5)
            return -1;
        int result = -1;
        // A null binder from ServiceManager leaves the result at -1.
        IPaxVpnService service = getVpnService();
        if (service != null) {
            try {
                result = service.connectVpn(server, username, password, type);
            } catch (Exception e) {
                // Any exception, including RemoteException, is swallowed, and the caller only sees
                // -1.
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * This function connects a PPTP VPN of server with username/password/encrypt specified
     *
     * @param server   The server IP address
     * @param username The username
     * @param password The password
     * @param encrypt  set 'true' when you are working with Microsoft servers, otherwise, please set 'false'
     * @return The function result. 0): succeeded. -1: failed.
     */
    public synchronized int connectPPTP(String server, String username, String password, boolean encrypt) {
        // TextUtils.isEmpty rejects both null and "". There is no type check because PPTP is
        // implied.
        if (TextUtils.isEmpty(server) ||
                TextUtils.isEmpty(username) ||
                TextUtils.isEmpty(password))
            return -1;

        int result = -1;
        IPaxVpnService service = getVpnService();
        if (service != null) {
            try {
                result = service.connectPPTP(server, username, password, encrypt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * This function disconnects the current VPN
     *
     * @return The function result. 0): succeeded. -1: failed.
     */
    public synchronized int disconnectVpn() {
        int result = -1;
        IPaxVpnService service = getVpnService();
        if (service != null) {
            try {
                result = service.disconnectVpn();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * This function gets the current VPN status
     *
     * @return The VPN status, or -1 if the service is unavailable or the call failed.
     */
    public synchronized int getVpnStatus() {
        int result = -1;
        IPaxVpnService service = getVpnService();
        if (service != null) {
            try {
                result = service.getVpnStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
