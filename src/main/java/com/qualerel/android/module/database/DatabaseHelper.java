/*
 * Holds one process-wide DaoMaster and DaoSession, created lazily from an open helper that callers
 * must register first with setOpenHelper.
 */
package com.qualerel.android.module.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.qualerel.database.DBOpenHelper;

public class DatabaseHelper {
    public static DaoMaster daoMaster;
    public static DaoSession daoSession;
    private static DBOpenHelper dbOpenHelper;

    public static void setOpenHelper(PresetDBOpenHelper helper) {
        if (helper == null) {
            throw new IllegalArgumentException("DBOpenHelper is null");
        }
        dbOpenHelper = helper;
    }

    /**
     * Synchronized so that concurrent first calls build only one master and one session. Later
     * calls return the cached session, so a helper set afterwards has no effect on it. With no
     * helper set, getWritableDatabase is called on null and throws NullPointerException.
     */
    public synchronized static DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = new DaoMaster(getDBOpenHelper().getWritableDatabase());
            }
            daoSession = daoMaster.createSession();
        }
        return daoSession;
    }

    private static DBOpenHelper getDBOpenHelper() {
        return dbOpenHelper;
    }

    public static class PresetDBOpenHelper extends DBOpenHelper {
        public PresetDBOpenHelper(Context context, int version) {
            super(context, "tongcheng.db", null, version);
        }

        @Override
        protected void attachTables(SQLiteDatabase db) {
            DaoMaster.createAllTables(db,false);
        }

        @Override
        protected void attachViews(SQLiteDatabase db) {

        }
    }
}
