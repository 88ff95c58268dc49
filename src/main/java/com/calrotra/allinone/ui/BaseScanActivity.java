/*
 * Base screen for barcode entry that passes scanned codes to subclasses from three sources:
 * broadcasts sent by dedicated scanner devices, a keyboard wedge that ends each code with Enter in
 * etBarcode, and an optional camera scan. Each source writes the code into etBarcode where it can.
 * It then calls addRecordEx with the code and its type, or addRecord with no arguments. Subclasses
 * must assign etBarcode before initEvent runs or a broadcast arrives. initView builds qrConfig
 * and, on some device brands, a floating camera button; initData registers the broadcast receiver,
 * which onDestroy removes.
 */
package com.calrotra.allinone.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.calrotra.allinone.R;
import com.calrotra.allinone.control.floatingaction.FloatingActionWidget;
import com.calrotra.allinone.util.device.DeviceTool;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.StringUtil;

public abstract class BaseScanActivity extends
    BaseActivity {
    public static final String SCANNER_READ = "SCANNER_READ";
    protected EditText etBarcode;
    protected ImageButton ibSearchGoods;

    /**
     * Counts Enter key events in etBarcode; it cycles between 1 and 2, so every second Enter event
     * submits the text.
     */
    int enterCount = 1;
    private String version = "huawei,xiaomi,oppo,samsung,google,vivo";

//******************************************************************************************************************************
//扫描相关
    protected QrConfig qrConfig;  //弹窗扫描配置
    //接收各类扫描设备广播发送的条码
    private BroadcastReceiver mScanDataReceiver = new BroadcastReceiver() {
        // Extra keys for the decode-wedge action only; every other action below reads its own
        // literal extra names.
        private final String STR_BARCODE_STRING = "com.android.decode.intentwedge.barcode_string";
        private final String STR_BARCODE_TYPE = "com.android.decode.intentwedge.barcode_type";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatches on the action string, and each branch reads the barcode from that
            // sender's own extra key. An empty or missing barcode clears etBarcode instead of
            // recording anything. Branches that have a type extra pass it to addRecordEx; the
            // others pass an empty type or call addRecord after filling etBarcode.
            String ACTION = intent.getAction();
            if (ACTION.equals("com.android.decodewedge.decode_action")) {
                String barcodeString = intent.getStringExtra(STR_BARCODE_STRING);
                String barcodeType = intent.getStringExtra(STR_BARCODE_TYPE);
                if (barcodeString != null && !barcodeString.equals("")) {
                    etBarcode.setText(barcodeString);
                    addRecordEx(barcodeString, barcodeType);
                } else {
                    etBarcode.setText("");
                }
            } else if (ACTION.equals("scan.rcv.message")) {
                String barcodeStr = intent.getStringExtra("barcodeData");
                // Unlike the other branches, a non-empty code here goes straight to addRecordEx
                // without being written into etBarcode.
                if (barcodeStr != null && !barcodeStr.equals("")) {
                    addRecordEx(barcodeStr, "");
                } else {
                    etBarcode.setText("");
                }
            } else if (ACTION.equals("com.android.scanner.broadcast")) {
                String barcodeStr = intent.getStringExtra("scandata");
                if (barcodeStr != null && !barcodeStr.equals("")) {
                    etBarcode.setText(barcodeStr);
                    addRecordEx(barcodeStr, "");
                } else {
                    etBarcode.setText("");
                }
            } else if (ACTION.equals("unitech.scanservice.data")) {
                String barcodeString = intent.getStringExtra("text");
                String barcodeType = intent.getStringExtra("type");
                if (barcodeString != null && !barcodeString.equals("")) {
                    etBarcode.setText(barcodeString);
                    addRecordEx(barcodeString, barcodeType);
                } else {
                    etBarcode.setText("");
                }
            } else if (ACTION.equals("com.android.scanservice.scancontext")) {
                String barcodeString = intent.getStringExtra("Scan_context");
                String barcodeType = intent.getStringExtra("Scan_type");
                if (barcodeString != null && !barcodeString.equals("")) {
                    etBarcode.setText(barcodeString);
                    addRecord();
                } else {
                    etBarcode.setText("");
                }
            } else if (ACTION.equals("com.barcode.sendBroadcast")) {
                String barcodeString = intent.getStringExtra("BARCODE");
                String barcodeType = intent.getStringExtra("CODE_FORMAT");
                if (barcodeString != null && !barcodeString.equals("")) {
                    etBarcode.setText(barcodeString);
                    addRecordEx(barcodeString, barcodeType);
                } else {
                    etBarcode.setText("");
                }
            } else if (ACTION.equals("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED")) {
                String barcodeString = intent.getStringExtra("data");
                if (barcodeString != null && !barcodeString.isEmpty()) {
                    etBarcode.setText(barcodeString);
                    addRecord();
                } else {
                    etBarcode.setText("");
                }
            } else if (ACTION.equals("com.scanner.broadcast")) {
                String barcodeString = intent.getStringExtra("data");
                if (barcodeString != null && !barcodeString.isEmpty()) {
                    etBarcode.setText(barcodeString);
                    addRecord();
                } else {
                    etBarcode.setText("");
                }
            } else if (ACTION.equals("com.android.server.scannerservice.broadcast")) {
                String barcodeString = intent.getStringExtra("scannerdata");
                if (barcodeString != null && !barcodeString.isEmpty()) {
                    etBarcode.setText(barcodeString);
                    addRecord();
                } else {
                    etBarcode.setText("");
                }
            }
        }
    };

