/*
 * Holds editable order values for one goods row: two quantities, a validPrice number and two date
 * strings. Each starts at zero or an empty string rather than null.
 */
package com.calrotra.allinone.model;

/**
 * 新品资料修改列的信息<br>
 */
public class GoodsModifyColumn {
    //订货数量
    private Double orderQty=0d;
    //赠品数量
    private Double  giveQty=0d;
    //生产日期
    private String productTime="";
    //有效时长,天
    private Double validPrice=0d;
    //有效日期
    private String validTime="";

    public Double getOrderQty() {
        return orderQty;
    }

    /**
     * The boxed Double setters accept null; after that the getter returns null, and unboxing it
     * into a double throws NullPointerException.
     */
    public void setOrderQty(Double orderQty) {
        this.orderQty = orderQty;
    }

    public String getProductTime() {
        return productTime;
    }

    /**
     * Any String is stored; no date format is checked.
     */
    public void setProductTime(String productTime) {
        this.productTime = productTime;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public Double getValidPrice() {
        return validPrice;
    }

    public void setValidPrice(Double validPrice) {
        this.validPrice = validPrice;
    }

    public Double getGiveQty() {
        return giveQty;
    }

    public void setGiveQty(Double giveQty) {
        this.giveQty = giveQty;
    }
}
