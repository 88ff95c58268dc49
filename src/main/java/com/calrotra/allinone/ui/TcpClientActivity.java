/*
 * Scans or types barcodes and sends them over TCP to a server whose address and port come from
 * SettingUtil, and shows counts of rows in the local tcpcodes table. onCreate calls initView,
 * initData and initEvent in that order, because initEvent may connect at once and needs the
 * handler and client built in initData. A single code goes from addRecordEx straight to MyClient
 * on a worker thread. The send button instead loads every row with Flag 0 and passes each one to
 * writeServerEx. The static MyHandler.CONNECT_STATUS decides whether a connect request connects or
 * disconnects, and a Wi-Fi receiver kept registered until onDestroy swaps the status icon.
 */
package com.calrotra.allinone.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.tcpcodesDao;
import com.calrotra.allinone.localdb.model.tcpcodes;
import com.calrotra.allinone.ui.tcpclient.MyClient;
import com.calrotra.allinone.ui.tcpclient.MyHandler;
import com.calrotra.allinone.util.ToastUtil;

import java.util.List;

import zuo.biao.library.ui.TextClearSuit;
import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.util.StringUtil;

public class TcpClientActivity extends BaseScanActivity {

    /**
     * These fields are assigned by TcpClientActivity$$ViewBinder during ButterKnife.bind, which is
     * why they have package access rather than private.
     */
    SuperTextView stvNei;
    SuperTextView stvWai;
    ImageView ivstatus;
    TextView tvmsg;
    Button btnconnect;
    Button btnsend;
    TextView tvunuploadedqty;
    TextView tvuploaded;
    TextView tvstatus;
    TextView tvcodetype;
    ImageView ibstatus;

    /**
     * Refreshed from SettingUtil on each connect attempt and read later by the connect thread.
     */
    private String ip;

    /**
     * Kept as the SHOP_ID setting string and parsed to an int only inside the connect thread.
     */
    private String port;

    /**
     * Built in initData around the views it updates; initEvent and onClick send CONNECT_BREAK to
     * it, so it must exist before either runs.
     */
    private MyHandler handler;

    /**
     * Wraps the handler so the connection can report back through it; closeAll is called both on a
     * manual disconnect and in onDestroy.
     */
    private MyClient client;

    @Override
    protected void addRecord() {
        // Sends whatever is in the barcode field with an empty code type, so the type label reads
        // "条码类型:" followed by nothing.
        addRecordEx(etBarcode.getText().toString(), "");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since the binder finds the required
        // views inside it and fails if any are missing.
        setContentView(R.layout.activity_tcp_client);
        ButterKnife.bind(this);

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        super.initView();
        etBarcode = (EditText) findViewById(R.id.etSearchBar);
        etBarcode.requestFocus();
        // A resource id of 0 leaves the ImageView with no drawable, so no connection status shows
        // until the handler sets one.
        ivstatus.setImageResource(0);
        // The two rows show the current IP and port settings; the stv_nei and stv_wai dialogs in
        // onClick edit them.
        stvNei.setRightString(SettingUtil.SERVER_IP_ADDRESS);
        stvWai.setRightString(SettingUtil.SHOP_ID);

    }

