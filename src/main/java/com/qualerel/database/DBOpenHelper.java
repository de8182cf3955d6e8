/*
 * Extends SQLiteOpenHelper to build a database from subclass hooks plus registered preset actions,
 * and to migrate it one version at a time through upgrade classes. On create, tables come first,
 * then presets, then views. On upgrade, each version step runs before the presets run again.
 * Upgrade classes are looked up by a package naming convention first and the explicit version map
 * second. One writable connection is cached and shared under a class-wide lock until close.
 */
package com.qualerel.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.qualerel.database.preset.PresetAction;
import com.qualerel.database.upgrade.VersionUpgrade;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DBOpenHelper extends SQLiteOpenHelper {

    /**
     * Cached connection returned by database(); it is null until first use and again after
     * close().
     */
    private SQLiteDatabase mSqlDatabase;

    private AgreementUpgradeInfo mAgreementUpgradeInfo;
    final HashMap<Integer, Class<? extends VersionUpgrade>> MAPPING_UPGRADE = new HashMap<>();
    final List<PresetAction> mPresetActions = new ArrayList<>();

    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        printf("onCreate Preset db");

        // Presets run between table and view creation, so they can rely on the tables but not on
        // views.
        attachTables(db);

        migrationPresetDB(db);

        attachViews(db);

    }

    protected void attachTables(SQLiteDatabase db){

    }

    protected void attachViews(SQLiteDatabase db){

    }

    public SQLiteDatabase database() {
        return singleton();
    }

    private SQLiteDatabase singleton() {

        // The lock is the class object, so every helper instance serializes on it, not just this
        // one.
        synchronized (DBOpenHelper.class) {
            if (mSqlDatabase == null) {
                mSqlDatabase = getWritableDatabase();
            }

            return mSqlDatabase;
        }

    }

    @Override
    public void close() {
        synchronized (DBOpenHelper.class) {

            super.close();
            // Clearing the cache makes the next database() call reopen the connection through
            // getWritableDatabase.
            mSqlDatabase = null;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        printf("onUpgrade from %d -> %d", oldVersion, newVersion);

        // Each intermediate version gets its own step: going from 3 to 5 runs the upgrades for 4
        // and then 5, and each receives the original oldVersion, not the previous step's version.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            // Any listed failure is logged and rethrown, which aborts the upgrade;
            // SQLiteOpenHelper then rolls back its transaction and keeps the old version.
            try {
                VersionUpgrade upgrade = buildVersionUpgrade(i);
                if (upgrade != null) {
                    upgrade.onUpgrade(db, oldVersion);
                }
            } catch (ClassNotFoundException e) { throw upgradeFailed(i, e); } catch (ClassCastException e) {
                throw upgradeFailed(i, e);
            } catch (IllegalAccessException e) { throw upgradeFailed(i, e); } catch (InstantiationException e) {
                throw upgradeFailed(i, e);
            } catch (SQLException e) { throw upgradeFailed(i, e); } catch (IllegalStateException e) { throw upgradeFailed(i, e); }
        }

        printf("onUpgrade Preset db");
        migrationPresetDB(db);
    }

    private static RuntimeException upgradeFailed(int version, Exception e) {
        Log.e("DBOpenHelper", "onUpgrade to " + version + " failed", e);
        // Unchecked exceptions pass through unchanged, and checked ones are wrapped in
        // IllegalStateException.
        return e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        printf("onDowngrade from %d -> %d", oldVersion, newVersion);
        // The base implementation throws, so a downgrade is refused after it is logged.
        super.onDowngrade(db, oldVersion, newVersion);
    }

    private VersionUpgrade buildVersionUpgrade(int version) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException {

        // Convention first: package "a.b" and version 4 give the class name "a.b.VersionUpgrade4".
        if (mAgreementUpgradeInfo != null) {
            String cls = mAgreementUpgradeInfo.classFor(version);

            if (!TextUtils.isEmpty(cls)) {
                Object ins = null;
                try {
                    // newInstance needs an accessible no-argument constructor. An absent class is
                    // ignored so that the version map still gets a chance, and so is a class that
                    // is not a VersionUpgrade.
                    ins = Class.forName(cls).newInstance();
                } catch (ClassNotFoundException ignore) {
                }

                if (ins instanceof VersionUpgrade) {
                    printf("It got the agreement [%s]", cls);
                    return (VersionUpgrade) ins;
                }
            }
        }

        if (MAPPING_UPGRADE.containsKey(version)) {
            Class<? extends VersionUpgrade> clazz = MAPPING_UPGRADE.get(version);
            if (clazz != null) {
                return clazz.newInstance();
            }
        }

        // Null means the version has no upgrade step, and onUpgrade skips it.
        return null;
    }

    public void addPresetAction(PresetAction action) {

        // Duplicates are detected with equals, so adding the same action twice keeps one entry.
        if (!mPresetActions.contains(action)) {
            mPresetActions.add(action);
        }
    }

    public void setPresetActions(PresetAction... actions) {
        List<PresetAction> list = Arrays.asList(actions);
        // A call with no actions leaves the current list intact instead of clearing it.
        if (!list.isEmpty()) {
            mPresetActions.clear();
            mPresetActions.addAll(list);
        }
    }

    public void addVersionUpgrade(int version, Class<? extends VersionUpgrade> clazz) {
        MAPPING_UPGRADE.put(version, clazz);
    }

    public void setAgreementUpgradePackageName(String pkg) {
        mAgreementUpgradeInfo = new AgreementUpgradeInfo(pkg);
    }

    private void migrationPresetDB(SQLiteDatabase db) {

        for (PresetAction action : mPresetActions) {
            try {
                // An action failing with IOException is logged and skipped, and later actions
                // still run; unchecked exceptions escape.
                action.presetDB(db);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    static void printf(String message, Object... args) {
        // Messages go through String.format, so a literal percent sign must be written as %%.
        Log.e("DBOpenHelper", String.format(message, args));
    }

    /**
     * 约定升级包名
     *
     */
    class AgreementUpgradeInfo {

        final String pkgName;

        AgreementUpgradeInfo(String pkgName) {
            this.pkgName = pkgName;
        }

        String classFor(int version) {
            // Without a package name no convention class is built, which leaves only the version
            // map.
            if (TextUtils.isEmpty(pkgName)) {
                return null;
            }

            return new StringBuffer().append(pkgName).append(".")
                    .append(VersionUpgrade.class.getSimpleName()).append(version).toString();
        }
    }

}
