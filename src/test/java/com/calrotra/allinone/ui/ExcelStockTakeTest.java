package com.calrotra.allinone.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.zichanDao;
import com.calrotra.allinone.localdb.model.zichan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import zuo.biao.library.util.DataKeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric gives each test a fresh application, so the rows and files a test makes don't carry
 * into the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class ExcelStockTakeTest {

    @Test
    public void importCountAndExport() throws Exception {
        // This row is not in the sheet, so a replacing import must remove it; the query for
        // barcode OLD checks that.
        dao().insert(new zichan(null, null, null, null, "OLD", 0, "", 0, 1, "A09"));
        File sheetFile = new File(DataKeeper.getSDPath(), "stock.xls");
        // The sheet goes in the directory DataKeeper.getSDPath() returns, because the import
        // picker lists files from there.
        WritableWorkbook w = Workbook.createWorkbook(sheetFile);
        WritableSheet s = w.createSheet("Sheet1", 0);
        // A header row, then location, barcode and stock quantity. The 3 data rows give "成功导入:3"
        // and a progress total of 3.
        String[][] rows = {{"库位", "条码", "库存数量"}, {"A01", "6901", "10"}, {"A01", "6902", "5"}, {"A02", "6903", "3"}};
        for (int r = 0; r < rows.length; r++) {
            s.addCell(new Label(0, r, rows[r][0]));
            s.addCell(new Label(1, r, rows[r][1]));
            // The header stays text, but quantities are written as jxl Number cells, so the import
            // has to read numeric cells.
            s.addCell(r == 0 ? new Label(2, r, rows[r][2]) : new jxl.write.Number(2, r, Integer.parseInt(rows[r][2])));
        }
        w.write();
        w.close();

        DaoRuExcelPanDianActivity a = start();
        // 导入: the picker lists the sheet; 删除导入 replaces the table.
        a.findViewById(R.id.tvimport).performClick();
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The sheet is picked by name, not by position, because the picker can list other files in
        // the same directory.
        picker.clickOnItem(Arrays.asList(picker.getItems()).indexOf("stock.xls"));
        click(dialogWith("删除导入"), "删除导入");
        // waitForToast polls, so the import can still be running after the click returns.
        waitForToast("成功导入:3");
        assertEquals(3, dao().count());
        assertTrue(dao().queryBuilder().where(zichanDao.Properties.Barcode.eq("OLD")).list().isEmpty());
        assertEquals(10, row("6901").getKucunqty());
        // Progress is counted rows over all rows, and nothing has been counted yet.
        assertEquals("进度: 0/3", text(a, R.id.tvprocess));

        // 库位: a scan while the dialog is open fills its field.
        a.findViewById(R.id.stvlocation).performClick();
        Dialog loc = dialogWith("返回");
        // The scan is sent while the location dialog is still open.
        scan(a, "A01");
        assertEquals("A01", ((EditText) loc.findViewById(R.id.etkuwei)).getText().toString());
        click(loc, "确定");

        // Auto-add: each scan adds 1.
        a.findViewById(R.id.cb_auto_scan_add).performClick();
        scan(a, "6901");
        scan(a, "6901");
        // Two scans in auto-add mode give 1 + 1 = 2, and flag 1 marks the row as counted.
        assertEquals(2, row("6901").getQty());
        assertEquals(1, row("6901").getFlag());

        // Without auto-add: first entry, then 增加 and 修改.
        a.findViewById(R.id.cb_auto_scan_add).performClick();
        scan(a, "6902");
        // The first count of a row shows only 确定. Later scans offer 增加 (4 + 3 = 7) and 修改, which
        // sets the value outright to 5.
        enter(dialogWith("确定"), "4", "确定");
        assertEquals(4, row("6902").getQty());
        scan(a, "6902");
        enter(dialogWith("增加"), "3", "增加");
        assertEquals(7, row("6902").getQty());
        scan(a, "6902");
        enter(dialogWith("修改"), "5", "修改");
        assertEquals(5, row("6902").getQty());
        // 6901 and 6902 are counted and 6903 is not, which gives 2/3.
        assertEquals("进度: 2/3", text(a, R.id.tvprocess));

        // Counted rows only.
        a.findViewById(R.id.cbCheckBox).performClick();
        // The filter can refresh the list through the main looper, so the looper is idled before
        // the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ListView) a.findViewById(R.id.rvBaseRecycler)).getAdapter().getCount());
        assertEquals("已盘", text(a, R.id.tvstatus));

        // 导出
        a.findViewById(R.id.btnsave2).performClick();
        click(dialogWith("确定"), "确定");
        waitForToast("导出成功.");
        File[] out = new File(DataKeeper.getSDPath(), "data").listFiles();
        assertEquals(1, out.length);
        // Eight digits, 盘点结果, then sequence 001, because this is the first export into an empty
        // data directory.
        assertTrue(out[0].getName(), out[0].getName().matches("\\d{8}_盘点结果_001\\.xls"));

        Workbook book = Workbook.getWorkbook(out[0]);
        try {
            Sheet sheet = book.getSheet(0);
            assertEquals(Arrays.asList("序号", "库位", "条码", "库存数量", "扫描盘点数量", "盘点时间"), texts(sheet.getRow(0)));
            // The header plus all 3 rows, not just the counted ones.
            assertEquals(4, sheet.getRows());
            Map<String, List<String>> byCode = new HashMap<>();
            for (int r = 1; r < 4; r++) {
                List<String> cells = texts(sheet.getRow(r));
                // Every row, counted or not, has one cell a column.
                assertEquals(cells.toString(), 6, cells.size());
                // 序号 runs 1..3 in sheet order. Rows are keyed by barcode because their order is
                // not asserted.
                assertEquals(String.valueOf(r), cells.get(0));
                byCode.put(cells.get(2), cells);
            }
            assertEquals(Arrays.asList("A01", "6901", "10", "2"), byCode.get("6901").subList(1, 5));
            // The scan time is exported exactly as it is stored on the row.
            assertEquals(row("6901").getScantime(), byCode.get("6901").get(5));
            assertEquals(Arrays.asList("A01", "6902", "5", "5"), byCode.get("6902").subList(1, 5));
            // An uncounted row exports empty count and time cells, not 0.
            assertEquals(Arrays.asList("A02", "6903", "3", "", ""), byCode.get("6903").subList(1, 6));
        } finally {
            // The workbook is closed even when an assertion fails.
            book.close();
        }
    }

    @Test
    public void refusals() {
        // Each barcode has its own location; 6903 belongs only to A02.
        dao().insert(new zichan(null, null, null, null, "6901", 0, "", 0, 10, "A01"));
        dao().insert(new zichan(null, null, null, null, "6903", 0, "", 0, 3, "A02"));
        DaoRuExcelPanDianActivity a = start();

        // Export with nothing counted.
        a.findViewById(R.id.btnsave2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("还未开始盘点.", ShadowToast.getTextOfLatestToast());
        // With nothing counted there is no confirm dialog and no file is written.
        assertNull(dialogWith("确定"));
        String[] written = new File(DataKeeper.getSDPath(), "data").list();
        // File.list() returns null when the data directory doesn't exist yet.
        assertTrue(written == null || written.length == 0);

        // No location yet.
        scan(a, "6901");
        assertEquals("请先扫描库位码.", ShadowToast.getTextOfLatestToast());

        // Empty and unknown locations are refused and leave none chosen.
        a.findViewById(R.id.stvlocation).performClick();
        // 确定 is pressed with the location field left empty.
        click(dialogWith("返回"), "确定");
        assertEquals("库位不能为空", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.stvlocation).performClick();
        Dialog loc = dialogWith("返回");
        ((EditText) loc.findViewById(R.id.etkuwei)).setText("Z99");
        click(loc, "确定");
        assertEquals("库位不存在基础表.", ShadowToast.getTextOfLatestToast());
        // After a refused location, a scan is still treated as having no location.
        scan(a, "6901");
        assertEquals("请先扫描库位码.", ShadowToast.getTextOfLatestToast());

        // A code of another location is unknown here.
        a.findViewById(R.id.stvlocation).performClick();
        loc = dialogWith("返回");
        ((EditText) loc.findViewById(R.id.etkuwei)).setText("A01");
        click(loc, "确定");
        scan(a, "6903");
        // 6903 exists, but under A02. A scan at A01 is refused without an entry dialog, and no
        // quantity changes.
        assertEquals("此库位下条码不存在.", ShadowToast.getTextOfLatestToast());
        assertNull(dialogWith("取消"));
        assertEquals(0, row("6903").getQty());
        assertEquals(0, row("6901").getQty());
    }

    /** As MainActivity's menu entry 6 starts it. */
    private static DaoRuExcelPanDianActivity start() {
        Intent intent = new Intent(AppContext.getInstance(), DaoRuExcelPanDianActivity.class);
        DaoRuExcelPanDianActivity a = Robolectric.buildActivity(DaoRuExcelPanDianActivity.class, intent).setup().get();
        // Idles the main looper so work posted during start-up, such as loading the list, finishes
        // before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static zichanDao dao() {
        return AppContext.getInstance().getDaoSession().getZichanDao();
    }

    private static zichan row(String barcode) {
        // Clears greenDAO's cached entities, so the query returns what the activity wrote instead
        // of a stale instance.
        dao().detachAll();
        return dao().queryBuilder().where(zichanDao.Properties.Barcode.eq(barcode)).unique();
    }

    private static String text(DaoRuExcelPanDianActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void scan(DaoRuExcelPanDianActivity a, String code) {
        // Uses the action and extra the activity's scanner receiver handles. Idling the main
        // looper delivers the broadcast.
        a.sendBroadcast(new Intent("com.android.scanner.broadcast").putExtra("scandata", code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enter(Dialog dialog, String qty, String action) {
        assertNotNull(dialog);
        // Types into the first EditText found in the dialog.
        find(dialog.getWindow().getDecorView(), EditText.class, null).setText(qty);
        click(dialog, action);
    }

    /** The newest showing dialog with a button of that text, or null. */
    private static Dialog dialogWith(String button) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            // Searches newest first and skips hidden dialogs and AlertDialogs such as the file
            // picker, so only plain Dialogs match.
            if (d.isShowing() && !(d instanceof AlertDialog) && find(d.getWindow().getDecorView(), Button.class, button) != null) {
                return d;
            }
        }
        return null;
    }

    private static void click(Dialog dialog, String button) {
        find(dialog.getWindow().getDecorView(), Button.class, button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <V extends TextView> V find(View v, Class<V> type, String text) {
        // A null text matches any view of the type. The search is depth-first and returns the
        // first match in child order.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitForToast(String text) throws InterruptedException {
        // Polls up to 200 × 50 ms, about 10 s, idling the main looper so a toast posted from
        // background work is shown.
        for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static List<String> texts(Cell[] cells) {
        String[] t = new String[cells.length];
        for (int i = 0; i < cells.length; i++) {
            t[i] = cells[i].getContents();
        }
        return Arrays.asList(t);
    }
}
