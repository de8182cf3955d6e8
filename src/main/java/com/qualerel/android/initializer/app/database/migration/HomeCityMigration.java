/*
 * Copies every HomePageCity row from db into the preset assetsDb, replacing the rows the preset
 * held. All rows are loaded from db first. The table in assetsDb is then emptied, the
 * databaseVersionHomeCity string is committed to the database shared preferences, and the loaded
 * rows are inserted in one transaction. The method returns true if none of these steps throws.
 */
package com.qualerel.android.initializer.app.database.migration;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.global.sp.db.DBSharedPrefsHelper;
import com.qualerel.android.module.database.DaoMaster;
import com.qualerel.android.module.database.dao.HomePageCityDao;
import com.qualerel.android.module.database.table.HomePageCity;
import com.qualerel.database.preset.PresetMigration;
import com.qualerel.utils.storage.SharedPreferencesHelper;

import java.util.List;

public class HomeCityMigration extends PresetMigration {
    @Override
    public boolean presetDBMigrate(SQLiteDatabase db, SQLiteDatabase assetsDb) throws IllegalStateException, SQLException {
        printf("Step 1");
        // Each database gets its own DaoMaster and session, so reads go to db and writes go to
        // assetsDb.
        DaoMaster old = new DaoMaster(db);
        com.qualerel.android.module.database.dao.HomePageCityDao oldHomePageCityDao = old.createSession().getHomePageCityDao();
        List<HomePageCity> homePageCityList = oldHomePageCityDao.loadAll();
        printf("Step 2");
        DaoMaster now = new DaoMaster(assetsDb);
        com.qualerel.android.module.database.dao.HomePageCityDao homePageCityDao = now.createSession().getHomePageCityDao();
        homePageCityDao.deleteAll();
        SharedPreferencesHelper spHelper = DBSharedPrefsHelper.getDatabaseSharedPrefs(TongChengApplication.getApplication());
        spHelper.putString("databaseVersionHomeCity", "79");
        // The version key is committed before the insert runs, so it stays written even if
        // insertInTx throws.
        spHelper.commit();
        printf("Step 3");
        homePageCityDao.insertInTx(homePageCityList);
        return true;
    }
}
