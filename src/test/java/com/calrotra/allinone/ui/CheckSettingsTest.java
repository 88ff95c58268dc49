package com.calrotra.allinone.ui;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.gen.codelogsDao;
import com.calrotra.allinone.localdb.model.codehistory;
import com.calrotra.allinone.localdb.model.codelogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import zuo.biao.library.util.DataKeeper;
import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.widget.CommonItem;

import static com.calrotra.allinone.ui.UserCheckTest.clickText;
import static com.calrotra.allinone.ui.UserCheckTest.history;
import static com.calrotra.allinone.ui.UserCheckTest.importCodeTxt;
import static com.calrotra.allinone.ui.UserCheckTest.logs;
import static com.calrotra.allinone.ui.UserCheckTest.openSettings;
import static com.calrotra.allinone.ui.UserCheckTest.text;
import static com.calrotra.allinone.ui.UserCheckTest.writeCodeTxt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 核对采集's settings screen (tvsetting): switches, split char, import, export, delete. */
@RunWith(RobolectricTestRunner.class)
public class CheckSettingsTest {
    /**
     * TODAY is computed once, when the class loads, in the same yyyyMMdd form as the order column.
     */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());

    @Test
    public void switchesWriteKeysAndModeIsAppliedOnReturn() {
        UserCheckActivity check = Robolectric.buildActivity(UserCheckActivity.class).setup().get();
        Setting2BiDuiActivity settings = openSettings(check);
        // These five switches start off on a fresh install, and each click writes its own setting.
        int[] ids = {R.id.switch_softkeyboard, R.id.switch_casesensitive, R.id.switch_perfix, R.id.switch_double, R.id.switch_lockscreen};
        // Import and the separator item stay hidden until the switches are on.
        assertEquals(View.GONE, settings.findViewById(R.id.ciimport).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.cioutputsetting).getVisibility());
        for (int id : ids) {
            assertFalse(((CheckBox) settings.findViewById(id)).isChecked());
            settings.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(SettingUtil.isAutoKeyBoard && SettingUtil.isCaseSensitive && SettingUtil.isPrefixCheck
                && SettingUtil.isDouble && SettingUtil.isLock);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ciimport).getVisibility());

        // 分隔符, shown while the prefix check is on.
        CommonItem split = (CommonItem) settings.findViewById(R.id.cioutputsetting);
        assertEquals(View.VISIBLE, split.getVisibility());
        split.performClick();
        clickText(ShadowDialog.getLatestDialog(), "#");
        assertEquals("#", SettingUtil.SPLIT_CHAR);
        assertEquals("#", split.getDetailTextView().getText().toString());

        // A second visit shows what was stored.
        Setting2BiDuiActivity again = Robolectric.buildActivity(Setting2BiDuiActivity.class).setup().get();
        for (int id : ids) {
            assertTrue(((CheckBox) again.findViewById(id)).isChecked());
        }
        assertEquals("#", ((CommonItem) again.findViewById(R.id.cioutputsetting)).getDetailTextView().getText().toString());

        settings.finish();
        // The result is delivered as RESULT_CANCELED, so the check screen applies the new mode
        // regardless of the result code.
        shadowOf(check).receiveResult(settings.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, check.findViewById(R.id.btnidread).getVisibility());
        assertEquals("基础数据比对", text(check, R.id.tverrmsg));
    }

    @Test
    public void importReplacesCodelogsFromCodeTxtAndWarnsWithoutIt() throws Exception {
        // The key is stored before the settings screen is built, so it is read when the screen is
        // created.
        SettingUtil.putBoolean("KEY_KEYBOARD_CHECK", true);
        codelogs old = new codelogs();
        old.setOrder(TODAY);
        old.setOriginalcode("OLD");
        old.setCode("OLD");
        old.setIsok(1);
        AppContext.getInstance().getDaoSession().getCodelogsDao().insert(old);
        Setting2BiDuiActivity settings = Robolectric.buildActivity(Setting2BiDuiActivity.class).setup().get();

        importCodeTxt(settings);
        // Without code.txt, the warning shows and the existing codelogs row is kept.
        assertEquals("未找基础数据信息[code.txt].", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logs().count());

        // The last line has no CR LF and must still be imported.
        writeCodeTxt("甲001\r\nB002\r\nC003");
        importCodeTxt(settings);
        List<codelogs> rows = logs().orderAsc(codelogsDao.Properties.Id).list();
        // Three rows means the old row was replaced, not kept alongside the new ones.
        assertEquals(3, rows.size());
        String[] codes = {"甲001", "B002", "C003"};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(codes[i], rows.get(i).getOriginalcode());
            // Imported rows start unmatched: empty code, isok 0, and today's order.
            assertEquals("", rows.get(i).getCode());
            assertEquals(0, rows.get(i).getIsok());
            assertEquals(TODAY, rows.get(i).getOrder());
        }
    }

    @Test
    public void exportWritesCodehistoryToXls() throws Exception {
        Setting2BiDuiActivity settings = Robolectric.buildActivity(Setting2BiDuiActivity.class).setup().get();
        File dir = new File(DataKeeper.getSDPath() + "/data");
        File todayFile = new File(dir, "记录_" + TODAY + ".xls");

        // Nothing scanned yet: a warning and no file.
        settings.findViewById(R.id.cisplitter).performClick();
        clickText(ShadowDialog.getLatestDialog(), "导出今日");
        // With no codehistory rows for today, no file is written.
        assertEquals("还未扫描数据.", ShadowToast.getTextOfLatestToast());
        assertFalse(todayFile.exists());

        // One row from an earlier day and two from today, one correct and one wrong.
        addHistory("20200101", "OLD1", 1);
        addHistory(TODAY, "A001", 1);
        addHistory(TODAY, "Z999", 0);

        settings.findViewById(R.id.cisplitter).performClick();
        clickText(ShadowDialog.getLatestDialog(), "导出今日");
        assertEquals("文件生成成功", ShadowToast.getTextOfLatestToast());
        String[][] rows = read(todayFile);
        // A header row plus today's two rows; the 20200101 row is left out.
        assertEquals(3, rows.length);
        assertArrayEquals(new String[]{"序号", "备注", "扫描条码", "扫描时间", "比对结果"}, rows[0]);
        // 序号 counts from 1. 备注 shows originalcode, and 比对结果 comes from result.
        assertArrayEquals(new String[]{"1", "remark", "A001", "2024-01-01 08:00:00", "正确"}, rows[1]);
        assertArrayEquals(new String[]{"2", "remark", "Z999", "2024-01-01 08:00:00", "错误"}, rows[2]);

        settings.findViewById(R.id.cisplitter).performClick();
        clickText(ShadowDialog.getLatestDialog(), "导出所有");
        File[] all = dir.listFiles((d, name) -> name.startsWith("所有记录_") && name.endsWith(".xls"));
        assertEquals(1, all.length);
        // The full export is named with a 14-digit timestamp instead of a day.
        assertTrue(all[0].getName(), all[0].getName().matches("所有记录_\\d{14}\\.xls"));
        rows = read(all[0]);
        // A header plus all three rows; the older row comes first.
        assertEquals(4, rows.length);
        assertEquals("OLD1", rows[1][2]);
    }

    @Test
    public void deleteRemovesRecordsBeforeTodayOrAll() {
        codelogs old = new codelogs();
        old.setOrder("20200101");
        old.setOriginalcode("OLD");
        codelogs now = new codelogs();
        now.setOrder(TODAY);
        now.setOriginalcode("NOW");
        AppContext.getInstance().getDaoSession().getCodelogsDao().insert(old);
        AppContext.getInstance().getDaoSession().getCodelogsDao().insert(now);
        addHistory("20200101", "OLD", 1);
        addHistory(TODAY, "NOW", 1);
        Setting2BiDuiActivity settings = Robolectric.buildActivity(Setting2BiDuiActivity.class).setup().get();
        CommonItem export = (CommonItem) settings.findViewById(R.id.cisplitter);
        assertEquals("今日:1 总计:2", export.getDetailTextView().getText().toString());

        settings.findViewById(R.id.ciprintersetting).performClick();
        clickText(ShadowDialog.getLatestDialog(), "今日之前");
        // 今日之前 keeps only today's rows, in both codelogs and codehistory.
        assertEquals("NOW", logs().unique().getOriginalcode());
        assertEquals("NOW", history().unique().getScanedcode());
        assertEquals("今日:1 总计:1", export.getDetailTextView().getText().toString());

        settings.findViewById(R.id.ciprintersetting).performClick();
        clickText(ShadowDialog.getLatestDialog(), "清空");
        assertEquals(0, logs().count());
        assertEquals(0, history().count());
        assertEquals("今日:0 总计:0", export.getDetailTextView().getText().toString());
    }

    private static void addHistory(String order, String code, int isok) {
        codehistory h = new codehistory();
        h.setOrder(order);
        h.setScanedcode(code);
        h.setOriginalcode("remark");
        h.setScantime("2024-01-01 08:00:00");
        h.setIsok(isok);
        h.setResult(isok == 1 ? "正确" : "错误");
        AppContext.getInstance().getDaoSession().getCodehistoryDao().insert(h);
    }

    private static String[][] read(File file) throws Exception {
        Workbook wb = Workbook.getWorkbook(file);
        try {
            Sheet sheet = wb.getSheet(0);
            String[][] out = new String[sheet.getRows()][sheet.getColumns()];
            for (int r = 0; r < out.length; r++) {
                for (int c = 0; c < out[r].length; c++) {
                    // jxl takes column before row in getCell.
                    out[r][c] = sheet.getCell(c, r).getContents();
                }
            }
            return out;
        } finally {
            wb.close();
        }
    }
}
