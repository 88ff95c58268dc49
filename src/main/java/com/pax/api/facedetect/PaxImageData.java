/*
 * Describes a raw image buffer: bytes, size and pixel format, with enums for format, rotation and
 * mirroring and a Param pair of rotation and mirror. All fields are public and mutable, and none
 * are checked.
 */
package com.pax.api.facedetect;

public class PaxImageData {
    /**
     * image data
     */
    public byte[] data;

    /**
     * image width
     */
    public int width;

    /**
     * image height
     */
    public int height;

    /**
     * pixel format
     */
    public ColorType colorType;

    /**
     * Takes height before width, the reverse of the field order, so swapping these arguments gives
     * the wrong size without any error.
     */
    public PaxImageData(ColorType colorType, byte[] data, int height, int width) {
        this.colorType = colorType;
        this.data = data;
        this.height = height;
        this.width = width;
    }



    /**
     * image mirror type
     *
     */
    public enum MirrorType {
        IMG_MIRROR_NONE,
        IMG_MIRROR_HOR,
        IMG_MIRROR_VER,
    };

    /**
     * image rotate type
     *
     */
    public enum AngleType {
        IMG_ANGLE_0,
        IMG_ANGLE_90,
        IMG_ANGLE_180,
        IMG_ANGLE_270,
    };

    /**
     * image format type
     *
     */
    public enum ColorType {
        IMG_GRAY8,
        IMG_BGR888,
        IMG_BGRA8888,
        IMG_RGB888,
        IMG_RGBA8888,
        IMG_YUV420P,
        IMG_YV12,
        IMG_NV12,
        IMG_NV21,
        IMG_BINARY,
    };

    /**
     * Takes the rotation first and the mirror second in its constructor, and neither value is
     * checked for null.
     */
    public static class Param {
        // image mirror type
        public MirrorType mirror;
        // image rotate type
        public AngleType angle;

        public Param(AngleType angle,
                     MirrorType mirror) {
            this.angle = angle;
            this.mirror = mirror;
        }
    }
}
