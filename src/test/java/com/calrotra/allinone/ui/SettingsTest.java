package com.calrotra.allinone.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.application.GlobalParmeters;
import com.calrotra.allinone.model.DBInfo;
import com.calrotra.allinone.util.SystemInitUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.UpdateServer;
import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.widget.CommonItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void editedSettingsPersistAcrossRestart() {
        SettingCategoriesActivity a = Robolectric.buildActivity(SettingCategoriesActivity.class).setup().get();
        // The about text ends with the version name, 1.0.0.
        assertTrue(((TextView) a.findViewById(R.id.tvAboutAppInfo)).getText().toString().endsWith("Ver 1.0.0"));

        edit(a, R.id.cialias, "A01");
        edit(a, R.id.cipermission, "127.0.0.1");
        edit(a, R.id.ciwarehouse, "9100");
        // 端口 takes digits only: a decimal is refused and the old value stays.
        edit(a, R.id.ciwarehouse, "91.5");
        assertEquals("端口号只能是数字", ShadowToast.getTextOfLatestToast());
        CheckBox sw = (CheckBox) a.findViewById(R.id.switchfanwei);
        // The switch state is stored too; it comes back checked after the restart.
        sw.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A01", detail(a, R.id.cialias));
        assertEquals("9100", detail(a, R.id.ciwarehouse));

        // Restart: the fields are cleared and loaded again from the stored preferences.
        SettingUtil.ALIAS_ID = SettingUtil.SERVER_IP_ADDRESS = SettingUtil.SHOP_ID = "";
        SettingUtil.isALLBidui = false;
        SettingUtil.init(RuntimeEnvironment.getApplication());
        SettingCategoriesActivity b = Robolectric.buildActivity(SettingCategoriesActivity.class).setup().get();
        assertEquals("A01", detail(b, R.id.cialias));
        assertEquals("127.0.0.1", detail(b, R.id.cipermission));
        assertEquals("9100", detail(b, R.id.ciwarehouse));
        assertTrue(((CheckBox) b.findViewById(R.id.switchfanwei)).isChecked());

        click(b, R.id.cibranchid);
        // The branch row opens the system Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(b).getNextStartedActivity().getAction());

        // 扫描设置 does nothing on models the code does not name.
        click(b, R.id.cidbsetting);
        // Robolectric's device model is not one the code names, so nothing starts.
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void updateCheckAgainstServer() throws Exception {
        // The file the update check fetches, at this path relative to the server root.
        File json = new File(tmp.getRoot(), "appupdate/shyq/allinone/json.txt");
        json.getParentFile().mkdirs();
        // Port 0 lets the OS pick a free port, and getAddress() reports it.
        UpdateServer server = new UpdateServer(tmp.getRoot()).start(0);
        try {
            // Stored before the activity is built, so the activity reads this address.
            SettingUtil.putString("KEY_UPDATE_SERVER_ADDRESS", server.getAddress());
            SettingCategoriesActivity a = Robolectric.buildActivity(SettingCategoriesActivity.class).setup().get();

            // Newer: 1.1.0 is above 1.0.0 (versionCode 100).
            write(json, "{\"update\":\"Yes\",\"new_version\":\"1.1.0\",\"apk_file_url\":\"\",\"update_log\":\"修复\"}");
            a.findViewById(R.id.cicheckversion).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog && progress.isShowing());
            // Waits until a new AlertDialog replaces the progress dialog as the latest one.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != progress);
            assertFalse(progress.isShowing());
            assertEquals("是否升级到1.1.0版本？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

            // Equal: the server says there is no update.
            write(json, "{\"update\":\"No\",\"new_version\":\"1.0.0\",\"apk_file_url\":\"\",\"update_log\":\"\"}");
            ShadowToast.reset();
            a.findViewById(R.id.cicheckversion).performClick();
            // The toast was reset first, so any non-null toast means the check has finished.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("没有新版本", ShadowToast.getTextOfLatestToast());
            // The progress dialog is dismissed when there is no update too.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void databaseFormReachesDBInfo() {
        SettingUtil.putString("KEY_SERVER_IP_ADDRESS", "127.0.0.1");
        SettingCategoriesActivity a = Robolectric.buildActivity(SettingCategoriesActivity.class).setup().get();
        // A full F3 press, down then up, opens GestureLoginActivity with INTENT_TYPE "0".
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F3));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F3));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GestureLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("INTENT_TYPE"));

        GestureLoginActivity g = Robolectric.buildActivity(GestureLoginActivity.class, next).setup().get();
        ((EditText) g.findViewById(R.id.etdbport)).setText("1433");
        ((EditText) g.findViewById(R.id.etdbuser)).setText("sa");
        ((EditText) g.findViewById(R.id.etdbdatabase)).setText("pos");
        ((EditText) g.findViewById(R.id.etdbpassword)).setText("p w");
        ((EditText) g.findViewById(R.id.etdbinstance)).setText("SQLEXPRESS");
        g.findViewById(R.id.btnsave).performClick();
        assertTrue(g.isFinishing());

        // Next start: SystemInitUtil reads the stored values into DBInfo.
        SettingUtil.init(RuntimeEnvironment.getApplication());
        new SystemInitUtil(AppContext.getInstance()).loadSysItemInit();
        DBInfo info = GlobalParmeters.getGlobalParas().getCurrentDBInfo();
        // The IP comes from the server address setting, not from this form.
        assertEquals("127.0.0.1", info.getIp());
        assertEquals("1433", info.getPort());
        assertEquals("sa", info.getUser());
        assertEquals("pos", info.getDbname());
        assertEquals("p w", info.getPwd());
        assertEquals("SQLEXPRESS", info.getInstance());
    }

    /** Taps the row, types into its edit dialog and presses 确定. */
    private static void edit(SettingCategoriesActivity a, int rowId, String text) {
        click(a, rowId);
        // The edit dialog is the newest one after the tap.
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        ((EditText) find(root, EditText.class, null)).setText(text);
        find(root, Button.class, "确定").performClick();
    }

    /** A row tap; the binder's click debounce is released on the main looper. */
    private static void click(SettingCategoriesActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, Class<?> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String detail(SettingCategoriesActivity a, int rowId) {
        return ((CommonItem) a.findViewById(rowId)).getDetailTextView().getText().toString();
    }

    private static void write(File f, String s) throws Exception {
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 × 50 ms, about 5 s. The looper is idled before each sleep so results
        // posted from background work are delivered.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