//******************************************************************************************************************************
//生命周期相关
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Receives a scanned code and its type. The type is an empty string when the source gives
     * none, and can be null when a sender omits its type extra, because getStringExtra returns
     * null for a missing key.
     */
    protected abstract void addRecordEx(String barcode, String barcodeType);

    /**
     * Called with no arguments, always after the code has been written into etBarcode, by the
     * camera path and by some broadcast branches.
     */
    protected abstract void addRecord();

    @Override
    public void initView() {
        // Concatenates the model, brand and manufacturer strings. Spaces are removed and the text
        // is lowercased only when it is non-empty, so the brand check below matches regardless of
        // case or spacing.
        String deviceInfo = DeviceTool.getBuildBrandModel() + DeviceTool.getBuildBrand() + DeviceTool.getBuildMANUFACTURER();
        if (StringUtil.isNotEmpty(deviceInfo, true)) {
            deviceInfo = deviceInfo.replace(" ", "").toLowerCase();
        }

        // Rebuilt on each initView call and read by openCamera, so initView must run before the
        // camera can be opened.
        qrConfig = new QrConfig.Builder()
                .setDesText("")//扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(true)//显示从相册选择按钮
                .setNeedCrop(true)//识别后剪切二维码
                .setCornerColor(Color.parseColor("#33cc66"))//设置扫描框颜色
                .setLineColor(Color.parseColor("#33cc66"))//设置扫描线颜色
                .setLineSpeed(2 * 1000)//设置扫描线速度
                .setScanType(3)//设置扫码类型
                .setScanViewType(1)//设置扫描框类型
                .setCustombarcodeformat(57)//自定义条码格式
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setDingPath(R.raw.qrcode)//设置提示音
                .setIsOnlyCenter(false)//是否只识别框中内容
                .setTitleText("请扫描条码")//设置Tilte文字
                .setTitleBackgroudColor(Color.parseColor("#262020"))//设置状态栏颜色
                .setTitleTextColor(0xffffffff)//设置Title文字颜色
                .setShowZoom(false)//是否手动调整焦距
                .setAutoZoom(false)//是否自动调整缩放
                .setFingerZoom(false)//是否双指缩放
                .setDoubleEngine(false)//是否启用双引擎识别
                .setScreenOrientation(1)//设置屏幕方向
                .setOpenAlbumText("选择要识别的图片")//设置打开相册的文字
                .setLooperScan(false)//是否开启连扫模式
                .setLooperWaitTime(Integer.parseInt("1") * 1000)//连扫时间间隔
                .setScanLineStyle(3)//扫描线的样式
                .setAutoLight(false)//自动灯光模式
                .setShowVibrator(true)//是否需要震动
                .create();

        //这些品牌的手机显示悬浮扫描按钮，用相机扫码
        if (deviceInfo.contains("huawei") || deviceInfo.contains("xiaomi") || deviceInfo.contains("oppo")
                || deviceInfo.contains("samsung") || deviceInfo.contains("google") || deviceInfo.contains("vivo")) {
            // The floating button is created only when the device string contains one of the
            // listed brand substrings; on other devices this class gives openCamera no trigger.
            FloatingActionWidget fab = new FloatingActionWidget(context);
            fab.setMainButtonIcon(R.mipmap.icon_tab_scan);
            fab.build();
            // Places the button at position 5 inside a fixed 250 by 250 pixel frame.
            fab.getFloatingActionButton().setPosition(5, new FrameLayout.LayoutParams(250, 250));

            //这里为悬浮按钮添加单击事件
            fab.getFloatingActionButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCamera();
                }
            });
        }
    }

    @Override
    public void initData() {
        // Registers for all nine actions handled in onReceive; an action added there must also be
        // added here, or it is never delivered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.scanservice.scancontext");
        filter.addAction("com.android.server.scannerservice.broadcast");
        filter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        filter.addAction("com.scanner.broadcast");
        filter.addAction("com.barcode.sendBroadcast");
        filter.addAction("com.android.decodewedge.decode_action");
        filter.addAction("unitech.scanservice.data");
        filter.addAction("com.android.scanner.broadcast");
        filter.addAction("scan.rcv.message");
        // Registration lasts until onDestroy, so broadcasts are still handled while the activity
        // is paused or stopped.
        registerReceiver(mScanDataReceiver, filter);
    }

    @Override
    public void initEvent() {

        // The key event's action is not checked, so one Enter press normally gives two calls, key
        // down and key up. Trace: with enterCount at 1, the first Enter event raises it to 2. The
        // second event reads etBarcode, calls addRecordEx with an empty type and resets the count
        // to 1. Returning true for both events consumes Enter, so no newline reaches the field.
        etBarcode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //表示有两次Enter按键事件，需要执行
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (enterCount == 2) {
                        String barCode = etBarcode.getText().toString();
                        addRecordEx(barCode, "");
                        enterCount = 1;
                        return true;
                    }
                    enterCount++;
                    return true;
                }
                //其它的按键逻辑可以在这里进行添加
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver was never registered, for example when
        // initData did not run, so the failure is swallowed to let destruction finish.
        try {
            unregisterReceiver(mScanDataReceiver);
        } catch (Exception ex) {
        }
    }

//******************************************************************************************************************************
//扫码相关
    /**
     * 打开相机扫描
     **/
    protected void openCamera() {
        // Initialises the shared QrManager instance with qrConfig before each scan. On success the
        // content goes into etBarcode and addRecord is called, so no barcode type is passed on.
        QrManager.getInstance().init(qrConfig).startScan(context, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                etBarcode.setText(result.getContent());
                addRecord();
            }
        });
    }

    /**
     * Empty default; subclasses can override it.
     */
    protected void searchGoods() {
    }
}
