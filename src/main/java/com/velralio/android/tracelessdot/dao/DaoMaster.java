/*
 * Defines greenDAO schema version 2 with the tables SAVIOR_EVENTS and SAVIOR_CONNECTION.
 * createAllTables and dropAllTables call each DAO's static table methods. OpenHelper creates both
 * tables on a new database, while DevOpenHelper handles any version change by dropping and
 * recreating them, which loses stored rows. A DaoMaster registers both DAO classes so that
 * newSession can hand their configs to a DaoSession.
 */
package com.velralio.android.tracelessdot.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2)
 */
public class DaoMaster extends AbstractDaoMaster{
    /**
     * Passed to SQLiteOpenHelper; raising it makes an existing database run onUpgrade.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        SaviorEventsDao.createTable(db, ifNotExists);
        SaviorConnectionDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        SaviorEventsDao.dropTable(db, ifExists);
        SaviorConnectionDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // A brand-new database has no tables yet, so plain CREATE TABLE without IF NOT EXISTS
            // is enough.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing when an old database lacks one of the tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each DAO has to be registered here, or DaoSession's lookup in daoConfigMap finds no
        // config for it.
        registerDaoClass(SaviorEventsDao.class);
        registerDaoClass(SaviorConnectionDao.class);
    }

    public DaoSession newSession() {
        // With session scope, loading the same row id twice within one session returns the same
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
