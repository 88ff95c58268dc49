package com.calrotra.allinone.localdb.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrotra.allinone.localdb.model.sncodes;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SNCODES".
*/
public class sncodesDao extends AbstractDao<sncodes, Long> {

    /**
     * createTable and dropTable spell "SNCODES" out literally, so renaming the table here alone
     * leaves them on the old name.
     */
    public static final String TABLENAME = "SNCODES";

    /**
     * Properties of entity sncodes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Ordinals follow the column order of createTable.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key. It is stored in the "_id" column, not "ID", so
         * queries must use this property rather than the field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Scantime = new Property(3, String.class, "scantime", false, "SCANTIME");
    }


    public sncodesDao(DaoConfig config) {
        super(config);
    }
    
    public sncodesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, so SQLite treats it as the row id and assigns one when an
        // insert leaves it NULL. The column order here fixes the cursor offsets and bind indexes
        // used below.
        db.execSQL("CREATE TABLE " + constraint + "\"SNCODES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"CODE\" TEXT," + // 2: code
                "\"SCANTIME\" TEXT);"); // 3: scantime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SNCODES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, sncodes entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the property ordinal: id (ordinal 0) binds at 1
            // and scantime (ordinal 3) at 4.
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String scantime = entity.getScantime();
        if (scantime != null) {
            stmt.bindString(4, scantime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, sncodes entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // This must stay in step with the DatabaseStatement overload above, binding the same
            // fields at the same indexes.
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String scantime = entity.getScantime();
        if (scantime != null) {
            stmt.bindString(4, scantime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 2, the key is
        // read from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public sncodes readEntity(Cursor cursor, int offset) {
        // Every field is an object type, so each column is checked for NULL first and comes back
        // as null rather than a default value.
        sncodes entity = new sncodes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // scantime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, sncodes entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScantime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(sncodes entity, long rowId) {
        // The row id SQLite returns is the "_id" value, because that column aliases the row id.
        // Storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(sncodes entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(sncodes entity) {
        // Unlike getKey, this needs a non-null entity. A null id means the row has not been
        // inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
