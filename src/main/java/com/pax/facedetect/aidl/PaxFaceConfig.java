/*
 * Holds thirteen on/off switches for face detection features and moves them across Binder as a
 * Parcelable. writeToParcel stores each flag as one byte, 1 for true and 0 for false, and the
 * Parcel constructor reads them back in the same fixed order. CREATOR is what IPaxFaceDetect's
 * Stub uses to rebuild the object when a setDetectConfig call arrives.
 */
package com.pax.facedetect.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class PaxFaceConfig implements Parcelable {
    public boolean enableEye;
    public boolean enableMouth;        //使能嘴巴
    public boolean enableFaceCover;
    public boolean enablePupil;        //使能瞳孔
    public boolean enableFeature;      //使能人脸特征
    public boolean enableQuality;
    public boolean enableClarity;      //使能人脸模糊度
    public boolean enableBrightness;   //使能人脸亮度
    public boolean enableOverexposure; //使能人脸过曝
    public boolean enableFaceAngle;   //使能人脸角度
    public boolean enablePoints;       //使能人脸识别特征点
    public boolean enablePointsVis;    //使能人脸识别特征点可见度
    public boolean enableMultipleFaces; //使能多人脸检测

    /**
     * Factory the Binder layer uses to rebuild an instance from a parcel or to allocate typed
     * arrays of this class.
     */
    public static final Creator<PaxFaceConfig> CREATOR = new Creator<PaxFaceConfig>() {
        public PaxFaceConfig createFromParcel(Parcel parcel) {
            return new PaxFaceConfig(parcel);
        }

        public PaxFaceConfig[] newArray(int size) {
            return new PaxFaceConfig[size];
        }

    };

    /**
     * Leaves every flag at Java's default of false.
     */
    public PaxFaceConfig() {

    }

    /**
     * Parameters are taken in the same order as the parcel layout, so the order matters when
     * adding a flag.
     */
    public PaxFaceConfig(boolean enableEye, boolean enableMouth, boolean enableFaceCover, boolean enablePupil,
                         boolean enableFeature, boolean enableQuality, boolean enableClarity, boolean enableBrightness,
                         boolean enableOverexposure, boolean enableFaceAngle, boolean enablePoints, boolean enablePointsVis,
                         boolean enableMultipleFaces) {
        this.enableEye = enableEye;
        this.enableMouth = enableMouth;
        this.enableFaceCover = enableFaceCover;
        this.enablePupil = enablePupil;
        this.enableFeature = enableFeature;
        this.enableQuality = enableQuality;
        this.enableClarity = enableClarity;
        this.enableBrightness = enableBrightness;
        this.enableOverexposure = enableOverexposure;
        this.enableFaceAngle = enableFaceAngle;
        this.enablePoints = enablePoints;
        this.enablePointsVis = enablePointsVis;
        this.enableMultipleFaces = enableMultipleFaces;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one byte per flag in field-declaration order; a new flag must be added at the same
     * position here and in the Parcel constructor, or every later flag shifts by one byte.
     */
    public void writeToParcel(Parcel out, int flags) {
        byte b;

        b = (byte) (this.enableEye ? 1 : 0);
        out.writeByte(b);

        b = (byte) (this.enableMouth ? 1 : 0);
        out.writeByte(b);

        b = (byte) (this.enableFaceCover ? 1 : 0);
        out.writeByte(b);

        b = (byte) (this.enablePupil ? 1 : 0);
        out.writeByte(b);

        b = (byte) (this.enableFeature ? 1 : 0);
        out.writeByte(b);

        b = (byte) (this.enableQuality ? 1 : 0);
        out.writeByte(b);

        b = (byte) (this.enableClarity ? 1 : 0);
        out.writeByte(b);

        b = (byte) (this.enableBrightness ? 1 : 0);
        out.writeByte(b);

        b = (byte) (this.enableOverexposure ? 1 : 0);
        out.writeByte(b);

        b = (byte) (this.enableFaceAngle ? 1 : 0);
        out.writeByte(b);

        b = (byte) (this.enablePoints ? 1 : 0);
        out.writeByte(b);

        b = (byte) (this.enablePointsVis ? 1 : 0);
        out.writeByte(b);

        b = (byte) (this.enableMultipleFaces ? 1 : 0);
        out.writeByte(b);
    }

    /**
     * Any nonzero byte reads as true, so a value of 1 written by writeToParcel gives true and 0
     * gives false. Reading fewer or more bytes than were written would misalign whatever follows
     * in the parcel.
     */
    protected PaxFaceConfig(Parcel in) {
        this.enableEye = in.readByte() != 0;
        this.enableMouth = in.readByte() != 0;
        this.enableFaceCover = in.readByte() != 0;
        this.enablePupil = in.readByte() != 0;
        this.enableFeature = in.readByte() != 0;
        this.enableQuality = in.readByte() != 0;
        this.enableClarity = in.readByte() != 0;
        this.enableBrightness = in.readByte() != 0;
        this.enableOverexposure = in.readByte() != 0;
        this.enableFaceAngle = in.readByte() != 0;
        this.enablePoints = in.readByte() != 0;
        this.enablePointsVis = in.readByte() != 0;
        this.enableMultipleFaces = in.readByte() != 0;
    }

    public String toString() {
        return "PaxFaceConfig{"
                + "enableEye=" + enableEye
                + ", enableMouth=" + enableMouth
                + ", enableFaceCover=" + enableFaceCover
                + ", enablePupil=" + enablePupil
                + ", enableFeature=" + enableFeature
                + ", enableQuality=" + enableQuality
                + ", enableClarity=" + enableClarity
                + ", enableBrightness=" + enableBrightness
                + ", enableOverexposure=" + enableOverexposure
                + ", enableFaceAngle=" + enableFaceAngle
                + ", enablePoints=" + enablePoints
                + ", enablePointsVis=" + enablePointsVis
                + ", enableMultipleFaces=" + enableMultipleFaces
                + '}';
    }
}