    @Override
    public void initData() {
        super.initData();
        // The handler is given the views it changes, so connection results delivered through it
        // can update the message, buttons and status icons.
        handler = new MyHandler(tvmsg, btnconnect, btnsend, this, ivstatus, tvstatus);
        client = new MyClient(handler);
        // Fills the pending and sent counts once at start; afterwards they are refreshed only
        // after sends and deletes.
        updateUI();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        TextClearSuit suit = new TextClearSuit();
        suit.addClearListener(etBarcode, findViewById(R.id.ibtnSearchBarClear));

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Registration comes before the early return below, so onDestroy's unregisterReceiver
        // always has a matching registration once initEvent has run.
        registerReceiver(wifiReceiver, mFilter);

        // CONNECT_STATUS is static, so a connection left open by an earlier instance is closed
        // here rather than reused; otherwise the screen connects at once using the saved settings.
        if (MyHandler.CONNECT_STATUS == true) {
            handler.sendEmptyMessage(MyHandler.CONNECT_BREAK);
            client.closeAll();
        } else {

            ip = SettingUtil.SERVER_IP_ADDRESS;
            port = SettingUtil.SHOP_ID;
            // Missing settings stop the connect attempt, and the button keeps its current label.
            if (ip.equals("") || port.equals("")) {
                ToastUtil.showInfo(context, "请先配置ip地址或端口！");
                return;
            }

            btnconnect.setText("正在连接...");
            // The connect runs on its own thread because socket I/O on the main thread is refused
            // by Android; Integer.parseInt runs on that thread too.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    client.connect(ip, Integer.parseInt(port));
                }
            }).start();
        }
    }

    // 广播接收器
    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {

        // RSSI changes are ignored. A network DISCONNECTED state shows the disconnected icon and
        // CONNECTING shows the connecting icon, while other states such as CONNECTED leave the
        // icon as it was.
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
                //信号强度发生变化
            } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                System.out.println("网络状态改变");
                // The NetworkInfo comes from the broadcast extra; it is read only for
                // NETWORK_STATE_CHANGED_ACTION.
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {

                    System.out.println("wifi网络连接断开 ");
                    ibstatus.setImageDrawable(getResources().getDrawable(R.mipmap.ic_wifi_status_dis));
                } else if (info.getState().equals(NetworkInfo.State.CONNECTING)) {
                    System.out.println("连接到wifi网络");
                    ibstatus.setImageDrawable(getResources().getDrawable(R.mipmap.ic_wifi_status_conn));
                }
            } else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                //这个监听wifi的打开与关闭，与wifi的连接无关
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                // With no extra present the state defaults to WIFI_STATE_DISABLED, so that case
                // also shows the disconnected icon.
                if ((wifiState == WifiManager.WIFI_STATE_DISABLED)) {
                    ibstatus.setImageDrawable(getResources().getDrawable(R.mipmap.ic_wifi_status_dis));
                    System.out.println("系统关闭wifi");
                }
                // Turning Wi-Fi on only logs; the icon changes later, when the network-state
                // broadcast reports CONNECTING.
                if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    System.out.println("系统开启wifi");
                }
            }
        }
    };


    @Override
    protected void addRecordEx(final String code, String codeType) {

        // Returns without touching the label or the socket when StringUtil.isNotEmpty(code, true)
        // is false.
        if (!StringUtil.isNotEmpty(code, true)) {

            return;
        }

        // The label is set here on the calling thread, before the send; only the network write
        // moves to the worker.
        tvcodetype.setText(String.format("条码类型:%s", codeType));

        // The write runs on a named worker thread, and the refresh is posted back with
        // runOnUiThread because views may only be changed on the main thread.
        runThread("senddata", new Runnable() {
            @Override
            public void run() {
                // Each code is written with CRLF appended, so the server receives it as one line.
                client.writeServer(code + "\r\n");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUI();
                        etBarcode.requestFocus();
                    }
                });

            }
        });
    }


    @Override
    public void onReturnClick(View v) {
        // Shows the same confirmation as the hardware back key.
        back();
    }

    private void back() {
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setMessage("确定要返回吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // The activity finishes only from this button; "取消" only closes the
                        // dialog.
                        finish();
                    }
                })
                .show();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Back is consumed on key up so that super.onKeyUp never performs the default back; the
        // confirmation dialog decides instead, and other keys fall through to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                back();
            }
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the connection even if it is still open, because CONNECT_STATUS is static and
        // would otherwise still report it as connected.
        client.closeAll();
        unregisterReceiver(wifiReceiver);
    }


    /**
     * The binder routes every bound click here; each case is picked by the view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnconnect:
                // Same toggle as in initEvent: disconnect when the static flag says connected,
                // otherwise re-read the settings and connect on a new thread.
                if (MyHandler.CONNECT_STATUS == true) {
                    handler.sendEmptyMessage(MyHandler.CONNECT_BREAK);
                    client.closeAll();
                } else {

                    ip = SettingUtil.SERVER_IP_ADDRESS;
                    port = SettingUtil.SHOP_ID;
                    if (ip.equals("") || port.equals("")) {
                        ToastUtil.showInfo(context, "请先配置ip地址或端口！");
                        return;
                    }

                    btnconnect.setText("正在连接...");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            client.connect(ip, Integer.parseInt(port));
                        }
                    }).start();
                }
                break;
            case R.id.btnsend:

                // The Flag 0 rows are loaded on the UI thread, and the list is captured as final
                // so the worker sends exactly this snapshot.
                final List<tcpcodes> codes = AppContext.getInstance().getDaoSession().getTcpcodesDao()
                        .queryBuilder()
                        .where(tcpcodesDao.Properties.Flag.eq(0)).list();

                // With no Flag 0 rows, a toast appears and neither the progress dialog nor a
                // thread is started.
                if (codes == null || codes.size() == 0) {
                    ToastUtil.showInfo(context, "已经全部上传.");
                    return;
                }

                showProgressDialog("数据上传...");
                runThread("senddata", new Runnable() {
                    @Override
                    public void run() {
                        // Rows are sent one at a time, in list order, on a single worker; the
                        // progress dialog stays up until the loop has finished.
                        for (int i = 0; i < codes.size(); i++) {
                            tcpcodes code = codes.get(i);
                            client.writeServerEx(code);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateUI();
                                etBarcode.requestFocus();
                                dismissProgressDialog();
                            }
                        });
                    }
                });

                break;

            case R.id.ib_del:

                // String.format with no arguments returns the text unchanged.
                String string = String.format("确认清空数据吗？");
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("系统提示")
                        .setMessage(string)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).addAction(0, "所有", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        showProgressDialog("清空数据...");
                        runThread("clear data", new Runnable() {
                            @Override
                            public void run() {
                                // executeDeleteWithoutDetachingEntities removes the rows in SQL
                                // but leaves any already loaded tcpcodes objects in the session's
                                // identity scope.
                                AppContext.getInstance().getDaoSession().getTcpcodesDao()
                                        .queryBuilder()
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                                runUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateUI();
                                        dismissProgressDialog();
                                    }
                                });
                            }
                        });

                        // The confirmation closes at once while the delete continues behind the
                        // progress dialog, which the posted runnable dismisses.
                        dialog.dismiss();
                    }
                }).addAction("已上传", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        showProgressDialog("删除数据...");
                        runThread("clear data", new Runnable() {
                            @Override
                            public void run() {
                                // Only rows with Flag 1, the ones counted as sent, are removed;
                                // pending rows stay.
                                AppContext.getInstance().getDaoSession().getTcpcodesDao()
                                        .queryBuilder()
                                        .where(tcpcodesDao.Properties.Flag.eq(1))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                                runUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateUI();
                                        dismissProgressDialog();
                                    }
                                });
                            }
                        });

                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.ibtnSearchBarMenu:
                // The scanner button only opens the camera; it has no field in the binder.
                openCamera();
                break;
            case R.id.stv_nei:
                final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
                builder.setTitle("服务器IP地址修改")
                        .setPlaceholder("在此输入设备别名")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .setDefaultText(SettingUtil.SERVER_IP_ADDRESS)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Any non-empty text is saved under KEY_SERVER_IP_ADDRESS and shown in the
                        // row; empty text keeps the dialog open and shows a warning.
                        CharSequence text = builder.getEditText().getText();
                        if (text != null && text.length() > 0) {
                            stvNei.setRightString(text.toString());
                            SettingUtil.putString("KEY_SERVER_IP_ADDRESS", text.toString());
                            dialog.dismiss();
                        } else {
                            ToastUtil.showWarning(context, "请输入服务器IP地址");
                        }
                    }
                }).show();

                break;
            case R.id.stv_wai:
                final QMUIDialog.EditTextDialogBuilder builder1 = new QMUIDialog.EditTextDialogBuilder(getActivity());
                builder1.setTitle("端口号修改")
                        .setPlaceholder("在此输入端口号")
                        .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .setDefaultText(SettingUtil.SHOP_ID)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                CharSequence text = builder1.getEditText().getText();
                                if (text != null && text.length() > 0) {
                                    String value = text.toString();
                                    if (StringUtil.isNumer(value)) {
                                        stvWai.setRightString(value);
                                        SettingUtil.putString("KEY_SHOP_ID", text.toString());
                                    } else {
                                        ToastUtil.showWarning(context, "端口号只能是数字");
                                    }

                                    dialog.dismiss();
                                } else {
                                    ToastUtil.showWarning(context, "请输入端口号");
                                }
                            }
                        }).show();
                break;
        }
    }


    /**
     * Every shown caller reaches this from initData or from a runnable posted to the UI thread, so
     * both count queries run there. For example, with 3 rows of Flag 0 and 5 rows of Flag 1, the
     * labels read "待发数量:3" and "已发数量:5".
     */
    private void updateUI() {

        long uploaded_qty = AppContext.getInstance().getDaoSession().getTcpcodesDao()
                .queryBuilder()
                .where(tcpcodesDao.Properties.Flag.eq(1)).buildCount().count();

        long unuploaded_qty = AppContext.getInstance().getDaoSession().getTcpcodesDao()
                .queryBuilder()
                .where(tcpcodesDao.Properties.Flag.eq(0)).buildCount().count();


        tvunuploadedqty.setText(String.format("待发数量:%d", unuploaded_qty));
        tvuploaded.setText(String.format("已发数量:%d", uploaded_qty));
    }


}
