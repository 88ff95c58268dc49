package com.calrotra.allinone.localdb.model;

/**
 * 序列号采集记录：每次扫描一行，type 为仓库
 */
public class sncodes {

    private Long id;
    /**
     * Warehouse name. Listing and the repeat check both match on this together with code.
     */
    private String type;
    private String code;
    /**
     * Saved as yyyy-MM-dd HH:mm:ss text, so text order is time order.
     */
    private String scantime;

    public sncodes(Long id, String type, String code, String scantime) {
        this.id = id;
        this.type = type;
        this.code = code;
        this.scantime = scantime;
    }

    public sncodes() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getScantime() {
        return scantime;
    }

    public void setScantime(String scantime) {
        this.scantime = scantime;
    }
}
