package com.calrotra.allinone.localdb.model;

/**
 * 展会订单
 */
public class exibitionorder {

    /**
     * Primitive int, unlike the Long ids of the other models. An unset id reads as 0 and can never
     * be null.
     */
    private int id;
    private int userId;
    private int exhibitionId;
    private String orderNo;
    private String regType;
    private String fullname;
    private String idCardNo;
    private String idCardType;
    private String mobile;
    private String company;
    private String position;
    /**
     * Province, city and district are ints, so an unset one is 0, not null.
     */
    private int provinceId;
    private int cityId;
    private int districtId;
    private String emai;
    private int confirmStatus;
    private int status;
    /**
     * Timestamps are kept as plain Strings, and nothing here parses or checks their format.
     */
    private String createdAt;
    private String updateAt;
    private String barcode;

    /**
     * Twenty parameters in field order, with long runs of one type: eight Strings from orderNo to
     * position, then three ints for province, city and district. A shifted argument compiles
     * without error.
     */
    public exibitionorder(int id, int userId, int exhibitionId, String orderNo, String regType, String fullname, String idCardNo, String idCardType, String mobile, String company, String position, int provinceId, int cityId, int districtId, String emai, int confirmStatus, int status, String createdAt, String updateAt, String barcode) {
        this.id = id;
        this.userId = userId;
        this.exhibitionId = exhibitionId;
        this.orderNo = orderNo;
        this.regType = regType;
        this.fullname = fullname;
        this.idCardNo = idCardNo;
        this.idCardType = idCardType;
        this.mobile = mobile;
        this.company = company;
        this.position = position;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.emai = emai;
        this.confirmStatus = confirmStatus;
        this.status = status;
        this.createdAt = createdAt;
        this.updateAt = updateAt;
        this.barcode = barcode;
    }

    /**
     * With this constructor, all ints start at 0 and all Strings at null.
     */
    public exibitionorder() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(int exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRegType() {
        return regType;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getEmai() {
        return emai;
    }

    public void setEmai(String emai) {
        this.emai = emai;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
