/*
 * Holds one bill line on top of BaseModel: bill type, dates, price, barcode, name, quantity and
 * subamount, all as Strings. subamt is stored as given and is not computed from realqty and
 * realprice.
 */
package com.calrotra.allinone.model;

import zuo.biao.library.base.BaseModel;

public class OrderDetailData extends BaseModel {

    private String billtype;

    private String producetime;

    private String validtime;

    private String realprice;

    public String getBilltype() {
        return billtype;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    public String getProducetime() {
        return producetime;
    }

    public void setProducetime(String producetime) {
        this.producetime = producetime;
    }

    public String getValidtime() {
        return validtime;
    }

    public void setValidtime(String validtime) {
        this.validtime = validtime;
    }

    public String getRealprice() {
        return realprice;
    }

    public void setRealprice(String realprice) {
        this.realprice = realprice;
    }

    /**
     * Fields are declared in two groups, with subamt after its accessors. Declaration position
     * does not affect field access in Java, so this layout carries no meaning.
     */
    private String barcode;

    private String name;

    /**
     * realqty is text; no numeric check happens here.
     */
    private String realqty;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealqty() {
        return realqty;
    }

    public void setRealqty(String realqty) {
        this.realqty = realqty;
    }

    public String getSubamt() {
        return subamt;
    }

    public void setSubamt(String subamt) {
        this.subamt = subamt;
    }

    private String subamt;

    /**
     * Returns false for every instance, whatever the fields hold.
     */
    @Override
    protected boolean isCorrect() {
        return false;
    }
}
