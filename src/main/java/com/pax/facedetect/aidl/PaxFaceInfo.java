package com.pax.facedetect.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One detected face as the service returns it; PaxFaceDetectManager copies it into
 * com.pax.api.facedetect.PaxFaceInfo. Parcel: the fields in declaration order, angle and
 * rectangle each behind a presence flag.
 */
public class PaxFaceInfo implements Parcelable {
    private int eyeStatus;
    private int mouthStatus;
    private int faceCover;
    private int pupilDistance;
    private float[] points;
    private float[] pointsVis;
    private float[] feature;
    private float quality;
    private float clarity;
    private float brightness;
    private int overexposure;
    private FaceAngle agl;
    private FaceRectangle rectangle;

    /**
     * Parcelable needs a static field named exactly CREATOR to rebuild objects from a Parcel.
     */
    public static final Creator<PaxFaceInfo> CREATOR = new Creator<PaxFaceInfo>() {
        public PaxFaceInfo createFromParcel(Parcel in) {
            return new PaxFaceInfo(in);
        }

        public PaxFaceInfo[] newArray(int size) {
            return new PaxFaceInfo[size];
        }
    };

    /**
     * Must read in exactly the order writeToParcel writes; moving one line shifts every later
     * field.
     */
    private PaxFaceInfo(Parcel in) {
        eyeStatus = in.readInt();
        mouthStatus = in.readInt();
        faceCover = in.readInt();
        pupilDistance = in.readInt();
        // A null array is written as length -1 and comes back as null.
        points = in.createFloatArray();
        pointsVis = in.createFloatArray();
        feature = in.createFloatArray();
        quality = in.readFloat();
        clarity = in.readFloat();
        brightness = in.readFloat();
        overexposure = in.readInt();
        // A flag of 0 means no angle follows, and agl stays null.
        if (in.readInt() != 0) {
            // Java evaluates arguments left to right, so the reads match pitch, yaw, roll as
            // written.
            agl = new FaceAngle(in.readFloat(), in.readFloat(), in.readFloat());
        }
        // A flag of 0 means no rectangle follows, and rectangle stays null.
        if (in.readInt() != 0) {
            // Left-to-right evaluation reads x, y, width and height in the order they were
            // written.
            rectangle = new FaceRectangle(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }
    }

    /**
     * 0 because the object holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(eyeStatus);
        out.writeInt(mouthStatus);
        out.writeInt(faceCover);
        out.writeInt(pupilDistance);
        out.writeFloatArray(points);
        out.writeFloatArray(pointsVis);
        out.writeFloatArray(feature);
        out.writeFloat(quality);
        out.writeFloat(clarity);
        out.writeFloat(brightness);
        out.writeInt(overexposure);
        // The flag is always written, so the reader knows whether three floats follow.
        out.writeInt(agl == null ? 0 : 1);
        if (agl != null) {
            out.writeFloat(agl.pitch);
            out.writeFloat(agl.yaw);
            out.writeFloat(agl.roll);
        }
        // The flag is always written, so the reader knows whether four ints follow.
        out.writeInt(rectangle == null ? 0 : 1);
        if (rectangle != null) {
            out.writeInt(rectangle.x);
            out.writeInt(rectangle.y);
            out.writeInt(rectangle.width);
            out.writeInt(rectangle.height);
        }
    }

    public int getEyeStatus() { return eyeStatus; }
    public int getMouthStatus() { return mouthStatus; }
    public int getFaceCover() { return faceCover; }
    public int getPupilDistance() { return pupilDistance; }
    /**
     * The getters return the arrays themselves, not copies, so changing them changes this object.
     */
    public float[] getPoints() { return points; }
    public float[] getPointsVis() { return pointsVis; }
    public float[] getFeature() { return feature; }
    public float getQuality() { return quality; }
    public float getClarity() { return clarity; }
    public float getBrightness() { return brightness; }
    public int getOverexposure() { return overexposure; }
    /**
     * May be null when the service sent no angle.
     */
    public FaceAngle getAgl() { return agl; }
    /**
     * May be null when the service sent no rectangle.
     */
    public FaceRectangle getRectangle() { return rectangle; }

    /**
     * Face box in image pixels.
     */
    public static class FaceRectangle {
        private final int x;
        private final int y;
        private final int width;
        private final int height;

        /**
         * Private, so only PaxFaceInfo builds rectangles, and only while reading a Parcel.
         */
        private FaceRectangle(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public int getX() { return x; }
        public int getY() { return y; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
    }

    /**
     * Head pose in degrees.
     */
    public static class FaceAngle {
        private final float pitch;
        private final float yaw;
        private final float roll;

        /**
         * Private, so angles come only from Parcel reading.
         */
        private FaceAngle(float pitch, float yaw, float roll) {
            this.pitch = pitch;
            this.yaw = yaw;
            this.roll = roll;
        }

        public float getPitch() { return pitch; }
        public float getYaw() { return yaw; }
        public float getRoll() { return roll; }
    }
}
