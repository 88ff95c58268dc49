/*
 * Maps exibitionorder objects to and from the 20-column EXIBITIONORDER table through greenDAO's
 * AbstractDao, with no primary-key type. The static createTable and dropTable methods manage the
 * schema. On writes, both bindValues variants copy entity fields into statement parameters 1 to
 * 20. On reads, the two readEntity methods take cursor columns offset+0 to offset+19 back into
 * objects. The column order must stay identical across Properties, the CREATE TABLE text, both
 * binders and both readers, because every step addresses columns by position rather than by name.
 * The key methods all return null or false, so the framework gets no entity key from this class.
 */
package com.calrotra.allinone.localdb.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrotra.allinone.localdb.model.exibitionorder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "EXIBITIONORDER".
*/
public class exibitionorderDao extends AbstractDao<exibitionorder, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable, since the SQL repeats it
     * as a literal rather than using this constant.
     */
    public static final String TABLENAME = "EXIBITIONORDER";

    /**
     * Properties of entity exibitionorder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal and the fourth is greenDAO's
         * primary-key flag, which is false on every property here; ordinal i is read from cursor
         * column offset+i and bound to statement parameter i+1.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property ExhibitionId = new Property(2, int.class, "exhibitionId", false, "EXHIBITION_ID");
        public final static Property OrderNo = new Property(3, String.class, "orderNo", false, "ORDER_NO");
        public final static Property RegType = new Property(4, String.class, "regType", false, "REG_TYPE");
        public final static Property Fullname = new Property(5, String.class, "fullname", false, "FULLNAME");
        public final static Property IdCardNo = new Property(6, String.class, "idCardNo", false, "ID_CARD_NO");
        public final static Property IdCardType = new Property(7, String.class, "idCardType", false, "ID_CARD_TYPE");
        public final static Property Mobile = new Property(8, String.class, "mobile", false, "MOBILE");
        public final static Property Company = new Property(9, String.class, "company", false, "COMPANY");
        public final static Property Position = new Property(10, String.class, "position", false, "POSITION");
        public final static Property ProvinceId = new Property(11, int.class, "provinceId", false, "PROVINCE_ID");
        public final static Property CityId = new Property(12, int.class, "cityId", false, "CITY_ID");
        public final static Property DistrictId = new Property(13, int.class, "districtId", false, "DISTRICT_ID");
        public final static Property Emai = new Property(14, String.class, "emai", false, "EMAI");
        public final static Property ConfirmStatus = new Property(15, int.class, "confirmStatus", false, "CONFIRM_STATUS");
        public final static Property Status = new Property(16, int.class, "status", false, "STATUS");
        public final static Property CreatedAt = new Property(17, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdateAt = new Property(18, String.class, "updateAt", false, "UPDATE_AT");
        public final static Property Barcode = new Property(19, String.class, "barcode", false, "BARCODE");
    }


    /**
     * Builds the DAO without a session; the framework supplies the config holding the database and
     * statements.
     */
    public exibitionorderDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above but also ties the DAO to a session.
     */
    public exibitionorderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and all four indexes, so calling with true on an
        // existing schema succeeds without error instead of failing on the first existing object.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every int field becomes INTEGER NOT NULL and every String field becomes nullable TEXT,
        // matching the primitive and reference types in Properties; no PRIMARY KEY clause is
        // declared.
        db.execSQL("CREATE TABLE " + constraint + "\"EXIBITIONORDER\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"EXHIBITION_ID\" INTEGER NOT NULL ," + // 2: exhibitionId
                "\"ORDER_NO\" TEXT," + // 3: orderNo
                "\"REG_TYPE\" TEXT," + // 4: regType
                "\"FULLNAME\" TEXT," + // 5: fullname
                "\"ID_CARD_NO\" TEXT," + // 6: idCardNo
                "\"ID_CARD_TYPE\" TEXT," + // 7: idCardType
                "\"MOBILE\" TEXT," + // 8: mobile
                "\"COMPANY\" TEXT," + // 9: company
                "\"POSITION\" TEXT," + // 10: position
                "\"PROVINCE_ID\" INTEGER NOT NULL ," + // 11: provinceId
                "\"CITY_ID\" INTEGER NOT NULL ," + // 12: cityId
                "\"DISTRICT_ID\" INTEGER NOT NULL ," + // 13: districtId
                "\"EMAI\" TEXT," + // 14: emai
                "\"CONFIRM_STATUS\" INTEGER NOT NULL ," + // 15: confirmStatus
                "\"STATUS\" INTEGER NOT NULL ," + // 16: status
                "\"CREATED_AT\" TEXT," + // 17: createdAt
                "\"UPDATE_AT\" TEXT," + // 18: updateAt
                "\"BARCODE\" TEXT);"); // 19: barcode
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_EXIBITIONORDER_ORDER_NO ON \"EXIBITIONORDER\"" +
                " (\"ORDER_NO\" ASC);");
        // The ORDER_NO index above is unique, so inserting a second row with the same non-null
        // order number fails, while SQLite lets any number of rows hold NULL there; this
        // ID_CARD_NO index and the BARCODE one allow duplicates.
        db.execSQL("CREATE INDEX " + constraint + "IDX_EXIBITIONORDER_ID_CARD_NO ON \"EXIBITIONORDER\"" +
                " (\"ID_CARD_NO\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_EXIBITIONORDER_BARCODE ON \"EXIBITIONORDER\"" +
                " (\"BARCODE\" ASC);");
        // This unique index makes ID act as a unique identifier even though the table has no
        // primary key; an insert reusing an existing id fails with a constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_EXIBITIONORDER_ID ON \"EXIBITIONORDER\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the table's indexes together with the table, so no separate index drops
        // are needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXIBITIONORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, exibitionorder entity) {
        // Bindings are cleared first because the statement may be reused and null strings are
        // skipped below; without this, a null field would silently keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
        // Statement parameters are 1-based, so each one is the Property ordinal plus one; for
        // example, barcode has ordinal 19 and goes to parameter 20.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getExhibitionId());
 
        // A null string is left unbound, so after clearBindings the column is written as SQL NULL.
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(4, orderNo);
        }
 
        String regType = entity.getRegType();
        if (regType != null) {
            stmt.bindString(5, regType);
        }
 
        String fullname = entity.getFullname();
        if (fullname != null) {
            stmt.bindString(6, fullname);
        }
 
        String idCardNo = entity.getIdCardNo();
        if (idCardNo != null) {
            stmt.bindString(7, idCardNo);
        }
 
        String idCardType = entity.getIdCardType();
        if (idCardType != null) {
            stmt.bindString(8, idCardType);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(10, company);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(11, position);
        }
        // Int fields are bound unconditionally, since primitives cannot be null and their columns
        // are NOT NULL.
        stmt.bindLong(12, entity.getProvinceId());
        stmt.bindLong(13, entity.getCityId());
        stmt.bindLong(14, entity.getDistrictId());
 
        String emai = entity.getEmai();
        if (emai != null) {
            stmt.bindString(15, emai);
        }
        stmt.bindLong(16, entity.getConfirmStatus());
        stmt.bindLong(17, entity.getStatus());
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(18, createdAt);
        }
 
        String updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindString(19, updateAt);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(20, barcode);
        }
    }

    /**
     * Does the same binding as the Database-statement version, but for a raw Android
     * SQLiteStatement; any column change must be made in both methods identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, exibitionorder entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getExhibitionId());
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(4, orderNo);
        }
 
        String regType = entity.getRegType();
        if (regType != null) {
            stmt.bindString(5, regType);
        }
 
        String fullname = entity.getFullname();
        if (fullname != null) {
            stmt.bindString(6, fullname);
        }
 
        String idCardNo = entity.getIdCardNo();
        if (idCardNo != null) {
            stmt.bindString(7, idCardNo);
        }
 
        String idCardType = entity.getIdCardType();
        if (idCardType != null) {
            stmt.bindString(8, idCardType);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(10, company);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(11, position);
        }
        stmt.bindLong(12, entity.getProvinceId());
        stmt.bindLong(13, entity.getCityId());
        stmt.bindLong(14, entity.getDistrictId());
 
        String emai = entity.getEmai();
        if (emai != null) {
            stmt.bindString(15, emai);
        }
        stmt.bindLong(16, entity.getConfirmStatus());
        stmt.bindLong(17, entity.getStatus());
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(18, createdAt);
        }
 
        String updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindString(19, updateAt);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(20, barcode);
        }
    }

    /**
     * With a Void key type there is nothing to read, so null is returned for every row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public exibitionorder readEntity(Cursor cursor, int offset) {
        // Column offset+i holds Property ordinal i, and offset lets the entity's columns start
        // partway into a wider result row. Text columns are tested with isNull so SQL NULL becomes
        // Java null rather than being passed to getString. Integer columns are read directly
        // because the schema forbids NULL in them.
        exibitionorder entity = new exibitionorder( //
            cursor.getInt(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // exhibitionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orderNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // regType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fullname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // idCardNo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // idCardType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobile
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // company
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // position
            cursor.getInt(offset + 11), // provinceId
            cursor.getInt(offset + 12), // cityId
            cursor.getInt(offset + 13), // districtId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // emai
            cursor.getInt(offset + 15), // confirmStatus
            cursor.getInt(offset + 16), // status
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // createdAt
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // updateAt
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // barcode
        );
        // A new object is returned on each call; this overload never reuses or caches an instance.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, exibitionorder entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column positions
        // and NULL handling as the constructing readEntity.
        entity.setId(cursor.getInt(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setExhibitionId(cursor.getInt(offset + 2));
        entity.setOrderNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFullname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdCardNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIdCardType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCompany(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPosition(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProvinceId(cursor.getInt(offset + 11));
        entity.setCityId(cursor.getInt(offset + 12));
        entity.setDistrictId(cursor.getInt(offset + 13));
        entity.setEmai(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setConfirmStatus(cursor.getInt(offset + 15));
        entity.setStatus(cursor.getInt(offset + 16));
        entity.setCreatedAt(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUpdateAt(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBarcode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /**
     * The row id SQLite assigns on insert is discarded and the entity is left unchanged, because
     * there is no key field to store it in.
     */
    @Override
    protected final Void updateKeyAfterInsert(exibitionorder entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Null is returned for any entity, so no key-based identity lookup can locate one.
     */
    @Override
    public Void getKey(exibitionorder entity) {
        return null;
    }

    /**
     * Reports every entity as keyless, whatever its field values, including its id.
     */
    @Override
    public boolean hasKey(exibitionorder entity) {
        return false;
    }

    /**
     * Declares that instances may be changed in place, which the setter-based readEntity overload
     * depends on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
