/*
 * Holds one operator record: id, number, name, two visibility flags, a pwd string, a funlist
 * string and an admin flag, all stored as passed with no parsing or checks.
 */
package com.calrotra.allinone.localdb.model;

/**
 *
 * 营业员表
 */
public class sysoperator {
    private Long oper_id;
    private String oper_no;
    private String oper_name;

    /**
     * The visibility and admin flags are int rather than boolean, so any integer is stored. The
     * no-argument constructor leaves all three at 0.
     */
    private int jinjia_visible;

    private int stock_visible;
    private String pwd;
    /**
     * A single String; any list structure inside it is interpreted by callers, not by this class.
     */
    private String funlist;

    private int isadmin;

    /**
     * Parameters follow field declaration order. The three int flags sit at positions four, five
     * and eight, so mixing them up compiles silently.
     */
    public sysoperator(Long oper_id, String oper_no, String oper_name, int jinjia_visible, int stock_visible, String pwd, String funlist, int isadmin) {
        this.oper_id = oper_id;
        this.oper_no = oper_no;
        this.oper_name = oper_name;
        this.jinjia_visible = jinjia_visible;
        this.stock_visible = stock_visible;
        this.pwd = pwd;
        this.funlist = funlist;
        this.isadmin = isadmin;
    }

    public sysoperator() {
    }

    public Long getOper_id() {
        return oper_id;
    }

    public void setOper_id(Long oper_id) {
        this.oper_id = oper_id;
    }

    public String getOper_no() {
        return oper_no;
    }

    public void setOper_no(String oper_no) {
        this.oper_no = oper_no;
    }

    public String getOper_name() {
        return oper_name;
    }

    public void setOper_name(String oper_name) {
        this.oper_name = oper_name;
    }

    public int getJinjia_visible() {
        return jinjia_visible;
    }

    public void setJinjia_visible(int jinjia_visible) {
        this.jinjia_visible = jinjia_visible;
    }

    public int getStock_visible() {
        return stock_visible;
    }

    public void setStock_visible(int stock_visible) {
        this.stock_visible = stock_visible;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getFunlist() {
        return funlist;
    }

    public void setFunlist(String funlist) {
        this.funlist = funlist;
    }

    public int getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(int isadmin) {
        this.isadmin = isadmin;
    }
}
