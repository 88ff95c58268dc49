/*
 * Maps the billindex entity to the four-column BILLINDEX table. Properties fixes each column's
 * position and name. bindValues writes an entity's fields into a prepared insert or update
 * statement, and readEntity rebuilds an entity from a cursor row starting at a given offset. The
 * key is the row id, which updateKeyAfterInsert copies back onto the entity after an insert.
 * createTable and dropTable are the steps DaoMaster calls for this table.
 */
package com.calrotra.allinone.localdb.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrotra.allinone.localdb.model.billindex;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BILLINDEX".
*/
public class billindexDao extends AbstractDao<billindex, Long> {

    public static final String TABLENAME = "BILLINDEX";

    /**
     * Properties of entity billindex.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each property must match the column order in createTable: binds use
         * ordinal plus one and reads use offset plus ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Billtype = new Property(1, String.class, "billtype", false, "BILLTYPE");
        public final static Property Datastr = new Property(2, String.class, "datastr", false, "DATASTR");
        /**
         * maxIndex is a primitive int and its column is NOT NULL, so an unset value is stored as
         * 0.
         */
        public final static Property MaxIndex = new Property(3, int.class, "maxIndex", false, "MAX_INDEX");
    }


    public billindexDao(DaoConfig config) {
        super(config);
    }
    
    public billindexDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, true yields CREATE TABLE IF NOT EXISTS "BILLINDEX" (...), and false yields
        // the plain form, which fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so a row inserted with a NULL
        // id gets the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"BILLINDEX\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BILLTYPE\" TEXT," + // 1: billtype
                "\"DATASTR\" TEXT," + // 2: datastr
                "\"MAX_INDEX\" INTEGER NOT NULL );"); // 3: maxIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BILLINDEX\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, billindex entity) {
        // Statements are reused across entities and a null field is written by leaving its slot
        // unbound, which SQLite reads as NULL; without clearing, the previous entity's value would
        // remain in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and becomes NULL, so SQLite assigns a fresh rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billtype = entity.getBilltype();
        if (billtype != null) {
            stmt.bindString(2, billtype);
        }
 
        String datastr = entity.getDatastr();
        if (datastr != null) {
            stmt.bindString(3, datastr);
        }
        // Bind indices start at 1, so column 3 (maxIndex) is slot 4; as a primitive it is always
        // bound.
        stmt.bindLong(4, entity.getMaxIndex());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, billindex entity) {
        // Mirrors the method above for the platform statement type; both must change together when
        // columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billtype = entity.getBilltype();
        if (billtype != null) {
            stmt.bindString(2, billtype);
        }
 
        String datastr = entity.getDatastr();
        if (datastr != null) {
            stmt.bindString(3, datastr);
        }
        stmt.bindLong(4, entity.getMaxIndex());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the same reader work on a cursor whose columns for this table start later,
        // as in a joined query; with offset 0 the id is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public billindex readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order in Properties and must match the order of the entity's
        // constructor parameters.
        billindex entity = new billindex( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // billtype
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // datastr
            cursor.getInt(offset + 3) // maxIndex
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, billindex entity, int offset) {
        // Overwrites an existing instance in place instead of creating one, as used when
        // refreshing an entity already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBilltype(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDatastr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMaxIndex(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(billindex entity, long rowId) {
        // Because _id aliases rowid, the returned rowId is the primary key; storing it lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(billindex entity) {
        // A null entity yields a null key here, whereas hasKey reads the id directly and so throws
        // on a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(billindex entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // True permits update operations on billindex rows through this DAO.
        return true;
    }
    
}
