package com.calrotra.allinone.localdb.model;

/**
 * 数据采集记录：按仓库(type)累计每个条码的数量
 */
public class tdofflinedata {

    private Long id;
    private String code;
    private String type;
    private String user;
    /**
     * Count for this code in this warehouse. A merged export adds these up for rows with the same
     * type and code.
     */
    private int qty;
    /**
     * Merging compares this as text to keep the latest time, so it needs a fixed-width format.
     */
    private String scantime;

    public tdofflinedata(Long id, String code, String type, String user, int qty, String scantime) {
        this.id = id;
        this.code = code;
        this.type = type;
        this.user = user;
        this.qty = qty;
        this.scantime = scantime;
    }

    public tdofflinedata() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getScantime() {
        return scantime;
    }

    public void setScantime(String scantime) {
        this.scantime = scantime;
    }
}
