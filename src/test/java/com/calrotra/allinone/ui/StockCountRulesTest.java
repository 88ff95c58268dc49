package com.calrotra.allinone.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.tdofflinedataDao;
import com.calrotra.allinone.localdb.model.tdofflinedata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import zuo.biao.library.util.DataKeeper;
import zuo.biao.library.util.SettingUtil;

import static com.calrotra.allinone.ui.StockCountTest.openScan;
import static com.calrotra.allinone.ui.StockCountTest.scan;
import static com.calrotra.allinone.ui.StockCountTest.warehouse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the stock-count scan screen (DataCollectActivity), its exports and upload. */
@RunWith(RobolectricTestRunner.class)
public class StockCountRulesTest {

    @Test
    public void quantityDialogCreatesReplacesAddsAndRefuses() {
        // Without cb_auto_scan_add clicked, every scan opens a quantity dialog instead of adding 1
        // straight away.
        DataCollectActivity a = openScan();
        warehouse(a, "A1");

        // new code: 确定 refuses empty, non-numeric and zero quantities, then creates the row
        Dialog d = scanned("6901");
        // A code with no row yet gets an empty input; a known code gets its current quantity.
        assertEquals("", input(d).getText().toString());
        answer(d, "", "确定");
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        // A refused entry keeps the same dialog open, so the next answers go to it and no row is
        // written.
        assertTrue(d.isShowing());
        answer(d, "abc", "确定");
        assertEquals("数量必须是数字.", ShadowToast.getTextOfLatestToast());
        answer(d, "0", "确定");
        assertEquals("数量必须大于0整数", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), rows());
        answer(scanned("6901"), "5", "确定");
        assertEquals(Arrays.asList("A1:6901:5"), rows());

