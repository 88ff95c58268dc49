/*
 * Sets up a local SQLite schema, at version 6, made of sixteen entity tables, each managed by its
 * own DAO class. The static create and drop helpers walk the same fixed list of DAOs in the same
 * order. The constructor registers each DAO class so the base class can build one configuration
 * per table in daoConfigMap. newSession passes that map and the database to a DaoSession.
 * OpenHelper creates the tables when the database file is first opened. DevOpenHelper handles any
 * version change by dropping every table and recreating it, which loses all stored rows.
 */
package com.calrotra.allinone.localdb.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 6): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base class and to the open helpers; the helper compares it with the
     * version stored in the file to choose between onCreate and onUpgrade, so raising it while
     * DevOpenHelper is in use wipes every table on the next open.
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each statement gains IF NOT EXISTS, so calling this on a database
        // that already holds some tables does not fail; onCreate passes false, so an existing
        // table would raise an SQL error there.
        billindexDao.createTable(db, ifNotExists);
        codehistoryDao.createTable(db, ifNotExists);
        codelogsDao.createTable(db, ifNotExists);
        departDao.createTable(db, ifNotExists);
        exibitionorderDao.createTable(db, ifNotExists);
        itemsDao.createTable(db, ifNotExists);
        menusDao.createTable(db, ifNotExists);
        offLineStockDao.createTable(db, ifNotExists);
        priceflowdetailDao.createTable(db, ifNotExists);
        sncodesDao.createTable(db, ifNotExists);
        supplierinfoDao.createTable(db, ifNotExists);
        synclogsDao.createTable(db, ifNotExists);
        sysoperatorDao.createTable(db, ifNotExists);
        tcpcodesDao.createTable(db, ifNotExists);
        tdofflinedataDao.createTable(db, ifNotExists);
        zichanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // DevOpenHelper passes true here, so a table missing from the older schema does not abort
        // the upgrade halfway.
        billindexDao.dropTable(db, ifExists);
        codehistoryDao.dropTable(db, ifExists);
        codelogsDao.dropTable(db, ifExists);
        departDao.dropTable(db, ifExists);
        exibitionorderDao.dropTable(db, ifExists);
        itemsDao.dropTable(db, ifExists);
        menusDao.dropTable(db, ifExists);
        offLineStockDao.dropTable(db, ifExists);
        priceflowdetailDao.dropTable(db, ifExists);
        sncodesDao.dropTable(db, ifExists);
        supplierinfoDao.dropTable(db, ifExists);
        synclogsDao.dropTable(db, ifExists);
        sysoperatorDao.dropTable(db, ifExists);
        tcpcodesDao.dropTable(db, ifExists);
        tdofflinedataDao.dropTable(db, ifExists);
        zichanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and master; getWritableDb opens or creates the named file
        // and runs onCreate or onUpgrade before returning.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in the library's Database adapter so the rest of the class
        // works against one interface.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO class must be registered here, because DaoSession looks up each config by
        // class and calls clone on it; an unregistered class would yield null and fail there.
        registerDaoClass(billindexDao.class);
        registerDaoClass(codehistoryDao.class);
        registerDaoClass(codelogsDao.class);
        registerDaoClass(departDao.class);
        registerDaoClass(exibitionorderDao.class);
        registerDaoClass(itemsDao.class);
        registerDaoClass(menusDao.class);
        registerDaoClass(offLineStockDao.class);
        registerDaoClass(priceflowdetailDao.class);
        registerDaoClass(sncodesDao.class);
        registerDaoClass(supplierinfoDao.class);
        registerDaoClass(synclogsDao.class);
        registerDaoClass(sysoperatorDao.class);
        registerDaoClass(tcpcodesDao.class);
        registerDaoClass(tdofflinedataDao.class);
        registerDaoClass(zichanDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so loading the same row twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #onCreate(Database)}
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping must come before onCreate, which creates without IF NOT EXISTS and would
            // fail on tables that still exist.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} 
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The version handed to the platform helper is what triggers onUpgrade when it differs
            // from the one stored in the file.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is used because on a fresh database no table exists yet.
            createAllTables(db, false);
        }
    }
    
}
