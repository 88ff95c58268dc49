package com.pax.api.model;

import android.os.Bundle;

/**
 * One APN as the device manager reports it, read from a Bundle keyed by the telephony APN
 * column names.
 */
public class APN_INFO {
    public String name;
    public String apn;
    public String proxy;
    public String port;
    public String user;
    public String password;
    public String mcc;
    public String mnc;
    public String type;
    /** 0 none, 1 PAP, 2 CHAP, 3 PAP or CHAP; -1 when not given. */
    public int authType;

    public APN_INFO(Bundle bundle) {
        // A null bundle fails here. A missing key gives a null string.
        name = bundle.getString("name");
        apn = bundle.getString("apn");
        proxy = bundle.getString("proxy");
        port = bundle.getString("port");
        user = bundle.getString("user");
        password = bundle.getString("password");
        mcc = bundle.getString("mcc");
        mnc = bundle.getString("mnc");
        type = bundle.getString("type");
        // The default of -1 marks "not given", since 0 means no authentication.
        authType = bundle.getInt("authtype", -1);
    }
}