        // known code: the dialog offers the current quantity; 增加 adds, 修改 replaces, 取消 keeps
        d = scanned("6901");
        assertEquals("5", input(d).getText().toString());
        // 增加 adds to the stored quantity: 5 + 3 = 8, still one row.
        answer(d, "3", "增加");
        assertFalse(d.isShowing());
        assertEquals(Arrays.asList("A1:6901:8"), rows());
        answer(scanned("6901"), "2", "修改");
        assertEquals(Arrays.asList("A1:6901:2"), rows());
        // Zero is refused for 增加 as well, so the quantity stays 2.
        answer(scanned("6901"), "0", "增加");
        assertEquals("数量必须大于0整数", ShadowToast.getTextOfLatestToast());
        press(scanned("6901"), "取消");
        assertEquals(Arrays.asList("A1:6901:2"), rows());
        // The list shows the current warehouse's rows as code|quantity.
        assertEquals(Arrays.asList("6901|2"), shown((ListView) a.findViewById(R.id.lv_main_left),
                R.id.tv_list_item_four_2, R.id.tv_list_item_four_3));
    }

    @Test
    public void warehouseIsNeededAndAScanFillsItsOpenDialog() {
        DataCollectActivity a = openScan();
        // Auto-add is on, yet a scan with no warehouse set is refused and stores nothing.
        click(a.findViewById(R.id.cb_auto_scan_add));
        scan("6901");
        assertEquals("请输入仓库信息.", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), rows());

        // with the warehouse dialog open, a scan is the warehouse name, not a code
        click(a.findViewById(R.id.tvcangku));
        // The dialog is taken before scanning because the scan goes into its etkuwei field.
        Dialog d = ShadowDialog.getLatestDialog();
        scan("WH-9");
        assertEquals("WH-9", ((EditText) d.findViewById(R.id.etkuwei)).getText().toString());
        assertEquals(Collections.emptyList(), rows());
        press(d, "确定");
        assertEquals("WH-9", text(a, R.id.tvcangku));
        scan("6901");
        assertEquals(Arrays.asList("WH-9:6901:1"), rows());
    }

    @Test
    public void serialModeStoresEveryScanAsItsOwnRow() {
        DataCollectActivity a = openScan();
        warehouse(a, "A1");
        // Serial mode never merges repeats: each scan is its own row of quantity 1.
        click(a.findViewById(R.id.cb_auto_serial));
        assertTrue(SettingUtil.isSerialRecord);
        scan("SN1");
        scan("SN1");
        scan("SN2");
        assertEquals(Arrays.asList("A1:SN1:1", "A1:SN1:1", "A1:SN2:1"), rows());
        // 3 rows in A1, and 3 rows overall.
        assertEquals("已盘数量:3 / 全仓数量:3", text(a, R.id.tvqty));
    }

    @Test
    public void longPressDeletesARowAndClearEmptiesOnlyTheWarehouse() {
        // Rows are inserted before the screen opens so that it loads them.
        row("A1", "X1", 1, "2024-01-02 08:00:00");
        row("A1", "X2", 2, "2024-01-02 08:01:00");
        row("B2", "X1", 3, "2024-01-02 08:02:00");
        DataCollectActivity a = openScan();
        // ivcangku lists the warehouses that have rows
        click(a.findViewById(R.id.ivcangku));
        press(ShadowDialog.getLatestDialog(), "A1");
        ListView lv = (ListView) a.findViewById(R.id.lv_main_left);
        assertEquals(2, lv.getAdapter().getCount());

        // Position 0 is X1 here; the long press offers 删除 for that row only.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        press(ShadowDialog.getLatestDialog(), "删除");
        assertEquals(Arrays.asList("A1:X2:2", "B2:X1:3"), rows());
        assertEquals(1, lv.getAdapter().getCount());

        // ib_del clears only the selected warehouse; B2 keeps its row.
        click(a.findViewById(R.id.ib_del));
        press(ShadowDialog.getLatestDialog(), "清空");
        assertEquals(Arrays.asList("B2:X1:3"), rows());
        assertEquals(0, lv.getAdapter().getCount());
        // 0 rows left in A1 against 1 row in the whole table.
        assertEquals("已盘数量:0 / 全仓数量:1", text(a, R.id.tvqty));
    }

    @Test
    public void nothingToExportWarnsAndWritesNoFile() throws Exception {
        DataCollectActivity a = openScan();
        click(a.findViewById(R.id.btnsave2));
        press(ShadowDialog.getLatestDialog(), "确定");
        // The export runs off the main thread, so wait for its single toast.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("还未扫描数据.", ShadowToast.getTextOfLatestToast());
        String[] files = new File(DataKeeper.getSDPath(), "data").list();
        // The data folder may be missing or empty, but holds no file.
        assertTrue(files == null || files.length == 0);
    }

    @Test
    public void uploadNeedsANetworkAndReportsAServerFailure() throws Exception {
        SettingUtil.putString("KEY_SERVER_IP_ADDRESS", "127.0.0.1");
        row("A1", "6901", 1, "2024-01-02 08:00:00");
        DataCollectActivity a = openScan();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after going offline.
        NetworkInfo net = cm.getActiveNetworkInfo();
        // With no active network the upload is refused before any confirm dialog opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        Dialog before = ShadowDialog.getLatestDialog();
        click(a.findViewById(R.id.btnUpload));
        assertEquals("网络不可用~", ShadowToast.getTextOfLatestToast());
        // The same latest dialog proves no new one was shown.
        assertSame(before, ShadowDialog.getLatestDialog());

        // network back, but nothing listens on the server's port
        shadowOf(cm).setActiveNetworkInfo(net);
        click(a.findViewById(R.id.btnUpload));
        assertNotSame(before, ShadowDialog.getLatestDialog());
        press(ShadowDialog.getLatestDialog(), "确定");
        // The text after the colon depends on the socket error, so only the prefix is checked.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("文件上传失败:"));
    }

    // ---- view and data helpers, also used by StockCountTest ----

    static tdofflinedataDao dao() {
        return AppContext.getInstance().getDaoSession().getTdofflinedataDao();
    }

    static void row(String type, String code, int qty, String time) {
        // A null id lets the DAO assign one; note the constructor takes code before type, the
        // reverse of this method.
        dao().insert(new tdofflinedata(null, code, type, "", qty, time));
    }

    /** All TDOFFLINEDATA rows as type:code:qty, by type, code, id. */
    static List<String> rows() {
        // Sorting by type, code, then id makes the lists independent of insert order, while
        // repeated codes keep scan order.
        return dao().queryBuilder().orderAsc(tdofflinedataDao.Properties.Type, tdofflinedataDao.Properties.Code,
                tdofflinedataDao.Properties.Id).list().stream()
                .map(m -> m.getType() + ":" + m.getCode() + ":" + m.getQty()).collect(Collectors.toList());
    }

    static void click(View v) {
        v.performClick();
        // Runs the main-looper work the click posted, so its effects are visible to the next
        // assertion.
        idle();
    }

    /** Clicks the view of the dialog that shows exactly this text. */
    static void press(Dialog d, String label) {
        // contentEquals accepts any CharSequence, so styled text matches too; the first match
        // depth-first wins.
        View v = find(d.getWindow().getDecorView(), x -> x instanceof TextView && label.contentEquals(((TextView) x).getText()));
        assertTrue("no \"" + label + "\" in dialog", v != null);
        click(v);
    }

    static View find(View v, Predicate<View> p) {
        if (p.test(v)) {
            return v;
        }
        // Depth-first, parent before children; a leaf View simply skips the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list rows as the user sees them: the given cells joined by '|'. */
    static List<String> shown(ListView lv, int... ids) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            View row = lv.getAdapter().getView(i, null, lv);
            out.add(Arrays.stream(ids).mapToObj(id -> ((TextView) row.findViewById(id)).getText().toString())
                    .collect(Collectors.joining("|")));
        }
        return out;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (bounded) for background work, running the main looper meanwhile. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 200 rounds of 50 ms, about 10 s; the assertion checks once more after the last
        // round.
        for (int i = 0; i < 200 && !done.call(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    private static Dialog scanned(String code) {
        scan(code);
        return ShadowDialog.getLatestDialog();
    }

    private static void answer(Dialog d, String qty, String button) {
        input(d).setText(qty);
        press(d, button);
    }

    private static EditText input(Dialog d) {
        // The first EditText in the dialog is the quantity field.
        return (EditText) find(d.getWindow().getDecorView(), v -> v instanceof EditText);
    }
}
