/*
 * Opens batch-load.db at schema version 2. A new file gets the batch table; any upgrade drops and
 * recreates that table, discarding stored download records.
 */
package com.qualerel.batchloader.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

    public DBOpenHelper(Context context) {
        super(context, "batch-load.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        BatchInfoDao.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        BatchInfoDao.dropTable(db);
        BatchInfoDao.createTable(db);
    }
}
