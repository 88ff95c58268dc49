package com.calrotra.allinone.localdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.calrotra.allinone.localdb.gen.DaoMaster;
import com.calrotra.allinone.localdb.gen.DaoSession;
import com.calrotra.allinone.localdb.gen.codehistoryDao;
import com.calrotra.allinone.localdb.gen.codelogsDao;
import com.calrotra.allinone.localdb.gen.sncodesDao;
import com.calrotra.allinone.localdb.gen.sysoperatorDao;
import com.calrotra.allinone.localdb.gen.tcpcodesDao;
import com.calrotra.allinone.localdb.gen.tdofflinedataDao;
import com.calrotra.allinone.localdb.gen.zichanDao;
import com.calrotra.allinone.localdb.model.codehistory;
import com.calrotra.allinone.localdb.model.codelogs;
import com.calrotra.allinone.localdb.model.sncodes;
import com.calrotra.allinone.localdb.model.sysoperator;
import com.calrotra.allinone.localdb.model.tcpcodes;
import com.calrotra.allinone.localdb.model.tdofflinedata;
import com.calrotra.allinone.localdb.model.zichan;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The greenDAO schema and the queries the screens run, on a fresh database opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class DataLayerTest {
    /**
     * A fixed time string keeps the inserted rows identical on every run.
     */
    private static final String NOW = "2024-05-06 07:08:09";

    private Database db;
    private DaoSession session;

    @Before
    public void setUp() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Deleting the file first makes every test start from an empty, freshly created schema.
        ctx.deleteDatabase("test.db");
        db = new DaoMaster.DevOpenHelper(ctx, "test.db").getWritableDb();
        session = new DaoMaster(db).newSession();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void everyRegisteredTableIsCreated() {
        Set<String> tables = new HashSet<>();
        Cursor c = db.rawQuery("select name from sqlite_master where type = 'table'", null);
        while (c.moveToNext()) {
            tables.add(c.getString(0));
        }
        c.close();
        // Sixteen DAOs are registered; adding or removing an entity changes this count.
        assertEquals(16, session.getAllDaos().size());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            assertTrue(dao.getTablename(), tables.contains(dao.getTablename()));
        }
        assertTrue(tables.contains("TDOFFLINEDATA") && tables.contains("SNCODES"));
    }

    /** Insert, find by the screen's condition, update, find the change, delete by key. */
    private <T> void roundTrip(AbstractDao<T, Long> dao, T row, WhereCondition found, Consumer<T> edit,
                               WhereCondition changed) {
        // insert returns the new row ID and also sets it on row, so the later update and
        // deleteByKey reach the same row.
        long key = dao.insert(row);
        assertEquals(1, dao.queryBuilder().where(found).list().size());
        edit.accept(row);
        dao.update(row);
        // This clears the DAO's identity scope, so the count below reflects only what update wrote
        // to the database.
        dao.detachAll();
        assertEquals(1, dao.queryBuilder().where(changed).buildCount().count());
        dao.deleteByKey(key);
        // Zero holds because the table was empty before this round trip and only one row was
        // added.
        assertEquals(0, dao.count());
    }

    @Test
    public void roundTripPerJobTable() {
        // Qty goes from 1 to 2, so the second condition matches only after the update was stored.
        roundTrip(session.getTdofflinedataDao(), new tdofflinedata(null, "6901234", "A01", "001", 1, NOW),
                tdofflinedataDao.Properties.Type.eq("A01"), r -> r.setQty(r.getQty() + 1),
                tdofflinedataDao.Properties.Qty.eq(2));
        roundTrip(session.getSncodesDao(), new sncodes(null, "A01", "SN0001", NOW),
                sncodesDao.Properties.Code.like("%0001%"), r -> r.setType("B02"),
                sncodesDao.Properties.Type.eq("B02"));
        roundTrip(session.getCodelogsDao(), new codelogs(null, "20240506", "ORIG1", "", NOW, 0),
                codelogsDao.Properties.Originalcode.eq("ORIG1"), r -> { r.setIsok(1); r.setCode("ORIG1"); },
                codelogsDao.Properties.Isok.eq(1));
        // order is a yyyyMMdd string. lt compares strings, which matches date order only while
        // every value has eight digits: "20240505" < "20240506".
        roundTrip(session.getCodehistoryDao(), new codehistory(null, "20240506", "第一次扫描", "ORIG1", NOW, 1, "正确"),
                codehistoryDao.Properties.Order.eq("20240506"), r -> r.setOrder("20240505"),
                codehistoryDao.Properties.Order.lt("20240506"));
        roundTrip(session.getTcpcodesDao(), new tcpcodes(null, "QR1", NOW, 0),
                tcpcodesDao.Properties.Flag.eq(0), r -> r.setFlag(1), tcpcodesDao.Properties.Flag.eq(1));
        roundTrip(session.getZichanDao(), new zichan(null, "ZC01", "电脑", "张三", "BC01", 0, "", 0, 1, "KW1"),
                zichanDao.Properties.Kuwei.eq("KW1"), r -> { r.setFlag(1); r.setQty(1); r.setScantime(NOW); },
                zichanDao.Properties.Flag.eq(1));
        roundTrip(session.getSysoperatorDao(), new sysoperator(null, "001", "管理员", 1, 1, "", "", 1),
                sysoperatorDao.Properties.Oper_no.eq("001"), r -> r.setOper_name("营业员"),
                sysoperatorDao.Properties.Oper_name.eq("营业员"));
    }

    @Test
    public void rawSqlOfTheScreens() {
        session.getTdofflinedataDao().insert(new tdofflinedata(null, "111", "A01", "001", 3, NOW));
        session.getTdofflinedataDao().insert(new tdofflinedata(null, "222", "A01", "001", 1, NOW));
        session.getTdofflinedataDao().insert(new tdofflinedata(null, "111", "B02", "001", 2, NOW));
        // The rows have types A01, A01 and B02, giving 2 distinct types and 2 rows of type A01.
        Cursor c = db.rawQuery("select count(distinct type) from TDOFFLINEDATA", null);
        c.moveToFirst();
        assertEquals(2, c.getInt(0));
        c.close();
        c = db.rawQuery("select count(*) from TDOFFLINEDATA where type=?", new String[]{"A01"});
        c.moveToFirst();
        assertEquals(2, c.getInt(0));
        c.close();

        session.getSncodesDao().insert(new sncodes(null, "A01", "SN1", NOW));
        session.getSncodesDao().insert(new sncodes(null, "A01", "SN2", NOW));
        session.getSncodesDao().insert(new sncodes(null, "B02", "SN3", NOW));
        Map<String, Integer> perType = new HashMap<>();
        // SN1 and SN2 are A01 and SN3 is B02, so the expected groups are A01=2 and B02=1.
        c = db.rawQuery("select type, count(*) num from SNCODES group by type", null);
        while (c.moveToNext()) {
            perType.put(c.getString(0), c.getInt(1));
        }
        c.close();
        assertEquals(2, perType.size());
        assertEquals(Integer.valueOf(2), perType.get("A01"));
        assertEquals(Integer.valueOf(1), perType.get("B02"));
    }
}
