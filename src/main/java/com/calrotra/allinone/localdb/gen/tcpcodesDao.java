package com.calrotra.allinone.localdb.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrotra.allinone.localdb.model.tcpcodes;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TCPCODES".
*/
public class tcpcodesDao extends AbstractDao<tcpcodes, Long> {

    /**
     * createTable and dropTable spell "TCPCODES" out literally, so renaming the table here alone
     * leaves them on the old name.
     */
    public static final String TABLENAME = "TCPCODES";

    /**
     * Properties of entity tcpcodes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Ordinals follow the column order of createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Scantime = new Property(2, String.class, "scantime", false, "SCANTIME");
        /**
         * flag is a primitive int, so its column is NOT NULL and it has no unset state distinct
         * from its value.
         */
        public final static Property Flag = new Property(3, int.class, "flag", false, "FLAG");
    }


    public tcpcodesDao(DaoConfig config) {
        super(config);
    }
    
    public tcpcodesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, so SQLite assigns the row id when an insert leaves it
        // NULL. The column order fixes the offsets and bind indexes below.
        db.execSQL("CREATE TABLE " + constraint + "\"TCPCODES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"SCANTIME\" TEXT," + // 2: scantime
                "\"FLAG\" INTEGER NOT NULL );"); // 3: flag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TCPCODES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, tcpcodes entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the ordinal: code (ordinal 1) binds at 2 and
            // flag (ordinal 3) at 4.
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String scantime = entity.getScantime();
        if (scantime != null) {
            stmt.bindString(3, scantime);
        }
        // flag is bound unconditionally because a primitive has no null case, and the NOT NULL
        // column requires a value.
        stmt.bindLong(4, entity.getFlag());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, tcpcodes entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // This must stay in step with the DatabaseStatement overload above, binding the same
            // fields at the same indexes.
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String scantime = entity.getScantime();
        if (scantime != null) {
            stmt.bindString(3, scantime);
        }
        stmt.bindLong(4, entity.getFlag());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 4, the key is
        // read from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public tcpcodes readEntity(Cursor cursor, int offset) {
        // flag at offset + 3 is read without a NULL check, relying on the NOT NULL column.
        tcpcodes entity = new tcpcodes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scantime
            cursor.getInt(offset + 3) // flag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, tcpcodes entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScantime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFlag(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(tcpcodes entity, long rowId) {
        // The row id returned by the insert equals "_id", because that column aliases the row id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(tcpcodes entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(tcpcodes entity) {
        // Unlike getKey, this needs a non-null entity. A null id means the row has not been
        // inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
