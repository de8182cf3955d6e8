/*
 * Abstract hook that receives a database and the version it is being upgraded from.
 */
package com.qualerel.database.upgrade;

import android.database.sqlite.SQLiteDatabase;

public abstract class VersionUpgrade {
    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion);
}
