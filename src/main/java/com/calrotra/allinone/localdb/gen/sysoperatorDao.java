package com.calrotra.allinone.localdb.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrotra.allinone.localdb.model.sysoperator;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SYSOPERATOR".
*/
public class sysoperatorDao extends AbstractDao<sysoperator, Long> {

    /**
     * createTable and dropTable spell "SYSOPERATOR" out literally, so renaming the table here
     * alone leaves them on the old name.
     */
    public static final String TABLENAME = "SYSOPERATOR";

    /**
     * Properties of entity sysoperator.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Ordinals follow the column order of createTable.
     */
    public static class Properties {
        /**
         * The key field is oper_id, but it is stored in the "_id" column. getKey, hasKey and
         * updateKeyAfterInsert all go through oper_id.
         */
        public final static Property Oper_id = new Property(0, Long.class, "oper_id", true, "_id");
        public final static Property Oper_no = new Property(1, String.class, "oper_no", false, "OPER_NO");
        public final static Property Oper_name = new Property(2, String.class, "oper_name", false, "OPER_NAME");
        /**
         * jinjia_visible, stock_visible and isadmin are primitive ints, so their columns are NOT
         * NULL and they are always bound and read without NULL checks.
         */
        public final static Property Jinjia_visible = new Property(3, int.class, "jinjia_visible", false, "JINJIA_VISIBLE");
        public final static Property Stock_visible = new Property(4, int.class, "stock_visible", false, "STOCK_VISIBLE");
        public final static Property Pwd = new Property(5, String.class, "pwd", false, "PWD");
        public final static Property Funlist = new Property(6, String.class, "funlist", false, "FUNLIST");
        public final static Property Isadmin = new Property(7, int.class, "isadmin", false, "ISADMIN");
    }


    public sysoperatorDao(DaoConfig config) {
        super(config);
    }
    
    public sysoperatorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, so SQLite assigns the row id when oper_id is left null on
        // insert. The column order fixes the offsets and bind indexes below.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSOPERATOR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: oper_id
                "\"OPER_NO\" TEXT," + // 1: oper_no
                "\"OPER_NAME\" TEXT," + // 2: oper_name
                "\"JINJIA_VISIBLE\" INTEGER NOT NULL ," + // 3: jinjia_visible
                "\"STOCK_VISIBLE\" INTEGER NOT NULL ," + // 4: stock_visible
                "\"PWD\" TEXT," + // 5: pwd
                "\"FUNLIST\" TEXT," + // 6: funlist
                "\"ISADMIN\" INTEGER NOT NULL );"); // 7: isadmin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSOPERATOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, sysoperator entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long oper_id = entity.getOper_id();
        if (oper_id != null) {
            // Bind indexes are 1-based, one above the ordinal: oper_no (ordinal 1) binds at 2 and
            // isadmin (ordinal 7) at 8.
            stmt.bindLong(1, oper_id);
        }
 
        String oper_no = entity.getOper_no();
        if (oper_no != null) {
            stmt.bindString(2, oper_no);
        }
 
        String oper_name = entity.getOper_name();
        if (oper_name != null) {
            stmt.bindString(3, oper_name);
        }
        // The int values widen to long for bindLong. There is no null check because a primitive
        // always has a value, and the NOT NULL columns require one.
        stmt.bindLong(4, entity.getJinjia_visible());
        stmt.bindLong(5, entity.getStock_visible());
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(6, pwd);
        }
 
        String funlist = entity.getFunlist();
        if (funlist != null) {
            stmt.bindString(7, funlist);
        }
        stmt.bindLong(8, entity.getIsadmin());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, sysoperator entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long oper_id = entity.getOper_id();
        if (oper_id != null) {
            // This must stay in step with the DatabaseStatement overload above, binding the same
            // fields at the same indexes.
            stmt.bindLong(1, oper_id);
        }
 
        String oper_no = entity.getOper_no();
        if (oper_no != null) {
            stmt.bindString(2, oper_no);
        }
 
        String oper_name = entity.getOper_name();
        if (oper_name != null) {
            stmt.bindString(3, oper_name);
        }
        stmt.bindLong(4, entity.getJinjia_visible());
        stmt.bindLong(5, entity.getStock_visible());
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(6, pwd);
        }
 
        String funlist = entity.getFunlist();
        if (funlist != null) {
            stmt.bindString(7, funlist);
        }
        stmt.bindLong(8, entity.getIsadmin());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public sysoperator readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. The three int columns are read with getInt
        // and no NULL check, relying on the NOT NULL schema.
        sysoperator entity = new sysoperator( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // oper_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // oper_no
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // oper_name
            cursor.getInt(offset + 3), // jinjia_visible
            cursor.getInt(offset + 4), // stock_visible
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pwd
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // funlist
            cursor.getInt(offset + 7) // isadmin
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, sysoperator entity, int offset) {
        entity.setOper_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOper_no(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOper_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // These int columns are read directly, as in the constructor. A NULL here could not be
        // represented in the primitive field.
        entity.setJinjia_visible(cursor.getInt(offset + 3));
        entity.setStock_visible(cursor.getInt(offset + 4));
        entity.setPwd(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFunlist(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsadmin(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(sysoperator entity, long rowId) {
        // The row id returned by the insert equals "_id", so it becomes the entity's oper_id.
        entity.setOper_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(sysoperator entity) {
        if(entity != null) {
            return entity.getOper_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(sysoperator entity) {
        // Unlike getKey, this needs a non-null entity. A null oper_id means the row has not been
        // inserted yet.
        return entity.getOper_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
