package com.calrotra.allinone.localdb.model;

/**
 * 单据序号表
 */
public class billindex {

    /**
     * This is a Long rather than a long, so an instance can exist with no id assigned yet.
     */
    private Long id;
    private String billtype;
    private String datastr;
    /**
     * Primitive int: the no-arg constructor leaves it at 0, and it can never be null.
     */
    private int maxIndex;

    public billindex(Long id, String billtype, String datastr, int maxIndex) {
        this.id = id;
        this.billtype = billtype;
        this.datastr = datastr;
        this.maxIndex = maxIndex;
    }

    public billindex() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBilltype() {
        return billtype;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    public String getDatastr() {
        return datastr;
    }

    public void setDatastr(String datastr) {
        this.datastr = datastr;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }
}
