package com.calrotra.allinone.localdb.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrotra.allinone.localdb.model.depart;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEPART".
*/
public class departDao extends AbstractDao<depart, Long> {

    public static final String TABLENAME = "DEPART";

    /**
     * Properties of entity depart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Ordinals follow the column order of createTable.
     */
    public static class Properties {
        /**
         * Primary key on "_id", SQLite's rowid alias.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Depart_no = new Property(1, String.class, "depart_no", false, "DEPART_NO");
        public final static Property Depart_name = new Property(2, String.class, "depart_name", false, "DEPART_NAME");
    }


    public departDao(DaoConfig config) {
        super(config);
    }
    
    public departDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEPART\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEPART_NO\" TEXT," + // 1: depart_no
                "\"DEPART_NAME\" TEXT);"); // 2: depart_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPART\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, depart entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Index is ordinal plus one: Depart_name, ordinal 2, binds at 3. A null id leaves _id
        // NULL, so SQLite assigns a fresh rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String depart_no = entity.getDepart_no();
        if (depart_no != null) {
            stmt.bindString(2, depart_no);
        }
 
        String depart_name = entity.getDepart_name();
        if (depart_name != null) {
            stmt.bindString(3, depart_name);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload above; a column change must touch both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, depart entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String depart_no = entity.getDepart_no();
        if (depart_no != null) {
            stmt.bindString(2, depart_no);
        }
 
        String depart_name = entity.getDepart_name();
        if (depart_name != null) {
            stmt.bindString(3, depart_name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public depart readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; NULL columns become null fields.
        depart entity = new depart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // depart_no
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // depart_name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, depart entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDepart_no(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDepart_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(depart entity, long rowId) {
        // Puts the new rowid into the entity, so hasKey is true and a later save updates instead
        // of inserting.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(depart entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(depart entity) {
        // Dereferences entity, so a null entity throws, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
