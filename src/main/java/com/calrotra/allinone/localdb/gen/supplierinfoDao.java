package com.calrotra.allinone.localdb.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrotra.allinone.localdb.model.supplierinfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUPPLIERINFO".
*/
public class supplierinfoDao extends AbstractDao<supplierinfo, Void> {

    /**
     * The key type is Void because no column carries the primary-key flag. getKey and hasKey below
     * report no key for any entity.
     */
    public static final String TABLENAME = "SUPPLIERINFO";

    /**
     * Properties of entity supplierinfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Ordinals follow the column order of createTable.
     */
    public static class Properties {
        /**
         * SUPCUST_NO is an ordinary TEXT column with no UNIQUE constraint, so the same supplier
         * number can appear in several rows.
         */
        public final static Property Supcust_no = new Property(0, String.class, "supcust_no", false, "SUPCUST_NO");
        public final static Property Supcust_flag = new Property(1, String.class, "supcust_flag", false, "SUPCUST_FLAG");
        public final static Property Supcust_name = new Property(2, String.class, "supcust_name", false, "SUPCUST_NAME");
        public final static Property Py_str = new Property(3, String.class, "py_str", false, "PY_STR");
        public final static Property Sale_way = new Property(4, String.class, "sale_way", false, "SALE_WAY");
        public final static Property Linkman = new Property(5, String.class, "linkman", false, "LINKMAN");
        public final static Property Address = new Property(6, String.class, "address", false, "ADDRESS");
        public final static Property Tel = new Property(7, String.class, "tel", false, "TEL");
        public final static Property Fax = new Property(8, String.class, "fax", false, "FAX");
        public final static Property Mobile = new Property(9, String.class, "mobile", false, "MOBILE");
        public final static Property Cust_clsno = new Property(10, String.class, "cust_clsno", false, "CUST_CLSNO");
        /**
         * This is a primitive double, so the column is NOT NULL and every entity always carries
         * some discount value.
         */
        public final static Property Discount = new Property(11, double.class, "discount", false, "DISCOUNT");
    }


    public supplierinfoDao(DaoConfig config) {
        super(config);
    }
    
    public supplierinfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No key column is declared. SQLite still keeps a hidden rowid for each row, but nothing
        // in this DAO reads it.
        db.execSQL("CREATE TABLE " + constraint + "\"SUPPLIERINFO\" (" + //
                "\"SUPCUST_NO\" TEXT," + // 0: supcust_no
                "\"SUPCUST_FLAG\" TEXT," + // 1: supcust_flag
                "\"SUPCUST_NAME\" TEXT," + // 2: supcust_name
                "\"PY_STR\" TEXT," + // 3: py_str
                "\"SALE_WAY\" TEXT," + // 4: sale_way
                "\"LINKMAN\" TEXT," + // 5: linkman
                "\"ADDRESS\" TEXT," + // 6: address
                "\"TEL\" TEXT," + // 7: tel
                "\"FAX\" TEXT," + // 8: fax
                "\"MOBILE\" TEXT," + // 9: mobile
                "\"CUST_CLSNO\" TEXT," + // 10: cust_clsno
                "\"DISCOUNT\" REAL NOT NULL );"); // 11: discount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPPLIERINFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, supplierinfo entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        String supcust_no = entity.getSupcust_no();
        if (supcust_no != null) {
            // Bind indexes are 1-based, one above the property ordinal: supcust_no (ordinal 0)
            // binds at 1 and discount (ordinal 11) at 12.
            stmt.bindString(1, supcust_no);
        }
 
        String supcust_flag = entity.getSupcust_flag();
        if (supcust_flag != null) {
            stmt.bindString(2, supcust_flag);
        }
 
        String supcust_name = entity.getSupcust_name();
        if (supcust_name != null) {
            stmt.bindString(3, supcust_name);
        }
 
        String py_str = entity.getPy_str();
        if (py_str != null) {
            stmt.bindString(4, py_str);
        }
 
        String sale_way = entity.getSale_way();
        if (sale_way != null) {
            stmt.bindString(5, sale_way);
        }
 
        String linkman = entity.getLinkman();
        if (linkman != null) {
            stmt.bindString(6, linkman);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(8, tel);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(9, fax);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(10, mobile);
        }
 
        String cust_clsno = entity.getCust_clsno();
        if (cust_clsno != null) {
            stmt.bindString(11, cust_clsno);
        }
        // This is bound unconditionally because a primitive has no null case, and the NOT NULL
        // column would reject a missing value.
        stmt.bindDouble(12, entity.getDiscount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, supplierinfo entity) {
        // Null fields stay unbound, so clear what the last entity left in the statement.
        stmt.clearBindings();
 
        String supcust_no = entity.getSupcust_no();
        if (supcust_no != null) {
            // This must stay in step with the DatabaseStatement overload above, binding the same
            // fields at the same indexes.
            stmt.bindString(1, supcust_no);
        }
 
        String supcust_flag = entity.getSupcust_flag();
        if (supcust_flag != null) {
            stmt.bindString(2, supcust_flag);
        }
 
        String supcust_name = entity.getSupcust_name();
        if (supcust_name != null) {
            stmt.bindString(3, supcust_name);
        }
 
        String py_str = entity.getPy_str();
        if (py_str != null) {
            stmt.bindString(4, py_str);
        }
 
        String sale_way = entity.getSale_way();
        if (sale_way != null) {
            stmt.bindString(5, sale_way);
        }
 
        String linkman = entity.getLinkman();
        if (linkman != null) {
            stmt.bindString(6, linkman);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(8, tel);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(9, fax);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(10, mobile);
        }
 
        String cust_clsno = entity.getCust_clsno();
        if (cust_clsno != null) {
            stmt.bindString(11, cust_clsno);
        }
        // As in the other overload, discount is bound unconditionally at index 12, which is the
        // last column.
        stmt.bindDouble(12, entity.getDiscount());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every row yields a null key.
        return null;
    }    

    @Override
    public supplierinfo readEntity(Cursor cursor, int offset) {
        // The text columns are NULL-checked. Discount at offset + 11 is read directly because the
        // schema declares it NOT NULL.
        supplierinfo entity = new supplierinfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // supcust_no
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // supcust_flag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // supcust_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // py_str
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sale_way
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // linkman
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // address
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tel
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fax
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mobile
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cust_clsno
            cursor.getDouble(offset + 11) // discount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, supplierinfo entity, int offset) {
        entity.setSupcust_no(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSupcust_flag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSupcust_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPy_str(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSale_way(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLinkman(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFax(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMobile(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCust_clsno(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Discount is read without a NULL check, relying on the NOT NULL column as in the
        // constructor above.
        entity.setDiscount(cursor.getDouble(offset + 11));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(supplierinfo entity, long rowId) {
        // No primary key: the row id is not kept.
        return null;
    }
    
    @Override
    public Void getKey(supplierinfo entity) {
        // This is always null, matching the Void key type.
        return null;
    }

    @Override
    public boolean hasKey(supplierinfo entity) {
        // This is always false, so no entity is ever treated as already having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
