package com.pax.api.network;

/**
 * One network filter rule of an app: the operation (allow or forbid, as the service numbers
 * them), the package and the address it applies to.
 */
public class FilterItem {
    /**
     * Final fields set once, so an item never changes after it is built.
     */
    private final int opType;
    private final String pkgName;
    private final String addr;

    /**
     * No checks are made: a null package or address is kept as given.
     */
    public FilterItem(int opType, String pkgName, String addr) {
        this.opType = opType;
        this.pkgName = pkgName;
        this.addr = addr;
    }

    public int getOpType() {
        return opType;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getAddr() {
        return addr;
    }
}
