package com.calrotra.allinone.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.sncodesDao;
import com.calrotra.allinone.localdb.model.sncodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import zuo.biao.library.util.DataKeeper;
import zuo.biao.library.util.SettingUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Menu 2.条码采集: MainOrderActivity with INTENT_ID 1 and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeCollectTest {

    /**
     * This matches a yyyy-MM-dd HH:mm:ss time such as 2024-05-06 07:08:09.
     */
    private static final String TIME = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}";

    @Test
    public void scansIntoWarehouseBecomeRows() {
        MainOrderActivity menu = menu();
        assertNotNull(find(menu.findViewById(R.id.stvscan), "1.条码扫描"));
        assertNotNull(find(menu.findViewById(R.id.stvsearch), "2.查询"));
        assertNotNull(find(menu.findViewById(R.id.stvexport), "3.导出"));
        SerialRecordActivity scan = open(menu, R.id.stvscan, SerialRecordActivity.class);

        // No warehouse yet: warned, nothing stored.
        scan("SN001");
        assertEquals("请输入仓库信息.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, dao().count());

        // A scan while the warehouse dialog is open names the warehouse.
        scan.findViewById(R.id.tvcangku).performClick();
        // The trailing CR LF, as a scanner may send it, does not end up in the warehouse name.
        scan("CK1\r\n");
        assertEquals(0, dao().count());
        click(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("CK1", text(scan, R.id.tvcangku));

        scan("SN001");
        // A code sent with CR LF is stored without it, the same as SN001.
        scan("SN002\r\n");
        assertEquals(Arrays.asList("CK1 SN001", "CK1 SN002"), stored());
        ListView lv = (ListView) scan.findViewById(R.id.lvcodes);
        assertEquals(2, lv.getAdapter().getCount());
        // The format is count in the current warehouse / count over all warehouses.
        assertEquals("当前仓库:2 / 全部:2", text(scan, R.id.tvqty));

        // Long-press deletes that row.
        String first = lv.getAdapter().getItem(0).toString();
        // The listener gets a null view and id 0; only the position selects the row.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        click(ShadowDialog.getLatestDialog(), "删除");
        assertEquals(1, dao().count());
        assertEquals(1, lv.getAdapter().getCount());
        assertFalse(first.equals(lv.getAdapter().getItem(0).toString()));
    }

    @Test
    public void repeatRefusedOnlyWithRepeatCheckOnAndPerWarehouse() {
        SerialRecordActivity scan = open(menu(), R.id.stvscan, SerialRecordActivity.class);
        CheckBox repeat = (CheckBox) scan.findViewById(R.id.cb_auto_repeat);
        // This relies on the repeat setting being off when the test starts.
        assertFalse(repeat.isChecked());
        repeat.performClick();
        assertTrue(SettingUtil.isSupplierCheck);

        warehouse(scan, "CK1");
        scan("A1");
        scan("A1");
        assertEquals("条码重复: A1", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("CK1 A1"), stored());

        // The same code in another warehouse is no repeat.
        warehouse(scan, "CK2");
        scan("A1");
        assertEquals(Arrays.asList("CK1 A1", "CK2 A1"), stored());

        // Back to CK1 through the picker of stored warehouses; with the box off the repeat is stored.
        scan.findViewById(R.id.btncangku).performClick();
        // Item 0 must be CK1, so this depends on the picker listing the stored warehouses with CK1
        // first.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals("CK1", text(scan, R.id.tvcangku));
        repeat.performClick();
        assertFalse(SettingUtil.isSupplierCheck);
        scan("A1");
        assertEquals(Arrays.asList("CK1 A1", "CK2 A1", "CK1 A1"), stored());
        // With CK1 current, 2 of the 3 stored rows are in it.
        assertEquals("当前仓库:2 / 全部:3", text(scan, R.id.tvqty));
    }

    @Test
    public void searchByCodeAndByWarehouseThenDetailDeletesOne() {
        MainOrderActivity menu = menu();
        seed(menu, "CK1", "A001", "B002");
        seed(menu, "CK2", "A003");
        SearchActivity search = open(menu, R.id.stvsearch, SearchActivity.class);
        ViewGroup tags = (ViewGroup) search.findViewById(R.id.idbilltype);

        // Mode 条码: (warehouse, code) of codes containing the text.
        ((EditText) search.findViewById(R.id.etSearchBar)).setText("A00");
        // Tag child 0 is mode 条码 and child 1 is mode 仓库. In 条码 mode, the row keys barcode and qty
        // hold the warehouse and the code, as the list header shows.
        tags.getChildAt(0).performClick();
        ListView lv = (ListView) search.findViewById(R.id.lv_main_left);
        assertEquals(Arrays.asList("CK1 A001", "CK2 A003"), shown(lv, "barcode", "qty"));
        assertEquals("仓库", text(search, R.id.tv_list_item_four_2));
        assertEquals("条码", text(search, R.id.tv_list_item_four_4));

        // Mode 仓库: warehouses with their counts; a row opens that warehouse's detail.
        tags.getChildAt(1).performClick();
        // In 仓库 mode, barcode holds the warehouse and qty its row count: CK1 has A001 and B002.
        assertEquals(Arrays.asList("CK1 2", "CK2 1"), shown(lv, "barcode", "qty"));
        lv.performItemClick(null, 0, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        // The detail screen receives the same INTENT_ID 1 as the menu.
        assertEquals(1, next.getIntExtra("INTENT_ID", 0));
        SearchDetailActivity detail = Robolectric.buildActivity(SearchDetailActivity.class, next).setup().get();

        // Detail: the warehouse's rows with their scan date; a row click deletes that row.
        String day = dao().queryBuilder().list().get(0).getScantime().substring(0, 10);
        lv = (ListView) detail.findViewById(R.id.lv_main_left);
        assertEquals("CK1", text(detail, R.id.tvcangku));
        // col_sn numbers rows from 1 in list order.
        assertEquals(Arrays.asList("1 A001 " + day, "2 B002 " + day), shown(lv, "col_sn", "barcode", "time"));
        lv.performItemClick(null, 0, 0);
        click(ShadowDialog.getLatestDialog(), "删除");
        assertEquals("删除成功.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("CK1 B002", "CK2 A003"), stored());
        // After the delete, the remaining row is renumbered from 1.
        assertEquals(Arrays.asList("1 B002 " + day), shown(lv, "col_sn", "barcode", "time"));
    }

    @Test
    public void textExportHasChosenColumnsAndSeparator() throws Exception {
        MainOrderActivity menu = menu();
        seed(menu, "CK1", "A001", "A002");
        ExportCodesActivity export = open(menu, R.id.stvexport, ExportCodesActivity.class);

        // Settings: columns 条码 and 时间, separator TAB键.
        ColumnSettingActivity setting = open(export, R.id.btnsetting, ColumnSettingActivity.class);
        setting.findViewById(R.id.cicolumns).performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        click(dlg, "条码");
        click(dlg, "时间");
        click(dlg, "提交");
        // The chosen columns are stored as one comma-joined string.
        assertEquals("条码,时间", SettingUtil.JINHUO_COLUMNS);
        setting.findViewById(R.id.cisplit).performClick();
        click(ShadowDialog.getLatestDialog(), "TAB键");
        // The separator is stored as its label; the export writes it as a tab character.
        assertEquals("TAB键", SettingUtil.SPLIT_CHAR);

        List<sncodes> rows = dao().queryBuilder().orderAsc(sncodesDao.Properties.Id).list();
        assertEquals(Arrays.asList("A001\t" + rows.get(0).getScantime(), "A002\t" + rows.get(1).getScantime()),
                exportLines(export));
    }

    @Test
    public void exportRefusesWithoutColumnsOrRowsAndMerges() throws Exception {
        MainOrderActivity menu = menu();
        ExportCodesActivity export = open(menu, R.id.stvexport, ExportCodesActivity.class);
        export.findViewById(R.id.btnexport).performClick();
        assertEquals("请先设置导出字段.", ShadowToast.getTextOfLatestToast());

        // These keys are written straight to the settings, so the next click sees columns without
        // opening the settings screen.
        SettingUtil.putString("KEY_JINHUO_COLUMNS", "仓库,条码");
        SettingUtil.putString("KEY_SPLIT_CHAR", "逗号");
        export.findViewById(R.id.btnexport).performClick();
        assertEquals("没有可导出的数据.", ShadowToast.getTextOfLatestToast());
        File dir = new File(DataKeeper.getSDPath(), "data");
        // With no rows, no export file is created; the folder may not exist yet.
        assertTrue(!dir.exists() || dir.list().length == 0);

        // The repeat check is off, so A001 is stored twice; 合并 makes one line of them.
        seed(menu, "CK1", "A001", "A001", "B002");
        // Without 合并, each stored row gives its own line, duplicates included.
        assertEquals(Arrays.asList("CK1,A001", "CK1,A001", "CK1,B002"), exportLines(export));
        ColumnSettingActivity setting = open(export, R.id.btnsetting, ColumnSettingActivity.class);
        setting.findViewById(R.id.stvhebin).performClick();
        assertTrue(SettingUtil.isHeBing);
        assertEquals(Arrays.asList("CK1,A001", "CK1,B002"), exportLines(export));
        // Flipping the switch itself is saved too.
        ViewGroup row = (ViewGroup) setting.findViewById(R.id.stvhebin);
        // The row's last child is its switch; clicking it directly must also update isHeBing.
        row.getChildAt(row.getChildCount() - 1).performClick();
        assertFalse(SettingUtil.isHeBing);
    }

    private static MainOrderActivity menu() {
        // INTENT_ID 1 opens the menu as 条码采集.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MainOrderActivity.class).putExtra("INTENT_ID", 1);
        return Robolectric.buildActivity(MainOrderActivity.class, it).setup().get();
    }

    /** Clicks a view of `from` and starts the activity it asked for. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        // Idling runs anything the click posted before the started intent is read.
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        // This fails when the click opened a different screen than cls.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Scans codes into a warehouse on the scan screen, then leaves it. */
    private static void seed(MainOrderActivity menu, String warehouse, String... codes) {
        menu.findViewById(R.id.stvscan).performClick();
        idle();
        ActivityController<SerialRecordActivity> c = Robolectric.buildActivity(SerialRecordActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        warehouse(c.get(), warehouse);
        for (String code : codes) {
            scan(code);
        }
        // The scan screen is run through to destroy, as leaving it would, before the next seed or
        // screen starts.
        c.pause().stop().destroy();
    }

    private static void warehouse(SerialRecordActivity scan, String name) {
        scan.findViewById(R.id.tvcangku).performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        ((EditText) find(dlg.getWindow().getDecorView(), EditText.class)).setText(name);
        click(dlg, "确定");
    }

    private static void scan(String code) {
        // This is the broadcast action and the "scandata" extra the scan screen reacts to. idle()
        // delivers it before the test checks the database.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.scanner.broadcast").putExtra("scandata", code));
        idle();
    }

    private static List<String> exportLines(ExportCodesActivity export) throws Exception {
        export.findViewById(R.id.btnexport).performClick();
        idle();
        File file = new File(text(export, R.id.tvpath));
        // Exports go to the data folder under DataKeeper.getSDPath().
        assertEquals(new File(DataKeeper.getSDPath(), "data"), file.getParentFile());
        assertTrue(file.getName().startsWith("条码采集_") && file.getName().endsWith(".txt"));
        String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Every line, including the last, ends with CR LF. The final pair is cut so splitting
        // yields just the lines.
        assertTrue(body.endsWith("\r\n"));
        return Arrays.asList(body.substring(0, body.length() - 2).split("\r\n"));
    }

    private static sncodesDao dao() {
        return AppContext.getInstance().getDaoSession().getSncodesDao();
    }

    /** Stored rows as "warehouse code", in insert order; each has a yyyy-MM-dd HH:mm:ss time. */
    private static List<String> stored() {
        List<String> out = new ArrayList<>();
        for (sncodes m : dao().queryBuilder().orderAsc(sncodesDao.Properties.Id).list()) {
            assertTrue(m.getScantime().matches(TIME));
            out.add(m.getType() + " " + m.getCode());
        }
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Each list row's values under the keys, joined by spaces. */
    private static List<String> shown(ListView lv, String... keys) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each adapter item is a map from column key to value.
            Map<?, ?> row = (Map<?, ?>) lv.getAdapter().getItem(i);
            StringBuilder s = new StringBuilder();
            for (String k : keys) {
                // A missing key appears as "null" in the joined string.
                s.append(s.length() > 0 ? " " : "").append(row.get(k));
            }
            out.add(s.toString());
        }
        return out;
    }

    private static void click(Dialog dlg, String label) {
        View v = find(dlg.getWindow().getDecorView(), label);
        assertNotNull(label, v);
        v.performClick();
        idle();
    }

    /** The first view under root that is of class `what`, or a TextView showing the text `what`. */
    private static View find(View root, Object what) {
        // what is either a Class, matched by type, or a String, matched against a TextView's text.
        // Matching runs depth first, parent before children.
        if (what instanceof Class ? ((Class<?>) what).isInstance(root)
                : root instanceof TextView && what.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), what);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static void idle() {
        // Running the main looper delivers posted clicks, broadcasts and dialog callbacks
        // synchronously.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
