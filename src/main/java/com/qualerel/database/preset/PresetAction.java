/*
 * Copies a bundled SQLite database into the app's database directory as preset.db, passes it with
 * the app database to each registered migration class, then deletes the copy. The source is
 * whatever stream a setter stored, or else a raw resource found by name. presetDB runs the whole
 * sequence and is synchronized per instance, so register migrations and set the stream before
 * calling it.
 */
package com.qualerel.database.preset;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PresetAction {
    public static final String PRESET_DB_JOURNAL = "preset.db-journal";
    public static final String PRESET_DB_STORAGE = "preset.db";
    public static final String PRESET_DB_TYPE = "raw";
    public static final String PRESET_DB_NAME = "tongcheng";

    /**
     * Static, so every instance shares it: once the default raw resource has been opened, any
     * later fallback gets null and presetDBCopy returns false.
     */
    static boolean sDefaultPresetFlag;
    protected Context mContext;
    final List<Class<? extends PresetMigration>> mDataMigrations;
    private InputStream mPresetStream;

    public PresetAction(Context context) {
        mContext = context;
        mDataMigrations = new ArrayList<Class<? extends PresetMigration>>();
    }

    /**
     * A class registered twice is kept only once, at its first position, so it runs once per
     * presetDB call.
     */
    public void addPresetMigration(Class<? extends PresetMigration> cls) {
        if (!mDataMigrations.contains(cls)) {
            mDataMigrations.add(cls);
        }
    }

    public void setPresetByRaw(int rawId) {
        // Ids of zero or below are ignored, and any stream set earlier stays in place.
        if (rawId <= 0)
            return;
        mPresetStream = mContext.getResources().openRawResource(rawId);
    }

    public void setPresetByStream(InputStream stream) {
        mPresetStream = stream;
    }

    public void setPresetByAssets(String name) {
        AssetManager mngr = mContext.getAssets();
        try {
            mPresetStream = mngr.open(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false without touching either database when no stream or output file is available.
     * The helper is closed even if a migration throws. The copy is deleted only when no exception
     * escapes the migration step.
     */
    public synchronized boolean presetDB(SQLiteDatabase database) throws IOException, IllegalStateException, SQLException {
        if (presetDBCopy()) {
            DBPresetOpenHelper dbhelper = new DBPresetOpenHelper(mContext);
            try {
                presetDBMigrate(dbhelper.getReadableDatabase(), database);
            } finally {
                dbhelper.close();
            }
            presetDBDelete();
            return true;
        } else {
            return false;
        }
    }

    protected void presetDBMigrate(SQLiteDatabase dbPreset, SQLiteDatabase dbApp) throws IllegalStateException, SQLException {
        for (Class<? extends PresetMigration> cls : mDataMigrations) {
            try {
                // Each class needs an accessible no-arg constructor. If instantiation or the
                // migration throws one of the caught types, the error is printed and the loop
                // moves on to the next class.
                PresetMigration migration = cls.newInstance();
                if (migration == null)
                    continue;
                onRecordMigration(cls, migration.presetDBMigrate(dbPreset, dbApp));
            } catch (ClassCastException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overridable hook; by default it logs a line such as "Foo migration failed!" with the class's
     * simple name.
     */
    protected void onRecordMigration(Class<? extends PresetMigration> cls, boolean success) {
        printf("%s migration %s!", cls.getSimpleName(), success ? "successfully" : "failed");
    }

    protected boolean presetDBCopy() throws IOException {
        FileOutputStream os = null;
        try {
            if (mPresetStream == null) {
                mPresetStream = defaultPresetStream();
                if (mPresetStream == null)
                    return false;
            }
            os = openPresetDBOutputStream();
            if (os == null)
                return false;

            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[4096];
            int num = 0;
            while ((num = mPresetStream.read(buffer)) > 0) {
                os.write(buffer, 0, num);
            }
            return true;
        } finally {
            // Both streams are closed whether the copy succeeds or throws.
            if (mPresetStream != null)
                mPresetStream.close();
            if (os != null)
                os.close();
        }
    }

    protected boolean presetDBDelete() {
        File file = mContext.getDatabasePath(PRESET_DB_STORAGE);
        if (file != null && file.exists()) {
            file.delete();
        }
        return true;
    }

    /**
     * getIdentifier returns 0 when the app package has no such raw resource, and that ends the
     * fallback.
     */
    private InputStream defaultPresetStream() throws Resources.NotFoundException {
        if (sDefaultPresetFlag)
            return null;

        Context context = mContext;
        if (context == null)
            return null;

        int rawId = mContext.getResources().getIdentifier(PRESET_DB_NAME, PRESET_DB_TYPE, mContext.getPackageName());
        if (rawId <= 0)
            return null;

        sDefaultPresetFlag = true;
        return mContext.getResources().openRawResource(rawId);
    }

    /**
     * Any earlier copy is deleted and missing parent directories are created before the file is
     * opened for writing.
     */
    private FileOutputStream openPresetDBOutputStream() throws FileNotFoundException {
        File file = mContext.getDatabasePath(PRESET_DB_STORAGE);
        if (file == null)
            return null;

        if (file.exists())
            file.delete();
        File dir = file.getParentFile();

        if (!dir.exists())
            dir.mkdirs();

        return new FileOutputStream(file);
    }

    /**
     * Opens preset.db at version 1. Its callbacks do nothing, so opening it runs no schema code of
     * its own.
     */
    private static class DBPresetOpenHelper extends SQLiteOpenHelper {
        public DBPresetOpenHelper(Context context) {
            super(context, PresetAction.PRESET_DB_STORAGE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    public static void printf(String format, Object... args) {
        Log.e("PresetAction", String.format(format, args));
    }
}
