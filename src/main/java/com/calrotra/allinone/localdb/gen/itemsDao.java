/*
 * Maps the items entity to the SQLite table ITEMS for the greenDAO framework, so that AbstractDao
 * can insert, load, refresh, update and delete rows without reflection. createTable and dropTable
 * build and remove the schema. The two bindValues overloads copy an entity's 32 fields into a
 * prepared statement by position. readKey and the two readEntity overloads copy one cursor row
 * back into an entity. One column order ties all of these together: each Properties ordinal n is
 * bind index n + 1 and cursor column offset + n, so adding, removing or reordering a field means
 * changing every method here in the same way.
 */
package com.calrotra.allinone.localdb.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrotra.allinone.localdb.model.items;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ITEMS".
*/
public class itemsDao extends AbstractDao<items, Long> {

    /**
     * The table name also appears as a literal inside the createTable, index and dropTable SQL
     * strings rather than through this constant, so renaming the table means changing all of those
     * strings too.
     */
    public static final String TABLENAME = "ITEMS";

    /**
     * Properties of entity items.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, a primary-key flag and
         * the column name. Item_id is the only one flagged as the key, and it maps to the column
         * "_id" rather than ITEM_ID. The ordinal is the position that every bind and read below
         * relies on.
         */
        public final static Property Item_id = new Property(0, Long.class, "item_id", true, "_id");
        public final static Property Sup_no = new Property(1, String.class, "sup_no", false, "SUP_NO");
        public final static Property Supplier = new Property(2, String.class, "supplier", false, "SUPPLIER");
        public final static Property Item_no = new Property(3, String.class, "item_no", false, "ITEM_NO");
        public final static Property Item_subno = new Property(4, String.class, "item_subno", false, "ITEM_SUBNO");
        public final static Property Item_name = new Property(5, String.class, "item_name", false, "ITEM_NAME");
        public final static Property Item_clsno = new Property(6, String.class, "item_clsno", false, "ITEM_CLSNO");
        public final static Property Item_size = new Property(7, String.class, "item_size", false, "ITEM_SIZE");
        public final static Property Unit_no = new Property(8, String.class, "unit_no", false, "UNIT_NO");
        public final static Property Depcode = new Property(9, String.class, "depcode", false, "DEPCODE");
        /**
         * The prices, rates and specs from ordinal 10 to 24 use the boxed Double type, so a
         * missing value stays null in the entity and NULL in the column.
         */
        public final static Property Price = new Property(10, Double.class, "price", false, "PRICE");
        public final static Property Base_price = new Property(11, Double.class, "base_price", false, "BASE_PRICE");
        public final static Property Sale_price = new Property(12, Double.class, "sale_price", false, "SALE_PRICE");
        public final static Property Vip_price = new Property(13, Double.class, "vip_price", false, "VIP_PRICE");
        public final static Property Pf_price = new Property(14, Double.class, "pf_price", false, "PF_PRICE");
        public final static Property Scheme_price = new Property(15, Double.class, "scheme_price", false, "SCHEME_PRICE");
        public final static Property Cost_price = new Property(16, Double.class, "cost_price", false, "COST_PRICE");
        public final static Property Base_price1 = new Property(17, Double.class, "base_price1", false, "BASE_PRICE1");
        public final static Property Base_price2 = new Property(18, Double.class, "base_price2", false, "BASE_PRICE2");
        public final static Property Base_price3 = new Property(19, Double.class, "base_price3", false, "BASE_PRICE3");
        public final static Property Base_price4 = new Property(20, Double.class, "base_price4", false, "BASE_PRICE4");
        public final static Property Purchase_rate = new Property(21, Double.class, "purchase_rate", false, "PURCHASE_RATE");
        public final static Property Sale_rate = new Property(22, Double.class, "sale_rate", false, "SALE_RATE");
        public final static Property Purchase_spec = new Property(23, Double.class, "purchase_spec", false, "PURCHASE_SPEC");
        public final static Property Sale_spec = new Property(24, Double.class, "sale_spec", false, "SALE_SPEC");
        public final static Property Itemtype = new Property(25, String.class, "itemtype", false, "ITEMTYPE");
        public final static Property Sale_way = new Property(26, String.class, "sale_way", false, "SALE_WAY");
        /**
         * Validdays, Unitfactor and Netjprice use primitive double.class. This matches the NOT
         * NULL columns and the fact that the code below binds and reads them with no null check.
         */
        public final static Property Validdays = new Property(27, double.class, "validdays", false, "VALIDDAYS");
        public final static Property Unitfactor = new Property(28, double.class, "unitfactor", false, "UNITFACTOR");
        /**
         * Stock is stored as text even though it sits among numeric fields, so it is read and
         * written with getString/bindString.
         */
        public final static Property Stock = new Property(29, String.class, "stock", false, "STOCK");
        public final static Property Netjprice = new Property(30, double.class, "netjprice", false, "NETJPRICE");
        public final static Property Prodarea = new Property(31, String.class, "prodarea", false, "PRODAREA");
    }


    /**
     * This constructor takes only the table configuration and no DaoSession.
     */
    public itemsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor also receives the owning DaoSession and passes it on to AbstractDao.
     */
    public itemsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index statements, so calling with
        // ifNotExists true can be repeated on an existing database without failing on either
        // statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY becomes SQLite's rowid alias, so inserting a row with a NULL
        // id gets a new id assigned automatically. The unique index created next makes each
        // (ITEM_NO, SUP_NO) pair unique, and a second plain insert of the same pair fails with a
        // constraint error. SQLite treats NULLs as distinct in a unique index, so rows where
        // either column is NULL never conflict with each other.
        db.execSQL("CREATE TABLE " + constraint + "\"ITEMS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: item_id
                "\"SUP_NO\" TEXT," + // 1: sup_no
                "\"SUPPLIER\" TEXT," + // 2: supplier
                "\"ITEM_NO\" TEXT," + // 3: item_no
                "\"ITEM_SUBNO\" TEXT," + // 4: item_subno
                "\"ITEM_NAME\" TEXT," + // 5: item_name
                "\"ITEM_CLSNO\" TEXT," + // 6: item_clsno
                "\"ITEM_SIZE\" TEXT," + // 7: item_size
                "\"UNIT_NO\" TEXT," + // 8: unit_no
                "\"DEPCODE\" TEXT," + // 9: depcode
                "\"PRICE\" REAL," + // 10: price
                "\"BASE_PRICE\" REAL," + // 11: base_price
                "\"SALE_PRICE\" REAL," + // 12: sale_price
                "\"VIP_PRICE\" REAL," + // 13: vip_price
                "\"PF_PRICE\" REAL," + // 14: pf_price
                "\"SCHEME_PRICE\" REAL," + // 15: scheme_price
                "\"COST_PRICE\" REAL," + // 16: cost_price
                "\"BASE_PRICE1\" REAL," + // 17: base_price1
                "\"BASE_PRICE2\" REAL," + // 18: base_price2
                "\"BASE_PRICE3\" REAL," + // 19: base_price3
                "\"BASE_PRICE4\" REAL," + // 20: base_price4
                "\"PURCHASE_RATE\" REAL," + // 21: purchase_rate
                "\"SALE_RATE\" REAL," + // 22: sale_rate
                "\"PURCHASE_SPEC\" REAL," + // 23: purchase_spec
                "\"SALE_SPEC\" REAL," + // 24: sale_spec
                "\"ITEMTYPE\" TEXT," + // 25: itemtype
                "\"SALE_WAY\" TEXT," + // 26: sale_way
                "\"VALIDDAYS\" REAL NOT NULL ," + // 27: validdays
                "\"UNITFACTOR\" REAL NOT NULL ," + // 28: unitfactor
                "\"STOCK\" TEXT," + // 29: stock
                "\"NETJPRICE\" REAL NOT NULL ," + // 30: netjprice
                "\"PRODAREA\" TEXT);"); // 31: prodarea
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ITEMS_ITEM_NO_SUP_NO ON \"ITEMS\"" +
                " (\"ITEM_NO\" ASC,\"SUP_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails if the table is absent. Dropping the table in
        // SQLite also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEMS\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into a statement whose parameters follow Properties order. The bind index
     * is the ordinal plus one, so sup_no at ordinal 1 goes to parameter 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, items entity) {
        // Statements may be reused from one entity to the next, and null fields below are skipped
        // rather than bound. Clearing first makes every skipped parameter NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so SQLite assigns the rowid on insert.
        // updateKeyAfterInsert then copies that rowid back into the entity.
        Long item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindLong(1, item_id);
        }
 
        String sup_no = entity.getSup_no();
        if (sup_no != null) {
            stmt.bindString(2, sup_no);
        }
 
        String supplier = entity.getSupplier();
        if (supplier != null) {
            stmt.bindString(3, supplier);
        }
 
        String item_no = entity.getItem_no();
        if (item_no != null) {
            stmt.bindString(4, item_no);
        }
 
        String item_subno = entity.getItem_subno();
        if (item_subno != null) {
            stmt.bindString(5, item_subno);
        }
 
        String item_name = entity.getItem_name();
        if (item_name != null) {
            stmt.bindString(6, item_name);
        }
 
        String item_clsno = entity.getItem_clsno();
        if (item_clsno != null) {
            stmt.bindString(7, item_clsno);
        }
 
        String item_size = entity.getItem_size();
        if (item_size != null) {
            stmt.bindString(8, item_size);
        }
 
        String unit_no = entity.getUnit_no();
        if (unit_no != null) {
            stmt.bindString(9, unit_no);
        }
 
        String depcode = entity.getDepcode();
        if (depcode != null) {
            stmt.bindString(10, depcode);
        }
 
        // The Double is unboxed into bindDouble only after the null check, so a null price never
        // throws. It stays as a NULL parameter instead.
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(11, price);
        }
 
        Double base_price = entity.getBase_price();
        if (base_price != null) {
            stmt.bindDouble(12, base_price);
        }
 
        Double sale_price = entity.getSale_price();
        if (sale_price != null) {
            stmt.bindDouble(13, sale_price);
        }
 
        Double vip_price = entity.getVip_price();
        if (vip_price != null) {
            stmt.bindDouble(14, vip_price);
        }
 
        Double pf_price = entity.getPf_price();
        if (pf_price != null) {
            stmt.bindDouble(15, pf_price);
        }
 
        Double scheme_price = entity.getScheme_price();
        if (scheme_price != null) {
            stmt.bindDouble(16, scheme_price);
        }
 
        Double cost_price = entity.getCost_price();
        if (cost_price != null) {
            stmt.bindDouble(17, cost_price);
        }
 
        Double base_price1 = entity.getBase_price1();
        if (base_price1 != null) {
            stmt.bindDouble(18, base_price1);
        }
 
        Double base_price2 = entity.getBase_price2();
        if (base_price2 != null) {
            stmt.bindDouble(19, base_price2);
        }
 
        Double base_price3 = entity.getBase_price3();
        if (base_price3 != null) {
            stmt.bindDouble(20, base_price3);
        }
 
        Double base_price4 = entity.getBase_price4();
        if (base_price4 != null) {
            stmt.bindDouble(21, base_price4);
        }
 
        Double purchase_rate = entity.getPurchase_rate();
        if (purchase_rate != null) {
            stmt.bindDouble(22, purchase_rate);
        }
 
        Double sale_rate = entity.getSale_rate();
        if (sale_rate != null) {
            stmt.bindDouble(23, sale_rate);
        }
 
        Double purchase_spec = entity.getPurchase_spec();
        if (purchase_spec != null) {
            stmt.bindDouble(24, purchase_spec);
        }
 
        Double sale_spec = entity.getSale_spec();
        if (sale_spec != null) {
            stmt.bindDouble(25, sale_spec);
        }
 
        String itemtype = entity.getItemtype();
        if (itemtype != null) {
            stmt.bindString(26, itemtype);
        }
 
        String sale_way = entity.getSale_way();
        if (sale_way != null) {
            stmt.bindString(27, sale_way);
        }
        // These primitive getters always return a number, so parameters 28 and 29 are always
        // bound. An unset value is stored as 0.0 and never as NULL, which keeps the NOT NULL
        // columns satisfied.
        stmt.bindDouble(28, entity.getValiddays());
        stmt.bindDouble(29, entity.getUnitfactor());
 
        String stock = entity.getStock();
        if (stock != null) {
            stmt.bindString(30, stock);
        }
        // netjprice sits between stock (index 30) and prodarea (index 32), which is why it takes
        // index 31 here.
        stmt.bindDouble(31, entity.getNetjprice());
 
        String prodarea = entity.getProdarea();
        if (prodarea != null) {
            // prodarea at ordinal 31 is the last column, so its index of 32 equals the total
            // column count.
            stmt.bindString(32, prodarea);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement. The two bodies
     * must stay identical in indexes and null handling, or rows written through the two paths
     * would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, items entity) {
        // Clearing is needed here for the same reason as in the other overload: skipped nulls must
        // not inherit the bindings of a previous entity.
        stmt.clearBindings();
 
        Long item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindLong(1, item_id);
        }
 
        String sup_no = entity.getSup_no();
        if (sup_no != null) {
            stmt.bindString(2, sup_no);
        }
 
        String supplier = entity.getSupplier();
        if (supplier != null) {
            stmt.bindString(3, supplier);
        }
 
        String item_no = entity.getItem_no();
        if (item_no != null) {
            stmt.bindString(4, item_no);
        }
 
        String item_subno = entity.getItem_subno();
        if (item_subno != null) {
            stmt.bindString(5, item_subno);
        }
 
        String item_name = entity.getItem_name();
        if (item_name != null) {
            stmt.bindString(6, item_name);
        }
 
        String item_clsno = entity.getItem_clsno();
        if (item_clsno != null) {
            stmt.bindString(7, item_clsno);
        }
 
        String item_size = entity.getItem_size();
        if (item_size != null) {
            stmt.bindString(8, item_size);
        }
 
        String unit_no = entity.getUnit_no();
        if (unit_no != null) {
            stmt.bindString(9, unit_no);
        }
 
        String depcode = entity.getDepcode();
        if (depcode != null) {
            stmt.bindString(10, depcode);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(11, price);
        }
 
        Double base_price = entity.getBase_price();
        if (base_price != null) {
            stmt.bindDouble(12, base_price);
        }
 
        Double sale_price = entity.getSale_price();
        if (sale_price != null) {
            stmt.bindDouble(13, sale_price);
        }
 
        Double vip_price = entity.getVip_price();
        if (vip_price != null) {
            stmt.bindDouble(14, vip_price);
        }
 
        Double pf_price = entity.getPf_price();
        if (pf_price != null) {
            stmt.bindDouble(15, pf_price);
        }
 
        Double scheme_price = entity.getScheme_price();
        if (scheme_price != null) {
            stmt.bindDouble(16, scheme_price);
        }
 
        Double cost_price = entity.getCost_price();
        if (cost_price != null) {
            stmt.bindDouble(17, cost_price);
        }
 
        Double base_price1 = entity.getBase_price1();
        if (base_price1 != null) {
            stmt.bindDouble(18, base_price1);
        }
 
        Double base_price2 = entity.getBase_price2();
        if (base_price2 != null) {
            stmt.bindDouble(19, base_price2);
        }
 
        Double base_price3 = entity.getBase_price3();
        if (base_price3 != null) {
            stmt.bindDouble(20, base_price3);
        }
 
        Double base_price4 = entity.getBase_price4();
        if (base_price4 != null) {
            stmt.bindDouble(21, base_price4);
        }
 
        Double purchase_rate = entity.getPurchase_rate();
        if (purchase_rate != null) {
            stmt.bindDouble(22, purchase_rate);
        }
 
        Double sale_rate = entity.getSale_rate();
        if (sale_rate != null) {
            stmt.bindDouble(23, sale_rate);
        }
 
        Double purchase_spec = entity.getPurchase_spec();
        if (purchase_spec != null) {
            stmt.bindDouble(24, purchase_spec);
        }
 
        Double sale_spec = entity.getSale_spec();
        if (sale_spec != null) {
            stmt.bindDouble(25, sale_spec);
        }
 
        String itemtype = entity.getItemtype();
        if (itemtype != null) {
            stmt.bindString(26, itemtype);
        }
 
        String sale_way = entity.getSale_way();
        if (sale_way != null) {
            stmt.bindString(27, sale_way);
        }
        stmt.bindDouble(28, entity.getValiddays());
        stmt.bindDouble(29, entity.getUnitfactor());
 
        String stock = entity.getStock();
        if (stock != null) {
            stmt.bindString(30, stock);
        }
        stmt.bindDouble(31, entity.getNetjprice());
 
        String prodarea = entity.getProdarea();
        if (prodarea != null) {
            stmt.bindString(32, prodarea);
        }
    }

    /**
     * offset is the cursor column where this entity's columns begin, so it can be nonzero when the
     * row holds other columns first. The key is ordinal 0, so it is read at offset + 0, and a NULL
     * key returns null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public items readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing every column to the constructor in Properties order. The
        // constructor's parameter order must therefore match the ordinals. For example, with
        // offset 5, price (ordinal 10) is read from cursor column 15. Nullable columns become null
        // through isNull. The three NOT NULL double columns at 27, 28 and 30 are read directly
        // with getDouble.
        items entity = new items( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // item_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sup_no
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // supplier
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // item_no
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // item_subno
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // item_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // item_clsno
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // item_size
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // unit_no
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // depcode
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // price
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // base_price
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // sale_price
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // vip_price
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // pf_price
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // scheme_price
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // cost_price
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // base_price1
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // base_price2
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // base_price3
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // base_price4
            cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21), // purchase_rate
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // sale_rate
            cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23), // purchase_spec
            cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24), // sale_spec
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // itemtype
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // sale_way
            cursor.getDouble(offset + 27), // validdays
            cursor.getDouble(offset + 28), // unitfactor
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // stock
            cursor.getDouble(offset + 30), // netjprice
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // prodarea
        );
        // The new entity is returned as is. Caching it or attaching it to the session is left to
        // the caller in AbstractDao.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, items entity, int offset) {
        // This overload refreshes an existing instance in place from the current cursor row. It
        // uses the same offsets as the constructor form, and a NULL column overwrites the field
        // with null rather than keeping the old value.
        entity.setItem_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSup_no(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSupplier(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItem_no(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItem_subno(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItem_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItem_clsno(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItem_size(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnit_no(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDepcode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPrice(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setBase_price(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setSale_price(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setVip_price(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setPf_price(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setScheme_price(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setCost_price(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setBase_price1(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setBase_price2(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setBase_price3(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setBase_price4(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setPurchase_rate(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
        entity.setSale_rate(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        entity.setPurchase_spec(cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23));
        entity.setSale_spec(cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24));
        entity.setItemtype(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSale_way(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // As in the constructor form, validdays, unitfactor and netjprice are read without an
        // isNull check because their columns are declared NOT NULL.
        entity.setValiddays(cursor.getDouble(offset + 27));
        entity.setUnitfactor(cursor.getDouble(offset + 28));
        entity.setStock(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setNetjprice(cursor.getDouble(offset + 30));
        entity.setProdarea(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(items entity, long rowId) {
        // rowId is the id SQLite reports for the inserted row. Writing it into the entity means
        // getKey and hasKey return the new id afterwards. For example, an entity inserted with a
        // null id that receives rowid 42 then reports getItem_id() as 42.
        entity.setItem_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(items entity) {
        // A null entity yields a null key here instead of throwing.
        if(entity != null) {
            return entity.getItem_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(items entity) {
        // Unlike getKey, this calls entity.getItem_id() directly, so the caller must pass a
        // non-null entity. The result is true only once an id has been set, either by the caller
        // or by updateKeyAfterInsert.
        return entity.getItem_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations on this table, matching rows by
        // the _id key.
        return true;
    }
    
}
