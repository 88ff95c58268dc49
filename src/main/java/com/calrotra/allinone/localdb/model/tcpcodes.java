/*
 * Stores one scanned code with its id, a scan time string and an int flag. Fields are set through
 * the constructor or setters and returned unchanged.
 */
package com.calrotra.allinone.localdb.model;

/**
 * 打码获取的二维码
 */
public class tcpcodes {

    /**
     * Boxed Long, so it is null until assigned.
     */
    private Long id;

    private String code;

    private String scantime;

    /**
     * Defaults to 0 when the object is built with the no-argument constructor; any int is
     * accepted.
     */
    private int flag;

    public tcpcodes(Long id, String code, String scantime, int flag) {
        this.id = id;
        this.code = code;
        this.scantime = scantime;
        this.flag = flag;
    }

    public tcpcodes() {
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

    public String getScantime() {
        return scantime;
    }

    public void setScantime(String scantime) {
        this.scantime = scantime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
