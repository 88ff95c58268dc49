/*
 * Holds one scanned record: item number, name, owner, barcode, flag, scan time, two quantities and
 * a kuwei string. Values pass in through the ten-argument constructor or the setters and come back
 * unchanged.
 */
package com.calrotra.allinone.localdb.model;

public class zichan {
    /**
     * Boxed Long, so it reads null after the no-argument constructor, while the int fields read 0
     * and the String fields read null.
     */
    private Long id;

    private String itemno;

    private String name;

    private String owner;

    private String barcode;

    private int flag;

    private String scantime;

    /**
     * qty and kucunqty are independent ints. Nothing here compares or reconciles them, and any
     * int, including a negative one, is accepted.
     */
    private int qty;

    private int kucunqty;

    private String kuwei;

    /**
     * Arguments follow field declaration order. Four consecutive String parameters (itemno, name,
     * owner, barcode) can be swapped without a compile error.
     */
    public zichan(Long id, String itemno, String name, String owner, String barcode, int flag, String scantime, int qty, int kucunqty, String kuwei) {
        this.id = id;
        this.itemno = itemno;
        this.name = name;
        this.owner = owner;
        this.barcode = barcode;
        this.flag = flag;
        this.scantime = scantime;
        this.qty = qty;
        this.kucunqty = kucunqty;
        this.kuwei = kuwei;
    }

    public zichan() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getItemno() {
        return itemno;
    }

    public void setItemno(String itemno) {
        this.itemno = itemno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getScantime() {
        return scantime;
    }

    public void setScantime(String scantime) {
        this.scantime = scantime;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getKucunqty() {
        return kucunqty;
    }

    public void setKucunqty(int kucunqty) {
        this.kucunqty = kucunqty;
    }

    public String getKuwei() {
        return kuwei;
    }

    public void setKuwei(String kuwei) {
        this.kuwei = kuwei;
    }
}
