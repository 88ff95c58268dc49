package com.calrotra.allinone.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calrotra.allinone.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import server.UploadServer;
import zuo.biao.library.util.DataKeeper;
import zuo.biao.library.util.SettingUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calrotra.allinone.ui.StockCountRulesTest.click;
import static com.calrotra.allinone.ui.StockCountRulesTest.idle;
import static com.calrotra.allinone.ui.StockCountRulesTest.press;
import static com.calrotra.allinone.ui.StockCountRulesTest.row;
import static com.calrotra.allinone.ui.StockCountRulesTest.rows;
import static com.calrotra.allinone.ui.StockCountRulesTest.shown;
import static com.calrotra.allinone.ui.StockCountRulesTest.text;
import static com.calrotra.allinone.ui.StockCountRulesTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Menu 4.盘点采集 (MainOrderActivity INTENT_ID 3): scan, xls export, upload, search, detail, text export. */
@RunWith(RobolectricTestRunner.class)
public class StockCountTest {
    @Test
    public void scansIntoAWarehouseBecomeRows() {
        DataCollectActivity a = openScan();
        warehouse(a, "A1");
        // Auto-add on: each scan stores or adds 1 with no dialog.
        click(a.findViewById(R.id.cb_auto_scan_add));
        scan("6901");
        // The trailing CR LF is dropped, so this counts as 6901 and brings it to 2.
        scan("6901\r\n");
        // a sunmi-type scanner reaches addRecord()
        send(new Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED").putExtra("data", "6902"));
        EditText code = (EditText) a.findViewById(R.id.etSearchBar);
        code.setText("6903");
        // A second Enter on the same text must not add again: 6903 ends at 1.
        enter(code);
        enter(code);
        warehouse(a, "B2");
        scan("6901");

        assertEquals(Arrays.asList("A1:6901:2", "A1:6902:1", "A1:6903:1", "B2:6901:1"), rows());
        // Both counts are rows, not quantities: 1 row in B2 against 4 rows overall, although the
        // quantities sum to 5.
        assertEquals("已盘数量:1 / 全仓数量:4", text(a, R.id.tvqty));
        // Two distinct warehouses, A1 and B2.
        assertEquals("仓库数量:2", text(a, R.id.tvcangkuqty));
        // The list follows the last warehouse set, so only B2's row shows.
        assertEquals(Arrays.asList("6901|1"), shown((ListView) a.findViewById(R.id.lv_main_left),
                R.id.tv_list_item_four_2, R.id.tv_list_item_four_3));
    }

    @Test
    public void exportWritesAnXlsWithTheRows() throws Exception {
        // The alias becomes the PD1 prefix of the file name that xls() expects.
        SettingUtil.putString("KEY_ALIAS_ID", "PD1");
        row("A1", "6901", 2, "2024-01-02 08:00:00");
        row("B2", "6902", 5, "2024-01-02 08:01:00");
        DataCollectActivity a = openScan();

        click(a.findViewById(R.id.btnsave2));
        press(ShadowDialog.getLatestDialog(), "确定");
        // Wait for the export's toast; it comes from background work.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("文件生成成功", ShadowToast.getTextOfLatestToast());

        Workbook wb = Workbook.getWorkbook(xls(1));
        Sheet s = wb.getSheet(0);
        // A header row plus one row per record: 1 + 2 = 3.
        assertEquals(3, s.getRows());
        assertEquals("序号|条码|数量|扫描时间", cells(s, 0));
        // The first column is a running number starting at 1, not the row id.
        assertEquals("1|6901|2|2024-01-02 08:00:00", cells(s, 1));
        assertEquals("2|6902|5|2024-01-02 08:01:00", cells(s, 2));
        wb.close();

        // the next export takes the first free number
        click(a.findViewById(R.id.btnsave2));
        press(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // _001 already exists, so this export writes _002.
        assertTrue(xls(2).isFile());
    }

    @Test
    public void uploadDeliversTheExportedFile() throws Exception {
        // Files the server receives are saved under "received" in the SD path.
        UploadServer server = new UploadServer(new File(DataKeeper.getSDPath(), "received")).start(UploadServer.DEFAULT_PORT);
        try {
            SettingUtil.putString("KEY_SERVER_IP_ADDRESS", "127.0.0.1");
            SettingUtil.putString("KEY_ALIAS_ID", "PD1");
            row("A1", "6901", 3, "2024-01-02 08:00:00");
            DataCollectActivity a = openScan();

            click(a.findViewById(R.id.btnUpload));
            press(ShadowDialog.getLatestDialog(), "确定");
            waitFor(() -> "文件上传成功".equals(ShadowToast.getTextOfLatestToast()));

            List<File> got = server.getReceivedFiles();
            assertEquals(1, got.size());
            // Upload sends the exported workbook itself, so it is file 1 by name and by bytes.
            assertEquals(xls(1).getName(), got.get(0).getName());
            assertArrayEquals(Files.readAllBytes(xls(1).toPath()), Files.readAllBytes(got.get(0).toPath()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void searchByCodeAndByWarehouse() {
        seed();
        Intent it = menuRow(R.id.stvsearch);
        // The menu passes INTENT_ID 3 on to the screen it starts.
        assertEquals(3, it.getIntExtra("INTENT_ID", 0));
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, it).setup().get();
        ListView lv = (ListView) s.findViewById(R.id.lv_main_left);

        // mode 条码: a scan searches the codes containing it
        send(new Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED").putExtra("data", "690"));
        // "690" matches 6901 in both warehouses but not 7001; shown as code|quantity.
        assertEquals(Arrays.asList("6901|2", "6901|5"), shown(lv, R.id.tv_list_item_four_2, R.id.tv_list_item_four_4));

        // mode 仓库: warehouses with their row counts; a row opens that warehouse's detail
        click(((TagFlowLayout) s.findViewById(R.id.idbilltype)).getChildAt(1));
        assertEquals("仓库", text(s, R.id.tv_list_item_four_2));
        // The number is the warehouse's row count: B2 has one row, although its quantity is 5.
        assertEquals(Arrays.asList("A1|2", "B2|1"), shown(lv, R.id.tv_list_item_four_2, R.id.tv_list_item_four_4));
        // Position 1 is B2, which becomes the detail title.
        lv.getOnItemClickListener().onItemClick(lv, null, 1, 1);
        Intent detail = shadowOf(s).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("INTENT_ID", 0));
        assertEquals("B2", detail.getStringExtra("INTENT_TITLE"));

        // ib_del clears the table after confirmation
        click(s.findViewById(R.id.ib_del));
        press(ShadowDialog.getLatestDialog(), "清空");
        // This clear empties the whole table, every warehouse.
        assertEquals(0, rows().size());
    }

    @Test
    public void detailFiltersDeletesClearsAndSwitches() {
        seed();
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, menuRow(R.id.stvsearch)).setup().get();
        click(((TagFlowLayout) s.findViewById(R.id.idbilltype)).getChildAt(1));
        ListView lv = (ListView) s.findViewById(R.id.lv_main_left);
        // Position 0 is A1.
        lv.getOnItemClickListener().onItemClick(lv, null, 0, 0);
        SearchDetailActivity d = Robolectric.buildActivity(SearchDetailActivity.class,
                shadowOf(s).getNextStartedActivity()).setup().get();
        ListView dl = (ListView) d.findViewById(R.id.lv_main_left);
        int[] cols = {R.id.tv1, R.id.tv_list_item_four_2, R.id.tv_list_item_four_4};
        assertEquals("A1", text(d, R.id.tvcangku));
        // tv1 numbers the shown rows from 1.
        assertEquals(Arrays.asList("1|6901|2", "2|7001|1"), shown(dl, cols));

        EditText filter = (EditText) d.findViewById(R.id.etSearchBar);
        filter.setText("700");
        enter(filter);
        enter(filter);
        // The filter keeps 7001 only, and renumbers it as 1.
        assertEquals(Arrays.asList("1|7001|1"), shown(dl, cols));

        // row click: confirm, then only that row goes
        dl.getOnItemClickListener().onItemClick(dl, null, 0, 0);
        press(ShadowDialog.getLatestDialog(), "删除");
        assertEquals(Arrays.asList("A1:6901:2", "B2:6901:5"), rows());

        // switch warehouse, then clear it
        filter.setText("");
        click(d.findViewById(R.id.llcangku));
        press(ShadowDialog.getLatestDialog(), "B2");
        assertEquals("B2", text(d, R.id.tvcangku));
        assertEquals(Arrays.asList("1|6901|5"), shown(dl, cols));
        click(d.findViewById(R.id.ib_del));
        press(ShadowDialog.getLatestDialog(), "清空");
        // Clearing in the detail removes only B2's rows.
        assertEquals(Arrays.asList("A1:6901:2"), rows());
        assertEquals(0, dl.getAdapter().getCount());
    }

    @Test
    public void textExportWithChosenColumnsSeparatorAndMerge() throws Exception {
        row("A1", "S1", 1, "2024-01-02 08:00:00");
        // Two A1/S1 rows so that the merge can sum them.
        row("A1", "S1", 2, "2024-01-02 08:01:00");
        row("B2", "S1", 4, "2024-01-02 08:02:00");
        row("A1", "S2", 1, "2024-01-02 08:03:00");
        Intent it = menuRow(R.id.stvexport);
        assertEquals(3, it.getIntExtra("INTENT_ID", 0));
        ExportCodesActivity e = Robolectric.buildActivity(ExportCodesActivity.class, it).setup().get();

        click(e.findViewById(R.id.btnsetting));
        Intent colIntent = shadowOf(e).getNextStartedActivity();
        assertEquals(3, colIntent.getIntExtra("INTENT_ID", 0));
        Activity col = Robolectric.buildActivity(ColumnSettingActivity.class, colIntent).setup().get();
        click(col.findViewById(R.id.cicolumns));
        Dialog d = ShadowDialog.getLatestDialog();
        press(d, "数量");
        press(d, "条码");
        press(d, "仓库");
        press(d, "提交");
        click(col.findViewById(R.id.cisplit));
        press(ShadowDialog.getLatestDialog(), "TAB键");
        // Merge sums rows with the same warehouse and code: A1/S1 gives 1 + 2 = 3, while B2/S1
        // stays apart at 4.
        click(col.findViewById(R.id.stvhebin));

        click(e.findViewById(R.id.btnexport));
        // tvpath shows the path of the written file.
        File out = new File(text(e, R.id.tvpath));
        assertEquals(new File(DataKeeper.getSDPath(), "data").getAbsolutePath(), out.getParent());
        // Columns are warehouse, code, quantity, separated by TAB; A1/S2 comes before B2/S1
        // although it was inserted later.
        assertEquals(Arrays.asList("A1\tS1\t3", "A1\tS2\t1", "B2\tS1\t4"),
                Files.readAllLines(out.toPath(), StandardCharsets.UTF_8));
    }

    // ---- screen and data helpers, also used by StockCountRulesTest ----

    static void seed() {
        row("A1", "6901", 2, "2024-01-02 08:00:00");
        row("A1", "7001", 1, "2024-01-02 08:01:00");
        row("B2", "6901", 5, "2024-01-02 08:02:00");
    }

    /** Menu 4's MainOrderActivity; returns the Intent its row starts. */
    static Intent menuRow(int rowId) {
        // INTENT_ID 3 and this title select menu 4's rows.
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), MainOrderActivity.class)
                .putExtra("INTENT_ID", 3).putExtra("INTENT_TITLE", "盘点采集");
        MainOrderActivity order = Robolectric.buildActivity(MainOrderActivity.class, menu).setup().get();
        click(order.findViewById(rowId));
        // Only the Intent is returned; the caller builds the target activity from it.
        return shadowOf(order).getNextStartedActivity();
    }

    static DataCollectActivity openScan() {
        return Robolectric.buildActivity(DataCollectActivity.class, menuRow(R.id.stvscan)).setup().get();
    }

    /** tvcangku → dialog dlg_inputkuwei → name → 确定. */
    static void warehouse(DataCollectActivity a, String name) {
        click(a.findViewById(R.id.tvcangku));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etkuwei)).setText(name);
        press(d, "确定");
    }

    static void scan(String code) {
        // The generic scanner broadcast, with the code in "scandata".
        send(new Intent("com.android.scanner.broadcast").putExtra("scandata", code));
    }

    static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Receivers run on the main looper, so idle before asserting.
        idle();
    }

    static void enter(View v) {
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    static File xls(int n) {
        // The name carries the current day, so an export made on the previous day would not be
        // found.
        String date = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        // %03d pads the number: 1 gives _001.
        return new File(DataKeeper.getSDPath() + "/data", String.format("PD1_%s_%03d.xls", date, n));
    }

    static String cells(Sheet s, int row) {
        return Arrays.stream(s.getRow(row)).map(Cell::getContents).collect(Collectors.joining("|"));
    }
}
