package com.calrotra.allinone.localdb.model;

/**
 * 部门
 */
public class depart {

    private Long id;
    private String depart_no;
    private String depart_name;

    /**
     * The number comes before the name. Both are Strings, so a swapped call compiles and stores
     * them reversed.
     */
    public depart(Long id, String depart_no, String depart_name) {
        this.id = id;
        this.depart_no = depart_no;
        this.depart_name = depart_name;
    }

    public depart() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDepart_no() {
        return depart_no;
    }

    public void setDepart_no(String depart_no) {
        this.depart_no = depart_no;
    }

    public String getDepart_name() {
        return depart_name;
    }

    public void setDepart_name(String depart_name) {
        this.depart_name = depart_name;
    }
}
