package com.calrotra.allinone.localdb.model;

/**
 * 查询核对的每次扫描记录
 */
public class codehistory {

    /**
     * This is a Long, so it can stay null until a key is assigned.
     */
    private Long id;
    private String order;
    private String originalcode;
    private String scanedcode;
    private String scantime;
    /**
     * Primitive int: the no-arg constructor leaves it at 0, while every String field stays null.
     */
    private int isok;
    private String result;

    /**
     * order, originalcode, scanedcode and scantime are four String parameters in a row. A call
     * with two of them swapped still compiles, so keep call sites in this order.
     */
    public codehistory(Long id, String order, String originalcode, String scanedcode, String scantime, int isok, String result) {
        this.id = id;
        this.order = order;
        this.originalcode = originalcode;
        this.scanedcode = scanedcode;
        this.scantime = scantime;
        this.isok = isok;
        this.result = result;
    }

    public codehistory() {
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

    public String getScanedcode() {
        return scanedcode;
    }

    public void setScanedcode(String scanedcode) {
        this.scanedcode = scanedcode;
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
