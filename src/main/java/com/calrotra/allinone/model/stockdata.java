/*
 * Pairs a cangku string with an int qty and a selection flag that starts false.
 */
package com.calrotra.allinone.model;

public class stockdata {

    private String cangku;

    private int qty;

    private boolean isCheck;

    public stockdata() {
        isCheck = false;
    }

    public String getCangku() {
        return cangku;
    }

    public void setCangku(String cangku) {
        this.cangku = cangku;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    /**
     * These accessors form a boolean property named check: isCheck reads it and setCheck writes
     * it.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
