package com.calrotra.allinone.ui;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZiChanPanDianTest {

    @Test
    public void knownBarcodeIsCounted() {
        ZiChanPanDianActivity a = start();
        // Both assets from start() are still uncounted.
        assertEquals("已盘:0 / 总数:2", text(a, R.id.tvqty));

        scan(a, "6900001");
        zichan m = row("6900001");
        // A counted asset gets flag 1, quantity 1 and a non-empty scan time; the other row stays
        // at flag 0.
        assertEquals(1, m.getFlag());
        assertEquals(1, m.getQty());
        assertFalse(m.getScantime().isEmpty());
        assertEquals(0, row("6900002").getFlag());
        String info = text(a, R.id.tvinfo);
        assertTrue(info, info.contains("ZC001") && info.contains("笔记本电脑") && info.contains("张三"));
        assertEquals("已盘:1 / 总数:2", text(a, R.id.tvqty));
        ListView list = (ListView) a.findViewById(R.id.lvzichan);
        // Each list entry's text ends with its counted or uncounted status.
        assertTrue(list.getAdapter().getItem(0).toString().endsWith("已盘"));
        assertTrue(list.getAdapter().getItem(1).toString().endsWith("未盘"));
    }

    @Test
    public void importedRowShowsItsBarcode() {
        // 6.导入盘点 fills only location, barcode and stock quantity.
        zichan imported = new zichan(null, null, null, null, "6900009", 0, "", 0, 3, "L1");
        AppContext.getInstance().getDaoSession().getZichanDao().insert(imported);
        ZiChanPanDianActivity a = start();
        scan(a, "6900009");
        assertTrue(text(a, R.id.tvinfo).contains("6900009"));
        ListView list = (ListView) a.findViewById(R.id.lvzichan);
        String first = list.getAdapter().getItem(0).toString();
        assertTrue(first, first.startsWith("6900009") && first.endsWith("已盘"));
    }

    @Test
    public void unknownBarcodeWarns() {
        ZiChanPanDianActivity a = start();
        scan(a, "0000");
        // An unknown code only shows a toast and changes no row.
        assertEquals("未找到资产: 0000", ShadowToast.getTextOfLatestToast());
        assertEquals("已盘:0 / 总数:2", text(a, R.id.tvqty));
        assertEquals(0, row("6900001").getFlag());
        assertEquals(0, row("6900002").getFlag());
    }

    /** Two assets, then the screen as MainActivity's menu entry 5 starts it. */
    private static ZiChanPanDianActivity start() {
        zichanDao dao = AppContext.getInstance().getDaoSession().getZichanDao();
        dao.insert(new zichan(null, "ZC001", "笔记本电脑", "张三", "6900001", 0, "", 0, 1, "A01"));
        dao.insert(new zichan(null, "ZC002", "打印机", "李四", "6900002", 0, "", 0, 1, "A02"));
        Intent intent = new Intent(AppContext.getInstance(), ZiChanPanDianActivity.class);
        return Robolectric.buildActivity(ZiChanPanDianActivity.class, intent).setup().get();
    }

    private static zichan row(String barcode) {
        zichanDao dao = AppContext.getInstance().getDaoSession().getZichanDao();
        // Drops greenDAO's cached entities so the query reads what the activity wrote to the
        // database.
        dao.detachAll();
        return dao.queryBuilder().where(zichanDao.Properties.Barcode.eq(barcode)).unique();
    }

    private static String text(ZiChanPanDianActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void scan(ZiChanPanDianActivity a, String code) {
        a.sendBroadcast(new Intent("com.android.scanner.broadcast").putExtra("scandata", code));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
