package com.calrotra.allinone.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.tcpcodesDao;
import com.calrotra.allinone.localdb.model.tcpcodes;
import com.calrotra.allinone.ui.tcpclient.MyHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.TcpServer;
import zuo.biao.library.util.SettingUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Menu 1.无线扫码: TcpClientActivity sending scans to the stand-in TCP server. */
@RunWith(RobolectricTestRunner.class)
public class TcpClientTest {

    private TcpServer server;
    private ActivityController<TcpClientActivity> controller;
    private TcpClientActivity activity;

    @Before
    public void setUp() {
        MyHandler.CONNECT_STATUS = false;   // static: left over from an earlier test otherwise
        SettingUtil.putString("KEY_SERVER_IP_ADDRESS", "127.0.0.1");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The activity is torn down before the server stops, and its posted work is run.
            controller.pause().stop().destroy();
            idle();
        }
        if (server != null) {
            server.stop();
        }
        MyHandler.CONNECT_STATUS = false;
    }

    @Test
    public void scansAreSentToServerAndStoredAsSent() throws Exception {
        // Port 0 takes any free port; start() hands the real port to the activity.
        server = new TcpServer().start(0);
        start(server.getPort());
        waitFor(() -> MyHandler.CONNECT_STATUS);
        assertEquals("服务连接成功", text(R.id.tvstatus));
        assertTrue(activity.findViewById(R.id.btnsend).isEnabled());

        scan(new Intent("com.android.scanner.broadcast").putExtra("scandata", "6901234567892"));
        // Waits for both the server's receipt and the sent counter, which arrive separately.
        waitFor(() -> server.getLines().size() == 1 && text(R.id.tvuploaded).equals("已发数量:1"));
        // A family that goes through addRecord() (the mended slip).
        scan(new Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED").putExtra("data", "QR-0002"));
        waitFor(() -> server.getLines().size() == 2 && text(R.id.tvuploaded).equals("已发数量:2"));

        assertEquals(Arrays.asList("6901234567892", "QR-0002"), server.getLines());
        assertEquals("待发数量:0", text(R.id.tvunuploadedqty));
        // Flag 1 marks a sent code.
        assertEquals(Arrays.asList("6901234567892:1", "QR-0002:1"), rows());
    }

    @Test
    public void noServerKeepsCodesPendingThenResendAndDelete() throws Exception {
        int port;
        // A port that was free a moment ago and is now closed, so the connect fails; the server
        // binds it later.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        start(port);
        waitFor(() -> text(R.id.tvstatus).equals("服务连接失败"));
        assertFalse(MyHandler.CONNECT_STATUS);
        assertFalse(activity.findViewById(R.id.btnsend).isEnabled());
        assertEquals("连接", text(R.id.btnconnect));

        scan(new Intent("com.android.scanner.broadcast").putExtra("scandata", "A001"));
        waitFor(() -> text(R.id.tvunuploadedqty).equals("待发数量:1"));
        scan(new Intent("com.android.scanner.broadcast").putExtra("scandata", "A002"));
        waitFor(() -> text(R.id.tvunuploadedqty).equals("待发数量:2"));
        assertEquals("已发数量:0", text(R.id.tvuploaded));
        // Unsent codes are kept with flag 0.
        assertEquals(Arrays.asList("A001:0", "A002:0"), rows());

        // The server comes up: connect, then resend the pending codes.
        server = new TcpServer().start(port);
        // btnconnect toggles: it connects here and disconnects later on.
        click(R.id.btnconnect);
        waitFor(() -> MyHandler.CONNECT_STATUS);
        click(R.id.btnsend);
        waitFor(() -> text(R.id.tvuploaded).equals("已发数量:2") && server.getLines().size() == 2);
        assertEquals("待发数量:0", text(R.id.tvunuploadedqty));
        assertEquals(Arrays.asList("A001", "A002"), server.getLines());
        assertEquals(Arrays.asList("A001:1", "A002:1"), rows());
        click(R.id.btnsend);
        // With nothing pending, send only toasts, so no wait is needed.
        assertEquals("已经全部上传.", ShadowToast.getTextOfLatestToast());

        // Disconnect, scan one more: pending beside two sent.
        click(R.id.btnconnect);
        assertEquals("服务连接断开", text(R.id.tvstatus));
        assertFalse(MyHandler.CONNECT_STATUS);
        scan(new Intent("com.android.scanner.broadcast").putExtra("scandata", "A003"));
        waitFor(() -> text(R.id.tvunuploadedqty).equals("待发数量:1"));

        click(R.id.ib_del);
        // 已上传 deletes only the sent rows; pending A003 stays.
        clickDialogButton("已上传");
        waitFor(() -> text(R.id.tvuploaded).equals("已发数量:0"));
        assertEquals("待发数量:1", text(R.id.tvunuploadedqty));
        assertEquals(Arrays.asList("A003:0"), rows());

        click(R.id.ib_del);
        // 所有 deletes every row, sent or not.
        clickDialogButton("所有");
        waitFor(() -> text(R.id.tvunuploadedqty).equals("待发数量:0"));
        assertEquals(0, rows().size());
    }

    private void start(int port) {
        // The activity reads the port from KEY_SHOP_ID when it is set up.
        SettingUtil.putString("KEY_SHOP_ID", String.valueOf(port));
        controller = Robolectric.buildActivity(TcpClientActivity.class).setup();
        activity = controller.get();
    }

    private void scan(Intent intent) {
        activity.sendBroadcast(intent);
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();   // also re-arms ButterKnife's debounced click
    }

    private void clickDialogButton(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button button = findButton(dialog.getWindow().getDecorView(), label);
        assertTrue(label, button != null);
        button.performClick();
        idle();
    }

    private static Button findButton(View view, String label) {
        // Only a Button with exactly this text matches.
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** "code:flag" of every stored row, in insert order. */
    private static List<String> rows() {
        List<String> out = new ArrayList<>();
        for (tcpcodes row : AppContext.getInstance().getDaoSession().getTcpcodesDao().queryBuilder()
                .orderAsc(tcpcodesDao.Properties.Id).list()) {
            out.add(row.getCode() + ":" + row.getFlag());
        }
        return out;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (worker threads and sockets post to it). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Idles before each check, then sleeps 50 ms; 200 rounds is about 10 s.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
