package com.calrotra.allinone.localdb.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrotra.allinone.localdb.model.tdofflinedata;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TDOFFLINEDATA".
*/
public class tdofflinedataDao extends AbstractDao<tdofflinedata, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, which repeat it as a literal
     * rather than reading this constant.
     */
    public static final String TABLENAME = "TDOFFLINEDATA";

    /**
     * Properties of entity tdofflinedata.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Ordinals follow the column order of createTable.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the cursor offsets used by readEntity. The bind indexes in
         * bindValues are ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property User = new Property(3, String.class, "user", false, "USER");
        /**
         * Qty is a primitive int on a NOT NULL column, so it is bound and read without a null
         * check.
         */
        public final static Property Qty = new Property(4, int.class, "qty", false, "QTY");
        public final static Property Scantime = new Property(5, String.class, "scantime", false, "SCANTIME");
    }


    public tdofflinedataDao(DaoConfig config) {
        super(config);
    }
    
    public tdofflinedataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call on an existing table does nothing. With false,
        // SQLite reports an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, so a row inserted with id left unbound
        // gets the next rowid. The column order here fixes every ordinal, bind index and offset
        // below.
        db.execSQL("CREATE TABLE " + constraint + "\"TDOFFLINEDATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"TYPE\" TEXT," + // 2: type
                "\"USER\" TEXT," + // 3: user
                "\"QTY\" INTEGER NOT NULL ," + // 4: qty
                "\"SCANTIME\" TEXT);"); // 5: scantime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TDOFFLINEDATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, tdofflinedata entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 as NULL, which is what lets SQLite assign the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(4, user);
        }
        stmt.bindLong(5, entity.getQty());
 
        // For example, scantime has ordinal 5, so it binds at index 6.
        String scantime = entity.getScantime();
        if (scantime != null) {
            stmt.bindString(6, scantime);
        }
    }

    /**
     * These are the same bindings for the platform statement type. Both overloads must change
     * together, or a row would be stored differently depending on which statement the base class
     * uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, tdofflinedata entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(4, user);
        }
        stmt.bindLong(5, entity.getQty());
 
        String scantime = entity.getScantime();
        if (scantime != null) {
            stmt.bindString(6, scantime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor. The key is at offset + 0,
        // and every read adds to it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public tdofflinedata readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order, which matches the column order.
        tdofflinedata entity = new tdofflinedata( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user
            cursor.getInt(offset + 4), // qty
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // scantime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, tdofflinedata entity, int offset) {
        // Refills an existing instance in place, using the same offsets and null handling as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQty(cursor.getInt(offset + 4));
        entity.setScantime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(tdofflinedata entity, long rowId) {
        // Because _id is the rowid alias, rowId is the key. Storing it lets later updates and
        // deletes find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(tdofflinedata entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(tdofflinedata entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class run updates on existing rows of this table.
        return true;
    }
    
}
