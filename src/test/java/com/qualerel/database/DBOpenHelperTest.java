/*
 * Exercises DBOpenHelper against real SQLite files in the app's directories. The first test builds
 * a source database with two city rows and hands it to a PresetAction as a stream, together with
 * the CopyCities migration. It checks that version 1 of app.db receives both rows, then reopens
 * the same file at version 2 with AddCode mapped to version 2 and reads the new column. The second
 * test fills conv.db by hand, sets an upgrade package name along with a mapped upgrade, and checks
 * that the mapped step still runs. It also checks that a closed helper reopens the database on the
 * next query.
 */
package com.qualerel.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qualerel.database.preset.PresetAction;
import com.qualerel.database.preset.PresetMigration;
import com.qualerel.database.upgrade.VersionUpgrade;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The database helper: a new database takes the preset's rows; upgrades run each version's step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBOpenHelperTest {

    /**
     * This migration is given the preset and app databases. It creates the city table in the app
     * database, copies every name across from the preset, and returns true.
     */
    public static class CopyCities extends PresetMigration {
        @Override
        public boolean presetDBMigrate(SQLiteDatabase dbPreset, SQLiteDatabase dbApp) {
            dbApp.execSQL("CREATE TABLE city (name TEXT)");
            try (Cursor c = dbPreset.rawQuery("SELECT name FROM city", null)) {
                while (c.moveToNext()) {
                    // The name is passed as a bound argument, so it is inserted as a value rather
                    // than pasted into the SQL text.
                    dbApp.execSQL("INSERT INTO city (name) VALUES (?)", new Object[]{c.getString(0)});
                }
            }
            return true;
        }
    }

    /**
     * The version 2 step adds a code column. Its default 'c' fills every existing row, which is
     * the value the queries read back.
     */
    public static class AddCode extends VersionUpgrade {
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion) {
            db.execSQL("ALTER TABLE city ADD COLUMN code TEXT DEFAULT 'c'");
        }
    }

    /**
     * Returns the first column of the first row as a string, so count(*) comes back as text such
     * as "2". This needs at least one row.
     */
    private static String query(DBOpenHelper helper, String sql) {
        try (Cursor c = helper.database().rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void presetRowsArriveAndUpgradesRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File presetFile = new File(app.getCacheDir(), "source.db");
        SQLiteDatabase source = SQLiteDatabase.openOrCreateDatabase(presetFile, null);
        source.execSQL("CREATE TABLE city (name TEXT)");
        // Two rows, so the copied table's count must be "2".
        source.execSQL("INSERT INTO city (name) VALUES ('Suzhou'), ('Hefei')");
        source.close();

        // Version 1 on a new file defines no table itself: city exists only because CopyCities ran
        // from the preset.
        DBOpenHelper v1 = new DBOpenHelper(app, "app.db", null, 1);
        PresetAction preset = new PresetAction(app);
        preset.setPresetByStream(new FileInputStream(presetFile));
        preset.addPresetMigration(CopyCities.class);
        v1.addPresetAction(preset);
        assertEquals("2", query(v1, "SELECT count(*) FROM city"));
        v1.close();

        // The same file reopened at version 2, so the version 2 step runs on the rows the preset
        // left behind.
        DBOpenHelper v2 = new DBOpenHelper(app, "app.db", null, 2);
        v2.addVersionUpgrade(2, AddCode.class);
        assertEquals("c", query(v2, "SELECT code FROM city WHERE name = 'Hefei'"));
        v2.close();
    }

    @Test
    public void mappedUpgradeRunsBesideTheConventionPackage() {
        Application app = RuntimeEnvironment.getApplication();
        DBOpenHelper v1 = new DBOpenHelper(app, "conv.db", null, 1);
        v1.database().execSQL("CREATE TABLE city (name TEXT)");
        // This row is written directly at version 1, so the version 2 step has an existing row to
        // fill.
        v1.database().execSQL("INSERT INTO city (name) VALUES ('Hefei')");
        v1.close();

        // as the app's builder does: upgrades are looked up by package name first
        DBOpenHelper v2 = new DBOpenHelper(app, "conv.db", null, 2);
        // The package name points away from this test's package, so the version 2 step reaches the
        // helper only through the addVersionUpgrade mapping that follows.
        v2.setAgreementUpgradePackageName("com.qualerel.none");
        v2.addVersionUpgrade(2, AddCode.class);
        assertEquals("c", query(v2, "SELECT code FROM city"));
        v2.close();
        // a closed helper opens the database again
        assertEquals("Hefei", query(v2, "SELECT name FROM city"));
        v2.close();
    }
}
