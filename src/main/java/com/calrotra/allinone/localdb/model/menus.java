package com.calrotra.allinone.localdb.model;

/**
 * 菜单（程序中未使用）
 */
public class menus {

    /**
     * Only an id is stored; the row carries nothing else.
     */
    private Long id;

    public menus(Long id) {
        this.id = id;
    }

    public menus() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
