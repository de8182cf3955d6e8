/*
 * Moves HotelCity rows from db into the preset assetsDb in four steps: load every row from db,
 * empty the same table in assetsDb, commit the databaseVersionHotelCity key, then insert the
 * loaded list in one transaction.
 */
package com.qualerel.android.initializer.app.database.migration;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.global.sp.db.DBSharedPrefsHelper;
import com.qualerel.android.module.database.DaoMaster;
import com.qualerel.android.module.database.dao.HotelCityDao;
import com.qualerel.android.module.database.table.HotelCity;
import com.qualerel.database.preset.PresetMigration;
import com.qualerel.utils.storage.SharedPreferencesHelper;

import java.util.List;

public class HotelCityMigration extends PresetMigration {
    @Override
    public boolean presetDBMigrate(SQLiteDatabase db, SQLiteDatabase assetsDb) throws IllegalStateException, SQLException {
        DaoMaster old = new DaoMaster(db);
        com.qualerel.android.module.database.dao.HotelCityDao oldHotelCityDao = old.createSession().getHotelCityDao();
        // The loaded list is held in memory until the final insert. If db has no HotelCity rows,
        // the preset table is left empty after the delete below.
        List<HotelCity> homePageCityList = oldHotelCityDao.loadAll();

        DaoMaster now = new DaoMaster(assetsDb);
        com.qualerel.android.module.database.dao.HotelCityDao hotelCityDao = now.createSession().getHotelCityDao();
        hotelCityDao.deleteAll();
        SharedPreferencesHelper spHelper = DBSharedPrefsHelper.getDatabaseSharedPrefs(TongChengApplication.getApplication());
        spHelper.putString("databaseVersionHotelCity", "1");
        spHelper.commit();

        // insertInTx wraps all the inserts in one transaction, so a failure part-way through
        // writes none of them.
        hotelCityDao.insertInTx(homePageCityList);
        return true;
    }
}
