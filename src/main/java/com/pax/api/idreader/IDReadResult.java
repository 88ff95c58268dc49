package com.pax.api.idreader;

import android.graphics.Bitmap;

/**
 * One Chinese resident ID card as read: the printed fields, the photo and the images of both
 * sides (null when the reader app gave none).
 */
public class IDReadResult {
    /**
     * Every field starts as null, and the reader fills only what it got, so each getter can return
     * null.
     */
    private String name;
    private String sex;
    private String ethnicity;
    private String birth;
    private String address;
    private String cardNo;
    private String authority;
    private String period;
    private String dn;
    /**
     * The Bitmaps are stored and returned as the same objects, never copied, so recycling one here
     * recycles it for every holder.
     */
    private Bitmap avatar;
    private Bitmap onImage;
    private Bitmap offImage;

    /**
     * Plain setters with no checks: null, empty or badly formed text is kept as given.
     */
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getEthnicity() { return ethnicity; }
    public void setEthnicity(String ethnicity) { this.ethnicity = ethnicity; }
    public String getBirth() { return birth; }
    public void setBirth(String birth) { this.birth = birth; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCardNo() { return cardNo; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
    public String getAuthority() { return authority; }
    public void setAuthority(String authority) { this.authority = authority; }
    /** Validity period as printed, e.g. "2010.01.01-2030.01.01". */
    public String getPeriod() { return period; }
    public void setPeriod(String period) { this.period = period; }
    /** Card serial (DN) kept by the chip. */
    public String getDn() { return dn; }
    public void setDn(String dn) { this.dn = dn; }
    public Bitmap getAvatar() { return avatar; }
    public void setAvatar(Bitmap avatar) { this.avatar = avatar; }
    public Bitmap getOnImage() { return onImage; }
    public void setOnImage(Bitmap onImage) { this.onImage = onImage; }
    public Bitmap getOffImage() { return offImage; }
    public void setOffImage(Bitmap offImage) { this.offImage = offImage; }
}
