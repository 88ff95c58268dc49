/*
 * Holds one cashier's sales summary, with one field for each key of the JSON shape sketched above
 * the fields, named in lower camel case. Every value, counts and amounts included, is a String, so
 * nothing here parses, totals or validates them; callers convert as needed.
 */
package com.calrotra.allinone.model;

public class LiushuiInfo {
    //"LiushuiInfo":{
    //	"CashierCode":"收银员号",
    private String cashierCode;
    //	"CashierName":"收银员名",
    private String cashierName;
    //	"SaleTotal":销售总额(不含退货),
    private String saleTotal;
    //	"SaleCnt":销售笔数,
    private String saleCnt;
    //	"ReturnAmt":退货金额,
    private String returnAmt;
    //	"ReturnCnt":退货笔数,
    private String returnCnt;
    //	"DscCnt":整单折笔数,
    private String dscCnt;
    //	"DscAmt":整单折金额,
    private String dscAmt;
    //	"TendCnt0":现金收款笔数,
    private String tendCnt0;
    //	"TendAmt0":现金收款额汇总,
    private String tendAmt0;
    //	"TendAmtF":网购收款汇总(后台外接网购),
    private String tendAmtF;
    //	"TendCntF":网购收款笔数(后台外接网购),
    private String tendCntF;
    //	"TendCntM":集中刷卡笔数,
    private String tendCntM;
    //	"TendAmtM":集中刷卡金额,
    private String tendAmtM;
    //	"TendAmtx":其它支付收款总额,
    private String tendAmtx;
    //	"TendCntx":其它支付收款笔数,
    private String tendCntx;
    //},

    public String getCashierCode() {
        // Returns null until the setter runs, as with every field here, because no constructor or
        // initializer sets any value.
        return cashierCode;
    }

    public void setCashierCode(String cashierCode) {
        this.cashierCode = cashierCode;
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public String getSaleTotal() {
        return saleTotal;
    }

    /**
     * saleTotal and returnAmt are stored separately, so any net figure must be computed by the
     * caller after parsing both strings.
     */
    public void setSaleTotal(String saleTotal) {
        this.saleTotal = saleTotal;
    }

    public String getSaleCnt() {
        return saleCnt;
    }

    /**
     * A count held as text, so a value such as "12" must be parsed before any arithmetic;
     * non-numeric text is accepted unchanged.
     */
    public void setSaleCnt(String saleCnt) {
        this.saleCnt = saleCnt;
    }

    public String getReturnAmt() {
        return returnAmt;
    }

    public void setReturnAmt(String returnAmt) {
        this.returnAmt = returnAmt;
    }

    public String getReturnCnt() {
        return returnCnt;
    }

    public void setReturnCnt(String returnCnt) {
        this.returnCnt = returnCnt;
    }

    public String getDscCnt() {
        return dscCnt;
    }

    public void setDscCnt(String dscCnt) {
        this.dscCnt = dscCnt;
    }

    public String getDscAmt() {
        return dscAmt;
    }

    public void setDscAmt(String dscAmt) {
        this.dscAmt = dscAmt;
    }

    public String getTendCnt0() {
        return tendCnt0;
    }

    /**
     * Each tender channel has a count and an amount with separate setters. Nothing keeps a pair
     * consistent, so setting one leaves the other as it was.
     */
    public void setTendCnt0(String tendCnt0) {
        this.tendCnt0 = tendCnt0;
    }

    public String getTendAmt0() {
        return tendAmt0;
    }

    public void setTendAmt0(String tendAmt0) {
        this.tendAmt0 = tendAmt0;
    }

    public String getTendAmtF() {
        return tendAmtF;
    }

    public void setTendAmtF(String tendAmtF) {
        this.tendAmtF = tendAmtF;
    }

    public String getTendCntF() {
        return tendCntF;
    }

    public void setTendCntF(String tendCntF) {
        this.tendCntF = tendCntF;
    }

    public String getTendCntM() {
        return tendCntM;
    }

    public void setTendCntM(String tendCntM) {
        this.tendCntM = tendCntM;
    }

    public String getTendAmtM() {
        return tendAmtM;
    }

    public void setTendAmtM(String tendAmtM) {
        this.tendAmtM = tendAmtM;
    }

    public String getTendAmtx() {
        return tendAmtx;
    }

    /**
     * The x pair uses a lowercase x in both field and accessor names, unlike the uppercase F and M
     * pairs.
     */
    public void setTendAmtx(String tendAmtx) {
        this.tendAmtx = tendAmtx;
    }

    public String getTendCntx() {
        return tendCntx;
    }

    public void setTendCntx(String tendCntx) {
        this.tendCntx = tendCntx;
    }
}
