/*
 * Holds one supplier record as plain fields with a full-argument constructor, a no-argument
 * constructor and a getter and setter for each field. Nothing is validated, derived or copied.
 * Callers either pass every value at construction, or start empty and fill fields through the
 * setters in any order.
 */
package com.calrotra.allinone.localdb.model;

/**
 * 供应商列表
 */
public class supplierinfo {
    /**
     * Stored exactly as given, like every other field. The no-argument constructor leaves all
     * String fields null and discount at 0.0.
     */
    private String supcust_no;
    private String supcust_flag;
    // 供应商名称
    private String supcust_name;
    // 拼音首字母字符串<br>
    private String py_str;
    // 结算方式
    private String sale_way;
    // 联系人
    private String linkman;
    // 地址
    private String address;
    // 联系电话
    private String tel;
    // 传真电话
    private String fax;
    // 手机
    private String mobile;
    // 客户. 单位分类
    private String cust_clsno;
    // 折扣
    private double discount;

    /**
     * Arguments map one-to-one onto the fields in declaration order. The first eleven are all
     * String, so passing two of them in swapped positions still compiles and silently stores each
     * value in the wrong field.
     */
    public supplierinfo(String supcust_no, String supcust_flag, String supcust_name, String py_str, String sale_way, String linkman, String address, String tel, String fax, String mobile, String cust_clsno, double discount) {
        this.supcust_no = supcust_no;
        this.supcust_flag = supcust_flag;
        this.supcust_name = supcust_name;
        this.py_str = py_str;
        this.sale_way = sale_way;
        this.linkman = linkman;
        this.address = address;
        this.tel = tel;
        this.fax = fax;
        this.mobile = mobile;
        this.cust_clsno = cust_clsno;
        this.discount = discount;
    }

    /**
     * Leaves every field at its Java default, so getters return null for text fields and 0.0 for
     * discount until the matching setter runs.
     */
    public supplierinfo() {
    }

    public String getSupcust_no() {
        return supcust_no;
    }

    public void setSupcust_no(String supcust_no) {
        this.supcust_no = supcust_no;
    }

    public String getSupcust_flag() {
        return supcust_flag;
    }

    public void setSupcust_flag(String supcust_flag) {
        this.supcust_flag = supcust_flag;
    }

    public String getSupcust_name() {
        return supcust_name;
    }

    public void setSupcust_name(String supcust_name) {
        this.supcust_name = supcust_name;
    }

    public String getPy_str() {
        return py_str;
    }

    public void setPy_str(String py_str) {
        this.py_str = py_str;
    }

    public String getSale_way() {
        return sale_way;
    }

    public void setSale_way(String sale_way) {
        this.sale_way = sale_way;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCust_clsno() {
        return cust_clsno;
    }

    public void setCust_clsno(String cust_clsno) {
        this.cust_clsno = cust_clsno;
    }

    public double getDiscount() {
        return discount;
    }

    /**
     * Any double is accepted, including negative values, NaN or values above 1, because no range
     * is enforced on discount here.
     */
    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
