package com.calrotra.allinone.localdb.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrotra.allinone.localdb.model.priceflowdetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PRICEFLOWDETAIL".
*/
public class priceflowdetailDao extends AbstractDao<priceflowdetail, Long> {

    public static final String TABLENAME = "PRICEFLOWDETAIL";

    /**
     * Properties of entity priceflowdetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Ordinals follow the column order of createTable.
     */
    public static class Properties {
        /**
         * The only property: rows carry nothing but their rowid key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public priceflowdetailDao(DaoConfig config) {
        super(config);
    }
    
    public priceflowdetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRICEFLOWDETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICEFLOWDETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, priceflowdetail entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // The only bind. With a null id the insert stores a row holding only a fresh rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload above; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, priceflowdetail entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public priceflowdetail readEntity(Cursor cursor, int offset) {
        // The id column is the whole entity; NULL there becomes a null id.
        priceflowdetail entity = new priceflowdetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, priceflowdetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(priceflowdetail entity, long rowId) {
        // Stores the rowid SQLite assigned, so hasKey becomes true and a later save updates this
        // row instead of inserting.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(priceflowdetail entity) {
        // A null entity gives a null key, not an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(priceflowdetail entity) {
        // Throws on a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
