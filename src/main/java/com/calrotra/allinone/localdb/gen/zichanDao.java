package com.calrotra.allinone.localdb.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrotra.allinone.localdb.model.zichan;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ZICHAN".
*/
public class zichanDao extends AbstractDao<zichan, Long> {

    /**
     * Must equal the quoted name in createTable and dropTable, which repeat it as a literal.
     */
    public static final String TABLENAME = "ZICHAN";

    /**
     * Properties of entity zichan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Ordinals follow the column order of createTable.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 are the cursor offsets used in readEntity. bindValues uses ordinal plus
         * one as the index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Itemno = new Property(1, String.class, "itemno", false, "ITEMNO");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Owner = new Property(3, String.class, "owner", false, "OWNER");
        public final static Property Barcode = new Property(4, String.class, "barcode", false, "BARCODE");
        /**
         * Flag, Qty and Kucunqty are primitive ints on NOT NULL columns, so none of them can be
         * null in the entity or the table.
         */
        public final static Property Flag = new Property(5, int.class, "flag", false, "FLAG");
        public final static Property Scantime = new Property(6, String.class, "scantime", false, "SCANTIME");
        public final static Property Qty = new Property(7, int.class, "qty", false, "QTY");
        public final static Property Kucunqty = new Property(8, int.class, "kucunqty", false, "KUCUNQTY");
        public final static Property Kuwei = new Property(9, String.class, "kuwei", false, "KUWEI");
    }


    public zichanDao(DaoConfig config) {
        super(config);
    }
    
    public zichanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call on an existing table is a no-op. With false, SQLite
        // raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is the SQLite rowid, so a row inserted with no id gets the next
        // rowid. Reordering columns here means renumbering the properties, binds and reads to
        // match.
        db.execSQL("CREATE TABLE " + constraint + "\"ZICHAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ITEMNO\" TEXT," + // 1: itemno
                "\"NAME\" TEXT," + // 2: name
                "\"OWNER\" TEXT," + // 3: owner
                "\"BARCODE\" TEXT," + // 4: barcode
                "\"FLAG\" INTEGER NOT NULL ," + // 5: flag
                "\"SCANTIME\" TEXT," + // 6: scantime
                "\"QTY\" INTEGER NOT NULL ," + // 7: qty
                "\"KUCUNQTY\" INTEGER NOT NULL ," + // 8: kucunqty
                "\"KUWEI\" TEXT);"); // 9: kuwei
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZICHAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, zichan entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving index 1 unbound for a null id is what lets SQLite assign the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String itemno = entity.getItemno();
        if (itemno != null) {
            stmt.bindString(2, itemno);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(4, owner);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(5, barcode);
        }
        // Int fields are bound unconditionally, so an unset flag is stored as 0.
        stmt.bindLong(6, entity.getFlag());
 
        String scantime = entity.getScantime();
        if (scantime != null) {
            stmt.bindString(7, scantime);
        }
        stmt.bindLong(8, entity.getQty());
        stmt.bindLong(9, entity.getKucunqty());
 
        // For example, kuwei has ordinal 9, so it binds at index 10, the last placeholder.
        String kuwei = entity.getKuwei();
        if (kuwei != null) {
            stmt.bindString(10, kuwei);
        }
    }

    /**
     * These are the same bindings for the platform statement type. Keep both overloads identical
     * when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, zichan entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String itemno = entity.getItemno();
        if (itemno != null) {
            stmt.bindString(2, itemno);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(4, owner);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(5, barcode);
        }
        stmt.bindLong(6, entity.getFlag());
 
        String scantime = entity.getScantime();
        if (scantime != null) {
            stmt.bindString(7, scantime);
        }
        stmt.bindLong(8, entity.getQty());
        stmt.bindLong(9, entity.getKucunqty());
 
        String kuwei = entity.getKuwei();
        if (kuwei != null) {
            stmt.bindString(10, kuwei);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor. The key is read at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public zichan readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column order.
        // For example, barcode is at offset + 4 and flag at offset + 5.
        zichan entity = new zichan( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemno
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // owner
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // barcode
            cursor.getInt(offset + 5), // flag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // scantime
            cursor.getInt(offset + 7), // qty
            cursor.getInt(offset + 8), // kucunqty
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // kuwei
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, zichan entity, int offset) {
        // Refills an existing instance with the same offsets and null handling as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemno(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOwner(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBarcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFlag(cursor.getInt(offset + 5));
        entity.setScantime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQty(cursor.getInt(offset + 7));
        entity.setKucunqty(cursor.getInt(offset + 8));
        entity.setKuwei(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(zichan entity, long rowId) {
        // Because _id is the rowid alias, rowId is the key. Storing it lets later updates and
        // deletes address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(zichan entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(zichan entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class run updates on existing rows.
        return true;
    }
    
}
