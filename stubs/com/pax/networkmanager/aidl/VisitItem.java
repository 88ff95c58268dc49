// Stand-in for the terminal's parcelable com.pax.networkmanager.aidl.VisitItem: only the members the SDK uses.
package com.pax.networkmanager.aidl;

public class VisitItem {
    private final int count;
    private final String pkgName;
    private final String ipAddr;

    public VisitItem(int count, String pkgName, String ipAddr) { this.count = count; this.pkgName = pkgName; this.ipAddr = ipAddr; }

    public int getCount() { return count; }
    public String getPkgName() { return pkgName; }
    public String getIpAddr() { return ipAddr; }
}
