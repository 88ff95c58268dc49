package com.calrotra.allinone.localdb.model;

/**
 * 核对基础数据：originalcode 为原码，code 为扫到的码，isok 1 为已核对
 */
public class codelogs {

    private Long id;
    private String order;
    private String originalcode;
    private String code;
    private String scantime;
    /**
     * The no-arg constructor leaves this at 0, which is not the checked value 1, so new records
     * start unchecked.
     */
    private int isok;

    /**
     * order, originalcode, code and scantime are consecutive Strings. Swapping two of them in a
     * call still compiles.
     */
    public codelogs(Long id, String order, String originalcode, String code, String scantime, int isok) {
        this.id = id;
        this.order = order;
        this.originalcode = originalcode;
        this.code = code;
        this.scantime = scantime;
        this.isok = isok;
    }

    public codelogs() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOriginalcode() {
        return originalcode;
    }

    public void setOriginalcode(String originalcode) {
        this.originalcode = originalcode;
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

    public int getIsok() {
        return isok;
    }

    public void setIsok(int isok) {
        this.isok = isok;
    }
}
