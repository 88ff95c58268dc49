/*
 * Holds one item's real-time data for a branch: identifiers, names, prices, special-price values
 * and dates, a stock quantity and last quotation details. Values are plain fields with getters and
 * setters and no constructor logic, so each field holds its Java default until set. Prices mix
 * primitive double and boxed Double, which decides whether an unset value reads as 0.0 or as null.
 */
package com.calrotra.allinone.model;

public class RealTimeItemInfo {
    //商店标识
    private String branchno;
    //商店名称
    private String branchname;
    //商品条码
    private String itemno;
    //商品子编码
    private String itemsubno;
    //商品名称
    private String itemname;
    //单位编码
    private String unitno;
    //规格型号
    private String itemsize;
    /**
     * Primitive double, so an unset value reads 0.0 and cannot be told apart from a real zero
     * price. The spelling pruchaseprice carries through to the accessors.
     */
    private double pruchaseprice;
    //供应商编码，front_sup_no
    private String supno;
    //网购前台库存
    private Double stockqty;
    //特价进价
    private double specin;
    //特价售价
    private double specsale;
    //特价进货开始日期
    private String instart;
    //特价进货结束日期
    private String inend;
    //特价销售开始日期
    private String salestart;
    //特价销售结束日期
    private String saleend;
    //上次报价的营业员，front_pi_lroper
    private String lastinoper;
    //上次报价日期，front_pi_lrdate
    private String lastpidate;
    /**
     * saleprice, netjprice and costprice are primitive and default to 0.0, while pf_price,
     * base_price and vip_price below are boxed and default to null.
     */
    private double saleprice;
    private double netjprice;
    /**
     * A null here means no value was set. Reading it into a double, for example double p =
     * getPf_price(), throws NullPointerException, so check for null first.
     */
    private Double pf_price;
    private Double base_price;
    private Double vip_price;
    private double costprice;

    public double getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(double saleprice) {
        this.saleprice = saleprice;
    }

    public double getNetjprice() {
        return netjprice;
    }

    public void setNetjprice(double netjprice) {
        this.netjprice = netjprice;
    }

    public Double getPf_price() {
        return pf_price;
    }

    public void setPf_price(Double pf_price) {
        this.pf_price = pf_price;
    }

    public Double getBase_price() {
        return base_price;
    }

    public void setBase_price(Double base_price) {
        this.base_price = base_price;
    }

    public Double getVip_price() {
        return vip_price;
    }

    public void setVip_price(Double vip_price) {
        this.vip_price = vip_price;
    }

    public String getBranchno() {
        return branchno;
    }

    public void setBranchno(String branchno) {
        this.branchno = branchno;
    }

    public String getBranchname() {
        return branchname;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public String getItemno() {
        return itemno;
    }

    public void setItemno(String itemno) {
        this.itemno = itemno;
    }

    public String getItemsubno() {
        return itemsubno;
    }

    public void setItemsubno(String itemsubno) {
        this.itemsubno = itemsubno;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getUnitno() {
        return unitno;
    }

    public void setUnitno(String unitno) {
        this.unitno = unitno;
    }

    public String getItemsize() {
        return itemsize;
    }

    public void setItemsize(String itemsize) {
        this.itemsize = itemsize;
    }

    public double getPruchaseprice() {
        return pruchaseprice;
    }

    public void setPruchaseprice(double pruchaseprice) {
        this.pruchaseprice = pruchaseprice;
    }

    public String getSupno() {
        return supno;
    }

    public void setSupno(String supno) {
        this.supno = supno;
    }

    /**
     * stockqty is a boxed Double and may be null, unlike the primitive special prices below.
     */
    public Double getStockqty() {
        return stockqty;
    }

    public void setStockqty(Double stockqty) {
        this.stockqty = stockqty;
    }

    /**
     * specin and specsale are primitive, so an unset value reads 0.0 rather than null.
     */
    public double getSpecin() {
        return specin;
    }

    public void setSpecin(double specin) {
        this.specin = specin;
    }

    public double getSpecsale() {
        return specsale;
    }

    public void setSpecsale(double specsale) {
        this.specsale = specsale;
    }

    /**
     * The four special-price dates are plain Strings. No format is parsed, and nothing checks that
     * a start date comes before its end date.
     */
    public String getInstart() {
        return instart;
    }

    public void setInstart(String instart) {
        this.instart = instart;
    }

    public String getInend() {
        return inend;
    }

    public void setInend(String inend) {
        this.inend = inend;
    }

    public String getSalestart() {
        return salestart;
    }

    public void setSalestart(String salestart) {
        this.salestart = salestart;
    }

    public String getSaleend() {
        return saleend;
    }

    public void setSaleend(String saleend) {
        this.saleend = saleend;
    }

    public String getLastinoper() {
        return lastinoper;
    }

    public void setLastinoper(String lastinoper) {
        this.lastinoper = lastinoper;
    }

    public String getLastpidate() {
        return lastpidate;
    }

    public void setLastpidate(String lastpidate) {
        this.lastpidate = lastpidate;
    }

    /**
     * costprice is primitive, so its getter never returns null and reads 0.0 until set.
     */
    public double getCostprice() {
        return costprice;
    }

    public void setCostprice(double costprice) {
        this.costprice = costprice;
    }
}
