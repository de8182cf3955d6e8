/*
 * Copies InternationalHotelCity rows out of db and into assetsDb, replacing whatever the preset
 * table held. Rows are loaded before anything in assetsDb is touched. The table there is then
 * emptied, and the databaseVersionHotelCityOverseas key is committed to the database shared
 * preferences. The loaded rows go in through one transactional insert, after which the method
 * returns true.
 */
package com.qualerel.android.initializer.app.database.migration;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.global.sp.db.DBSharedPrefsHelper;
import com.qualerel.android.module.database.DaoMaster;
import com.qualerel.android.module.database.dao.InternationalHotelCityDao;
import com.qualerel.android.module.database.table.InternationalHotelCity;
import com.qualerel.database.preset.PresetMigration;
import com.qualerel.utils.storage.SharedPreferencesHelper;

import java.util.List;

public class InternationalHotelCityMigration extends PresetMigration {
    @Override
    public boolean presetDBMigrate(SQLiteDatabase db, SQLiteDatabase assetsDb) throws IllegalStateException, SQLException {
        printf("Step 1");
        DaoMaster old = new DaoMaster(db);
        com.qualerel.android.module.database.dao.InternationalHotelCityDao oldInternationalHotelCityDao = old.createSession().getInternationalHotelCityDao();
        List<InternationalHotelCity> homePageCityList = oldInternationalHotelCityDao.loadAll();
        printf("Step 2");
        DaoMaster now = new DaoMaster(assetsDb);
        com.qualerel.android.module.database.dao.InternationalHotelCityDao internationalHotelCityDao = now.createSession().getInternationalHotelCityDao();
        // deleteAll removes every preset row, so after the insert the table holds only the rows
        // that came from db.
        internationalHotelCityDao.deleteAll();
        SharedPreferencesHelper spHelper = DBSharedPrefsHelper.getDatabaseSharedPrefs(TongChengApplication.getApplication());
        spHelper.putString("databaseVersionHotelCityOverseas", "1");
        // The commit runs before the insert, so the version key is stored even if the insert
        // throws.
        spHelper.commit();
        printf("Step 3");
        internationalHotelCityDao.insertInTx(homePageCityList);
        return true;
    }
}
