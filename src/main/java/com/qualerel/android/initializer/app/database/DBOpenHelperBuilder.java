/*
 * Builds the preset-table database open helper that AppInitializer hands to
 * DatabaseHelper.setOpenHelper. One PresetAction, created from
 * TongChengApplication.getApplication() rather than the passed context, collects the home city,
 * international hotel city and hotel city migrations in that order. It is attached to the helper
 * along with the package name used for agreement upgrades.
 */
package com.qualerel.android.initializer.app.database;

import android.content.Context;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.initializer.app.database.migration.HomeCityMigration;
import com.qualerel.android.initializer.app.database.migration.HotelCityMigration;
import com.qualerel.android.initializer.app.database.migration.InternationalHotelCityMigration;
import com.qualerel.android.module.database.DatabaseHelper;
import com.qualerel.database.preset.PresetAction;

public class DBOpenHelperBuilder {

    /**
     * 构建带预置表的OpenHelper
     */
    public static DatabaseHelper.PresetDBOpenHelper build(Context context) {
        DatabaseHelper.PresetDBOpenHelper presetDBOpenHelper
                = new DatabaseHelper.PresetDBOpenHelper(context, 1);
        PresetAction homeCityPresetAction = new PresetAction(TongChengApplication.getApplication());
        homeCityPresetAction.addPresetMigration(HomeCityMigration.class);   //首页城市预置表
        homeCityPresetAction.addPresetMigration(InternationalHotelCityMigration.class); //国际酒店城市预置表
        homeCityPresetAction.addPresetMigration(HotelCityMigration.class); //酒店城市预置表
        presetDBOpenHelper.addPresetAction(homeCityPresetAction);
        presetDBOpenHelper.setAgreementUpgradePackageName("com.qualerel.topspeed.initializer.app.database.upgrade");
        return presetDBOpenHelper;
    }
}
