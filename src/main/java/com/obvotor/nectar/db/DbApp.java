/*
 * Keeps one process-wide greenDAO database named obvotor_db. getInstance creates the holder
 * lazily, and init must run once with a Context before getDaoSession or getDb, which return null
 * until then. The DAO helper classes read their session from here.
 */
package com.obvotor.nectar.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obvotor.nectar.db.greendao.DaoMaster;
import com.obvotor.nectar.db.greendao.DaoSession;

public class DbApp {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile DbApp instance;
    private Context mContext;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase database;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    public static DbApp getInstance() {
        if (null == instance) {
            synchronized (DbApp.class) {
                if (null == instance) {
                    instance = new DbApp();
                }
            }
        }
        return instance;
    }


    private DbApp(){

    }


    public void init(Context appContext){
        this.mContext = appContext;
        initDb();
    }


    private void initDb(){
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows are lost on upgrade.
        mHelper = new DaoMaster.DevOpenHelper(mContext , "obvotor_db", null);
        database = mHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }


    public DaoSession getDaoSession() {
        return daoSession;
    }

    public SQLiteDatabase getDb() {
        return database;
    }


}
