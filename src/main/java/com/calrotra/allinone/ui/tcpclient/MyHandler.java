/*
 * Turns messages posted to it into updates of a TCP client screen: received and sent text goes to
 * one text view, and connection events change a status icon, status label, toast, connect button
 * and send button. Every view it touches is handed in through the constructor. The connection
 * outcome is also stored in a static flag, so one connect or disconnect message keeps the screen
 * and that flag in step.
 */
package com.calrotra.allinone.ui.tcpclient;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.util.ToastUtil;

/**
 * 消息处理类
 */
public class MyHandler extends Handler {
    /**
     * Codes expected in msg.what; any other value reaches the default branch and is ignored.
     */
    public static final int READ_DATA = 1;
    public static final int WRITE_DATA = 99;
    public static final int CONNECT_SUCCESS = 100;
    public static final int CONNECT_BREAK = 300;
    public static final int CONNECT_FAILED = 400;

    private TextView tv_show;
    private Button bt_connect;
    private Button bt_send;
    private Context context;
    private ImageView ivStatus;
    private  TextView tvstatus;


    /**
     * Static, so it is one flag shared by every instance. It is true only after CONNECT_SUCCESS
     * and false after a break or failure.
     */
    public static boolean CONNECT_STATUS = false;

    /**
     * The implicit no-argument Handler constructor binds to the calling thread's Looper. Since
     * handleMessage edits views, the handler must be created on the UI thread.
     */
    public MyHandler(TextView tv_show, Button bt_connect, Button bt_send, Context context,ImageView ivStatus, TextView tvstatus) {
        this.tv_show = tv_show;
        this.bt_connect  = bt_connect;
        this.bt_send = bt_send;
        this.context = context;
        this.ivStatus = ivStatus;
        this.tvstatus = tvstatus;

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case READ_DATA:
                // 收到消息，显示出来
                tv_show.setText("Server：" + msg.obj.toString());
                break;
            case WRITE_DATA:
                // 接收并显示已发送的消息
                String data = msg.obj.toString();
                tv_show.setText("Client：" + data);
                break;
            case CONNECT_SUCCESS:
                // 更新界面，显示连接成功的状态
                ivStatus.setImageResource(R.mipmap.ic_connectedsuccess);
                tvstatus.setText("服务连接成功");
                // Opaque ARGB green; the red and white below use the same ARGB layout.
                tvstatus.setTextColor(0xFF68C270);
                ToastUtil.showSuccess(context, "服务连接成功");
                CONNECT_STATUS = true;
                bt_connect.setText("服务断开连接");
                bt_connect.setTextColor(0xffff0000);
                bt_send.setEnabled(true);
                break;
            case CONNECT_BREAK:
                // 更新界面，显示已断开连接的状态
                ivStatus.setImageResource(R.mipmap.ic_disconnect);
                tvstatus.setText("服务连接断开");
                tvstatus.setTextColor(0xffff0000);
                ToastUtil.showInfo(context, "服务连接断开");
                CONNECT_STATUS = false;
                bt_connect.setText("连接");
                bt_connect.setTextColor(0xffffffff);
                bt_send.setEnabled(false);
                break;
            case CONNECT_FAILED:
                ivStatus.setImageResource(R.mipmap.ic_disconnect);
                tvstatus.setText("服务连接失败");
                tvstatus.setTextColor(0xffff0000);
                ToastUtil.showWarning(context, "服务连接失败");
                // The end state matches CONNECT_BREAK; only the status text and the toast kind
                // differ.
                CONNECT_STATUS = false;
                bt_connect.setText("连接");
                bt_connect.setTextColor(0xffffffff);
                bt_send.setEnabled(false);
                break;
            default:
                break;
        }
    }
}
