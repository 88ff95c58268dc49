package com.calrotra.allinone.localdb.model;

/**
 * 调价明细（程序中未使用）
 */
public class priceflowdetail {

    /**
     * Only an id is stored; the row carries nothing else.
     */
    private Long id;

    public priceflowdetail(Long id) {
        this.id = id;
    }

    public priceflowdetail() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
