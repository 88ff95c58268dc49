// Stand-in for zbar's QrConfig (cn.bertsir.zbar): the camera scanner is a device, not here; the Builder only keeps
// what it is given. Only the members this app calls.
package cn.bertsir.zbar;

public class QrConfig {
    String desText, titleText, openAlbumText;
    boolean showDes, showLight, showTitle, showAlbum, needCrop, playSound, isOnlyCenter, showZoom, autoZoom,
            fingerZoom, doubleEngine, looperScan, autoLight, showVibrator;
    int cornerColor, lineColor, lineSpeed, scanType, scanViewType, customBarcodeFormat, dingPath,
            titleBackgroundColor, titleTextColor, screenOrientation, looperWaitTime, scanLineStyle;

    public static class Builder {
        private final QrConfig config = new QrConfig();

        public Builder setDesText(String v) { config.desText = v; return this; }

        public Builder setShowDes(boolean v) { config.showDes = v; return this; }

        public Builder setShowLight(boolean v) { config.showLight = v; return this; }

        public Builder setShowTitle(boolean v) { config.showTitle = v; return this; }

        public Builder setShowAlbum(boolean v) { config.showAlbum = v; return this; }

        public Builder setNeedCrop(boolean v) { config.needCrop = v; return this; }

        public Builder setCornerColor(int v) { config.cornerColor = v; return this; }

        public Builder setLineColor(int v) { config.lineColor = v; return this; }

        public Builder setLineSpeed(int v) { config.lineSpeed = v; return this; }

        public Builder setScanType(int v) { config.scanType = v; return this; }

        public Builder setScanViewType(int v) { config.scanViewType = v; return this; }

        public Builder setCustombarcodeformat(int v) { config.customBarcodeFormat = v; return this; }

        public Builder setPlaySound(boolean v) { config.playSound = v; return this; }

        public Builder setDingPath(int v) { config.dingPath = v; return this; }

        public Builder setIsOnlyCenter(boolean v) { config.isOnlyCenter = v; return this; }

        public Builder setTitleText(String v) { config.titleText = v; return this; }

        public Builder setTitleBackgroudColor(int v) { config.titleBackgroundColor = v; return this; }

        public Builder setTitleTextColor(int v) { config.titleTextColor = v; return this; }

        public Builder setShowZoom(boolean v) { config.showZoom = v; return this; }

        public Builder setAutoZoom(boolean v) { config.autoZoom = v; return this; }

        public Builder setFingerZoom(boolean v) { config.fingerZoom = v; return this; }

        public Builder setDoubleEngine(boolean v) { config.doubleEngine = v; return this; }

        public Builder setScreenOrientation(int v) { config.screenOrientation = v; return this; }

        public Builder setOpenAlbumText(String v) { config.openAlbumText = v; return this; }

        public Builder setLooperScan(boolean v) { config.looperScan = v; return this; }

        public Builder setLooperWaitTime(int v) { config.looperWaitTime = v; return this; }

        public Builder setScanLineStyle(int v) { config.scanLineStyle = v; return this; }

        public Builder setAutoLight(boolean v) { config.autoLight = v; return this; }

        public Builder setShowVibrator(boolean v) { config.showVibrator = v; return this; }

        public QrConfig create() {
            return config;
        }
    }
}
