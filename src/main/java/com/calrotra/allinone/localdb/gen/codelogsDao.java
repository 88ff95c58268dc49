package com.calrotra.allinone.localdb.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrotra.allinone.localdb.model.codelogs;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CODELOGS".
*/
public class codelogsDao extends AbstractDao<codelogs, Long> {

    public static final String TABLENAME = "CODELOGS";

    /**
     * Properties of entity codelogs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Ordinals follow the column order of createTable.
     */
    public static class Properties {
        /**
         * Primary key on "_id", the rowid alias; a null id lets SQLite pick one on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Order = new Property(1, String.class, "order", false, "ORDER");
        public final static Property Originalcode = new Property(2, String.class, "originalcode", false, "ORIGINALCODE");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        public final static Property Scantime = new Property(4, String.class, "scantime", false, "SCANTIME");
        /**
         * The only primitive property, matching the NOT NULL ISOK column.
         */
        public final static Property Isok = new Property(5, int.class, "isok", false, "ISOK");
    }


    public codelogsDao(DaoConfig config) {
        super(config);
    }
    
    public codelogsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Names are double-quoted because ORDER is an SQL keyword; raw queries must quote it as
        // well.
        db.execSQL("CREATE TABLE " + constraint + "\"CODELOGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER\" TEXT," + // 1: order
                "\"ORIGINALCODE\" TEXT," + // 2: originalcode
                "\"CODE\" TEXT," + // 3: code
                "\"SCANTIME\" TEXT," + // 4: scantime
                "\"ISOK\" INTEGER NOT NULL );"); // 5: isok
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CODELOGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, codelogs entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Index is the Property ordinal plus one: Code, ordinal 3, binds at 4. A null id leaves
        // _id NULL, so the insert gets a new rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(2, order);
        }
 
        String originalcode = entity.getOriginalcode();
        if (originalcode != null) {
            stmt.bindString(3, originalcode);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        String scantime = entity.getScantime();
        if (scantime != null) {
            stmt.bindString(5, scantime);
        }
        // Always bound; isok is an int and its column is NOT NULL.
        stmt.bindLong(6, entity.getIsok());
    }

    /**
     * Mirrors the DatabaseStatement overload above; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, codelogs entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(2, order);
        }
 
        String originalcode = entity.getOriginalcode();
        if (originalcode != null) {
            stmt.bindString(3, originalcode);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        String scantime = entity.getScantime();
        if (scantime != null) {
            stmt.bindString(5, scantime);
        }
        stmt.bindLong(6, entity.getIsok());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public codelogs readEntity(Cursor cursor, int offset) {
        // Argument order must match column order; isok alone is read without a null check, as its
        // column cannot hold NULL.
        codelogs entity = new codelogs( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // order
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // originalcode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scantime
            cursor.getInt(offset + 5) // isok
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, codelogs entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrder(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOriginalcode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScantime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsok(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(codelogs entity, long rowId) {
        // Stores the new rowid in the entity so later saves update this row rather than insert
        // again.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(codelogs entity) {
        // Null entity gives a null key, not an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(codelogs entity) {
        // Throws on a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
