package com.calrotra.allinone.localdb.model;

/**
 * 商品资料
 */
public class items {

    /**
     * The key field is named item_id, not id as in the other models. It is a Long, so it can be
     * null before a key is assigned.
     */
    private Long item_id;
    private String sup_no;
    private String supplier;
    private String item_no;
    private String item_subno;
    private String item_name;
    private String item_clsno;
    private String item_size;
    private String unit_no;
    private String depcode;
    /**
     * Prices, rates and specs are boxed Double and may be null. Unboxing a null one in arithmetic
     * throws NullPointerException.
     */
    private Double price;
    private Double base_price;
    private Double sale_price;
    private Double vip_price;
    private Double pf_price;
    private Double scheme_price;
    private Double cost_price;
    private Double base_price1;
    private Double base_price2;
    private Double base_price3;
    private Double base_price4;
    private Double purchase_rate;
    private Double sale_rate;
    private Double purchase_spec;
    private Double sale_spec;
    private String itemtype;
    private String sale_way;
    /**
     * validdays, unitfactor and netjprice are primitive double, so they default to 0.0 and can
     * never be null, unlike the price fields.
     */
    private double validdays;
    private double unitfactor;
    /**
     * stock is text, not a number, and must be parsed before any arithmetic.
     */
    private String stock;
    private double netjprice;
    private String prodarea;

    /**
     * Thirty-two parameters in field order, including fifteen Doubles in a row from price to
     * sale_spec, so a shifted argument compiles silently. Passing a null Double for validdays,
     * unitfactor or netjprice throws NullPointerException on unboxing.
     */
    public items(Long item_id, String sup_no, String supplier, String item_no, String item_subno, String item_name, String item_clsno, String item_size, String unit_no, String depcode, Double price, Double base_price, Double sale_price, Double vip_price, Double pf_price, Double scheme_price, Double cost_price, Double base_price1, Double base_price2, Double base_price3, Double base_price4, Double purchase_rate, Double sale_rate, Double purchase_spec, Double sale_spec, String itemtype, String sale_way, double validdays, double unitfactor, String stock, double netjprice, String prodarea) {
        this.item_id = item_id;
        this.sup_no = sup_no;
        this.supplier = supplier;
        this.item_no = item_no;
        this.item_subno = item_subno;
        this.item_name = item_name;
        this.item_clsno = item_clsno;
        this.item_size = item_size;
        this.unit_no = unit_no;
        this.depcode = depcode;
        this.price = price;
        this.base_price = base_price;
        this.sale_price = sale_price;
        this.vip_price = vip_price;
        this.pf_price = pf_price;
        this.scheme_price = scheme_price;
        this.cost_price = cost_price;
        this.base_price1 = base_price1;
        this.base_price2 = base_price2;
        this.base_price3 = base_price3;
        this.base_price4 = base_price4;
        this.purchase_rate = purchase_rate;
        this.sale_rate = sale_rate;
        this.purchase_spec = purchase_spec;
        this.sale_spec = sale_spec;
        this.itemtype = itemtype;
        this.sale_way = sale_way;
        this.validdays = validdays;
        this.unitfactor = unitfactor;
        this.stock = stock;
        this.netjprice = netjprice;
        this.prodarea = prodarea;
    }

    /**
     * Leaves every boxed and String field null and every primitive double at 0.0.
     */
    public items() {
    }

    public Long getItem_id() {
        return item_id;
    }

    public void setItem_id(Long item_id) {
        this.item_id = item_id;
    }

    public String getSup_no() {
        return sup_no;
    }

    public void setSup_no(String sup_no) {
        this.sup_no = sup_no;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public String getItem_subno() {
        return item_subno;
    }

    public void setItem_subno(String item_subno) {
        this.item_subno = item_subno;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_clsno() {
        return item_clsno;
    }

    public void setItem_clsno(String item_clsno) {
        this.item_clsno = item_clsno;
    }

    public String getItem_size() {
        return item_size;
    }

    public void setItem_size(String item_size) {
        this.item_size = item_size;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getDepcode() {
        return depcode;
    }

    public void setDepcode(String depcode) {
        this.depcode = depcode;
    }

    /**
     * May return null. Binary doubles are not exact: 0.1 + 0.2 gives 0.30000000000000004, so round
     * before comparing or showing prices.
     */
    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getBase_price() {
        return base_price;
    }

    public void setBase_price(Double base_price) {
        this.base_price = base_price;
    }

    public Double getSale_price() {
        return sale_price;
    }

    public void setSale_price(Double sale_price) {
        this.sale_price = sale_price;
    }

    public Double getVip_price() {
        return vip_price;
    }

    public void setVip_price(Double vip_price) {
        this.vip_price = vip_price;
    }

    public Double getPf_price() {
        return pf_price;
    }

    public void setPf_price(Double pf_price) {
        this.pf_price = pf_price;
    }

    public Double getScheme_price() {
        return scheme_price;
    }

    public void setScheme_price(Double scheme_price) {
        this.scheme_price = scheme_price;
    }

    public Double getCost_price() {
        return cost_price;
    }

    public void setCost_price(Double cost_price) {
        this.cost_price = cost_price;
    }

    public Double getBase_price1() {
        return base_price1;
    }

    public void setBase_price1(Double base_price1) {
        this.base_price1 = base_price1;
    }

    public Double getBase_price2() {
        return base_price2;
    }

    public void setBase_price2(Double base_price2) {
        this.base_price2 = base_price2;
    }

    public Double getBase_price3() {
        return base_price3;
    }

    public void setBase_price3(Double base_price3) {
        this.base_price3 = base_price3;
    }

    public Double getBase_price4() {
        return base_price4;
    }

    public void setBase_price4(Double base_price4) {
        this.base_price4 = base_price4;
    }

    public Double getPurchase_rate() {
        return purchase_rate;
    }

    public void setPurchase_rate(Double purchase_rate) {
        this.purchase_rate = purchase_rate;
    }

    public Double getSale_rate() {
        return sale_rate;
    }

    public void setSale_rate(Double sale_rate) {
        this.sale_rate = sale_rate;
    }

    public Double getPurchase_spec() {
        return purchase_spec;
    }

    public void setPurchase_spec(Double purchase_spec) {
        this.purchase_spec = purchase_spec;
    }

    public Double getSale_spec() {
        return sale_spec;
    }

    public void setSale_spec(Double sale_spec) {
        this.sale_spec = sale_spec;
    }

    public String getItemtype() {
        return itemtype;
    }

    public void setItemtype(String itemtype) {
        this.itemtype = itemtype;
    }

    public String getSale_way() {
        return sale_way;
    }

    public void setSale_way(String sale_way) {
        this.sale_way = sale_way;
    }

    public double getValiddays() {
        return validdays;
    }

    public void setValiddays(double validdays) {
        this.validdays = validdays;
    }

    public double getUnitfactor() {
        return unitfactor;
    }

    public void setUnitfactor(double unitfactor) {
        this.unitfactor = unitfactor;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public double getNetjprice() {
        return netjprice;
    }

    public void setNetjprice(double netjprice) {
        this.netjprice = netjprice;
    }

    public String getProdarea() {
        return prodarea;
    }

    public void setProdarea(String prodarea) {
        this.prodarea = prodarea;
    }
}
