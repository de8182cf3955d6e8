/*
 * Subclasses are instantiated through their no-arg constructor. Each copies data from the preset
 * database into the app database and returns a success flag, which PresetAction logs.
 */
package com.qualerel.database.preset;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public abstract class PresetMigration {
    public abstract boolean presetDBMigrate(SQLiteDatabase dbPreset, SQLiteDatabase dbApp) throws IllegalStateException, SQLException;

    public static void printf(String format, Object... args) {
        Log.e("PresetMigration", String.format(format, args));
    }
}
