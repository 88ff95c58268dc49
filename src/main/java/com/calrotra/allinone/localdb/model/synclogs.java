/*
 * Carries one sync log row as five independent fields (id, table, maxid, itemno, lasttime), set
 * through the constructor or setters without checks.
 */
package com.calrotra.allinone.localdb.model;

/**
 * 同步日志表
 */
public class synclogs {

    /**
     * id and maxid are boxed Long, so both stay null until set, and unboxing either into a long
     * before then throws NullPointerException.
     */
    private Long id;

    private String table;

    private Long maxid;

    private String itemno;

    private String lasttime;

    /**
     * Parameters follow field declaration order, with itemno before lasttime, which is the reverse
     * of the accessor order below.
     */
    public synclogs(Long id, String table, Long maxid, String itemno, String lasttime) {
        this.id = id;
        this.table = table;
        this.maxid = maxid;
        this.itemno = itemno;
        this.lasttime = lasttime;
    }

    public synclogs() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public Long getMaxid() {
        return maxid;
    }

    public void setMaxid(Long maxid) {
        this.maxid = maxid;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getItemno() {
        return itemno;
    }

    public void setItemno(String itemno) {
        this.itemno = itemno;
    }
}
