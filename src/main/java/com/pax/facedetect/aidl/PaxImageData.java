package com.pax.facedetect.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The API's image buffer as it crosses Binder to the face service (detectLiveFace). Parcel:
 * color type ordinal (-1 for none), data, height, width.
 */
public class PaxImageData extends com.pax.api.facedetect.PaxImageData implements Parcelable {

    public static final Creator<PaxImageData> CREATOR = new Creator<PaxImageData>() {
        public PaxImageData createFromParcel(Parcel in) {
            int color = in.readInt();
            // Reads must follow the order writeToParcel writes: colorType, data, height, width.
            // Java evaluates the arguments left to right, so they line up with the constructor's
            // parameters.
            return new PaxImageData(color < 0 ? null : ColorType.values()[color], in.createByteArray(),
                    in.readInt(), in.readInt());
        }

        public PaxImageData[] newArray(int size) {
            return new PaxImageData[size];
        }
    };

    public PaxImageData(ColorType colorType, byte[] data, int height, int width) {
        super(colorType, data, height, width);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // A null colorType travels as -1. The ordinal depends on ColorType's declaration order, so
        // both ends of the Binder call must share the same enum.
        out.writeInt(colorType == null ? -1 : colorType.ordinal());
        out.writeByteArray(data);
        out.writeInt(height);
        out.writeInt(width);
    }
}
