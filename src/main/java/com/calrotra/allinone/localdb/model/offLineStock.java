package com.calrotra.allinone.localdb.model;

/**
 * 离线库存（程序中未使用）
 */
public class offLineStock {

    /**
     * Only an id is stored; the row carries nothing else.
     */
    private Long id;

    public offLineStock(Long id) {
        this.id = id;
    }

    public offLineStock() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
