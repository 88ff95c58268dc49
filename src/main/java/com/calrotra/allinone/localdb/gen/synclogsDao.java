package com.calrotra.allinone.localdb.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrotra.allinone.localdb.model.synclogs;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SYNCLOGS".
*/
public class synclogsDao extends AbstractDao<synclogs, Long> {

    /**
     * createTable and dropTable spell "SYNCLOGS" out literally, so renaming the table here alone
     * leaves them on the old name.
     */
    public static final String TABLENAME = "SYNCLOGS";

    /**
     * Properties of entity synclogs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Ordinals follow the column order of createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * "TABLE" is an SQL keyword. createTable double-quotes it, and any hand-written SQL naming
         * this column must quote it too.
         */
        public final static Property Table = new Property(1, String.class, "table", false, "TABLE");
        /**
         * This is Long rather than long, so MAXID is nullable and an unset value is stored and
         * read back as null.
         */
        public final static Property Maxid = new Property(2, Long.class, "maxid", false, "MAXID");
        public final static Property Itemno = new Property(3, String.class, "itemno", false, "ITEMNO");
        public final static Property Lasttime = new Property(4, String.class, "lasttime", false, "LASTTIME");
    }


    public synclogsDao(DaoConfig config) {
        super(config);
    }
    
    public synclogsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, so SQLite assigns the row id when an insert leaves it
        // NULL. The column order fixes the offsets and bind indexes below.
        db.execSQL("CREATE TABLE " + constraint + "\"SYNCLOGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TABLE\" TEXT," + // 1: table
                "\"MAXID\" INTEGER," + // 2: maxid
                "\"ITEMNO\" TEXT," + // 3: itemno
                "\"LASTTIME\" TEXT);"); // 4: lasttime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYNCLOGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, synclogs entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the ordinal: id (ordinal 0) binds at 1 and
            // lasttime (ordinal 4) at 5.
            stmt.bindLong(1, id);
        }
 
        String table = entity.getTable();
        if (table != null) {
            stmt.bindString(2, table);
        }
 
        Long maxid = entity.getMaxid();
        if (maxid != null) {
            // maxid is bound only when set; otherwise it stays NULL in the row rather than
            // becoming 0.
            stmt.bindLong(3, maxid);
        }
 
        String itemno = entity.getItemno();
        if (itemno != null) {
            stmt.bindString(4, itemno);
        }
 
        String lasttime = entity.getLasttime();
        if (lasttime != null) {
            stmt.bindString(5, lasttime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, synclogs entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // This must stay in step with the DatabaseStatement overload above, binding the same
            // fields at the same indexes.
            stmt.bindLong(1, id);
        }
 
        String table = entity.getTable();
        if (table != null) {
            stmt.bindString(2, table);
        }
 
        Long maxid = entity.getMaxid();
        if (maxid != null) {
            stmt.bindLong(3, maxid);
        }
 
        String itemno = entity.getItemno();
        if (itemno != null) {
            stmt.bindString(4, itemno);
        }
 
        String lasttime = entity.getLasttime();
        if (lasttime != null) {
            stmt.bindString(5, lasttime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 3, the key is
        // read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public synclogs readEntity(Cursor cursor, int offset) {
        // maxid is NULL-checked like the text columns because getLong returns a primitive and
        // cannot signal NULL.
        synclogs entity = new synclogs( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // table
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // maxid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // itemno
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // lasttime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, synclogs entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTable(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMaxid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setItemno(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLasttime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(synclogs entity, long rowId) {
        // The row id returned by the insert equals "_id", because that column aliases the row id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(synclogs entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(synclogs entity) {
        // Unlike getKey, this needs a non-null entity. A null id means the row has not been
        // inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
