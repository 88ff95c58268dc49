/*
 * Holds the attributes reported for one detected face: status codes, landmark and feature arrays,
 * quality scores, head angle and bounding box. PaxFaceDetectManager builds these objects from the
 * service's results. The values are set only in the constructors and read through getters.
 * FaceRectangle and FaceAngle copy their numbers from the matching service types.
 */
package com.pax.api.facedetect;

import java.util.Arrays;

public class PaxFaceInfo {
    /**
     * the eye status
     */
    private int eyeStatus;

    /**
     * the mouth status
     */
    private int mouthStatus;

    /**
     * the face cover
     */
    private int faceCover;

    /**
     * the distance of pupil
     */
    private int pupilDistance;

    /**
     * the feature points of face
     */
    private float[] points;

    /**
     * the vis of feature points of face
     */
    private float[] pointsVis;

    /**
     * the extract feature of face
     */
    private float[] feature;

    /**
     * the quality of face
     */
    private float quality;

    /**
     * the Clarity of face
     */
    private float clarity;

    /**
     * the brightness of face
     */
    private float brightness;

    /**
     * the overexposure of face
     */
    private int overexposure;

    /**
     * the angle of face
     */
    private FaceAngle agl;

    /**
     * the rectangle of face
     */
    private FaceRectangle rectangle;

    /**
     * Stores the arrays by reference, so whoever passed them in still shares them with this
     * object; any field, including agl and rectangle, may be null.
     */
    public PaxFaceInfo(
                       int eyeStatus,
                       int mouthStatus,
                       int faceCover,
                       int pupilDistance,
                       float[] points,
                       float[] pointsVis,
                       float[] feature,
                       float quality,
                       float clarity,
                       float brightness,
                       int overexposure,
                       FaceAngle agl,
                       FaceRectangle rectangle) {

        this.eyeStatus = eyeStatus;
        this.mouthStatus = mouthStatus;
        this.faceCover = faceCover;
        this.pupilDistance = pupilDistance;
        this.points = points;
        this.pointsVis = pointsVis;
        this.feature = feature;
        this.quality = quality;
        this.clarity = clarity;
        this.brightness = brightness;
        this.overexposure = overexposure;
        this.agl = agl;
        this.rectangle = rectangle;
    }

    public int getEyeStatus() {
        return this.eyeStatus;
    }

    public int getMouthStatus() {
        return this.mouthStatus;
    }

    public int getFaceCover() {
		return this.faceCover;
	}

	public int getPupilDistance() {
        return this.pupilDistance;
    }

    /**
     * The stored array itself is returned, not a copy, so a caller that changes it also changes
     * what later getters return.
     */
    public float[] getPoints() {
        return this.points;
    }

    public float[] getPointsVis() {
        return this.pointsVis;
    }

    public float[] getFeature() {
        return this.feature;
    }

    public float getQuality() {
        return this.quality;
    }

    public float getClarity() {
        return this.clarity;
    }

    public float getBrightness() {
        return this.brightness;
    }

    public int getOverexposure() {
        return this.overexposure;
    }

    public FaceAngle getAgl() {
        return this.agl;
    }

    public FaceRectangle getRectangle() {
        return this.rectangle;
    }

    /**
     * Prints the arrays' contents through Arrays.toString, which gives "null" for a missing array,
     * and prints the nested angle and rectangle through their own toString.
     */
    @Override
    public String toString() {
        return "PaxFaceInfo [eyeStatus=" + eyeStatus + ", mouthStatus=" + mouthStatus + ", faceCover=" + faceCover + ", pupilDistance=" + pupilDistance + ", points=" +
                Arrays.toString(points) + ", pointsVis=" + Arrays.toString(pointsVis) + ", feature=" + Arrays.toString(feature) + ", quality=" + quality + ", clarity=" +
                clarity + ", brightness=" + brightness + ", overexposure=" + overexposure + ", agl=" + agl + ", rectangle=" + rectangle + "]";
    }

    /**
     * the rectangle of face
     */
    public static class FaceRectangle {
        private int x;
        private int y;
        private int width;
        private int height;

        /**
         * A null source leaves x, y, width and height at 0; the manager passes only non-null
         * sources.
         */
        public FaceRectangle(com.pax.facedetect.aidl.PaxFaceInfo.FaceRectangle rect) {
            if (rect != null) {
                this.x = rect.getX();
                this.y = rect.getY();
                this.width = rect.getWidth();
                this.height = rect.getHeight();
            }
        }

        public int getX() {
            return this.x;
        }

        public int getY() {
            return this.y;
        }

        public int getWidth() {
            return this.width;
        }

        public int getHeight() {
            return this.height;
        }

        @Override
        public String toString() {
            return "FaceRectangle [x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "]";
        }
    }

    /**
     * the angle of face
     */
    public static class FaceAngle {

        private float pitch;
        private float yaw;
        private float roll;

        /**
         * A null source leaves pitch, yaw and roll at 0.0; the manager passes only non-null
         * sources.
         */
        public FaceAngle(com.pax.facedetect.aidl.PaxFaceInfo.FaceAngle angle) {
            if (angle != null) {
                this.pitch = angle.getPitch();
                this.yaw = angle.getYaw();
                this.roll = angle.getRoll();
            }
        }

        public float getPitch() {
            return this.pitch;
        }

        public float getYaw() {
            return this.yaw;
        }

        public float getRoll() {
            return this.roll;
        }

        @Override
        public String toString() {
            return "FaceAngle [pitch=" + pitch + ", yaw=" + yaw + ", roll=" + roll + "]";
        }
    }
}
