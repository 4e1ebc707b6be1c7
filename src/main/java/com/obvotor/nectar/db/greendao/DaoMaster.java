/*
 * Entry point of the greenDAO schema at version 1. It registers the DAO classes for LOGIN_MODEL
 * and RONG_CLOUD_MODEL, creates or drops both tables together, and hands out DaoSession objects
 * that share this master's database and config map. OpenHelper creates the tables when the
 * database is first created. DevOpenHelper answers a version change by dropping both tables and
 * recreating them, which discards every stored row.
 */
package com.obvotor.nectar.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base master and to the open helper. Raising it makes DevOpenHelper drop
     * and rebuild both tables on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        LoginModelDao.createTable(db, ifNotExists);
        RongCloudModelDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        LoginModelDao.dropTable(db, ifExists);
        RongCloudModelDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds the DaoConfig entries that newSession later clones per session. A
        // DAO left out here has no entry, and DaoSession's lookup of it would return null and fail
        // on clone.
        registerDaoClass(LoginModelDao.class);
        registerDaoClass(RongCloudModelDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default identity scope is Session, so within one session the same key yields the
        // same entity instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first use.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false for ifNotExists, since onCreate runs for a newly created database.
            createAllTables(db, false);
        }
    }

    /**
     * Drops all tables on an upgrade.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops with IF EXISTS so the upgrade still succeeds when a table is missing, then
            // recreates both tables through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
