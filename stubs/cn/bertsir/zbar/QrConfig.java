// Stand-in for zbar's QrConfig (cn.bertsir.zbar): the camera scanner is a device, not here, so the Builder takes
// the settings and keeps none. Only the members this app calls.
package cn.bertsir.zbar;

public class QrConfig {

    public static class Builder {
        public Builder setDesText(String v) { return this; }

        public Builder setShowDes(boolean v) { return this; }

        public Builder setShowLight(boolean v) { return this; }

        public Builder setShowTitle(boolean v) { return this; }

        public Builder setShowAlbum(boolean v) { return this; }

        public Builder setNeedCrop(boolean v) { return this; }

        public Builder setCornerColor(int v) { return this; }

        public Builder setLineColor(int v) { return this; }

        public Builder setLineSpeed(int v) { return this; }

        public Builder setScanType(int v) { return this; }

        public Builder setScanViewType(int v) { return this; }

        public Builder setCustombarcodeformat(int v) { return this; }

        public Builder setPlaySound(boolean v) { return this; }

        public Builder setDingPath(int v) { return this; }

        public Builder setIsOnlyCenter(boolean v) { return this; }

        public Builder setTitleText(String v) { return this; }

        public Builder setTitleBackgroudColor(int v) { return this; }

        public Builder setTitleTextColor(int v) { return this; }

        public Builder setShowZoom(boolean v) { return this; }

        public Builder setAutoZoom(boolean v) { return this; }

        public Builder setFingerZoom(boolean v) { return this; }

        public Builder setDoubleEngine(boolean v) { return this; }

        public Builder setScreenOrientation(int v) { return this; }

        public Builder setOpenAlbumText(String v) { return this; }

        public Builder setLooperScan(boolean v) { return this; }

        public Builder setLooperWaitTime(int v) { return this; }

        public Builder setScanLineStyle(int v) { return this; }

        public Builder setAutoLight(boolean v) { return this; }

        public Builder setShowVibrator(boolean v) { return this; }

        public QrConfig create() {
            return new QrConfig();
        }
    }
}
