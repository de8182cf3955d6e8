/*
 * Persists HomePageCity entities in HOME_PAGE_CITY: an _id integer primary key plus nine text
 * columns for city, display name, country, province and area ids and names. greenDAO's AbstractDao
 * calls bindValues to fill parameters 1 to 10 for inserts and updates. It calls readEntity to copy
 * cursor columns offset to offset + 9 into a new or existing entity. The ten-column order is
 * repeated in createTable, Properties, bindValues and readEntity, so adding or moving a column
 * means editing all four in step.
 */
package com.qualerel.android.module.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.qualerel.android.module.database.DaoSession;
import com.qualerel.android.module.database.table.HomePageCity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table HOME_PAGE_CITY.
 */
public class HomePageCityDao extends AbstractDao<HomePageCity, Long> {

    public static final String TABLENAME = "HOME_PAGE_CITY";

    /**
     * Properties of entity HomePageCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 9 in CREATE TABLE order. Each is the cursor column relative to offset
         * and one less than its bind parameter.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityId = new Property(1, String.class, "cityId", false, "CITY_ID");
        public final static Property CityName = new Property(2, String.class, "cityName", false, "CITY_NAME");
        public final static Property DisplayName = new Property(3, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property CountryId = new Property(4, String.class, "countryId", false, "COUNTRY_ID");
        public final static Property CountryName = new Property(5, String.class, "countryName", false, "COUNTRY_NAME");
        public final static Property ProvinceId = new Property(6, String.class, "provinceId", false, "PROVINCE_ID");
        public final static Property ProvinceName = new Property(7, String.class, "provinceName", false, "PROVINCE_NAME");
        public final static Property AreaId = new Property(8, String.class, "areaId", false, "AREA_ID");
        public final static Property AreaName = new Property(9, String.class, "areaName", false, "AREA_NAME");
    }

    public HomePageCityDao(DaoConfig config) {
        super(config);
    }

    public HomePageCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column other than _id has a constraint, so any of the nine text fields may be stored
        // as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'HOME_PAGE_CITY' (" +
                "'_id' INTEGER PRIMARY KEY," +
                "'CITY_ID' TEXT," +
                "'CITY_NAME' TEXT," +
                "'DISPLAY_NAME' TEXT," +
                "'COUNTRY_ID' TEXT," +
                "'COUNTRY_NAME' TEXT," +
                "'PROVINCE_ID' TEXT," +
                "'PROVINCE_NAME' TEXT," +
                "'AREA_ID' TEXT," +
                "'AREA_NAME' TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOME_PAGE_CITY'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HomePageCity entity) {
        // Without this reset, a statement reused for a second entity would keep an old
        // PROVINCE_NAME when the new entity's provinceName is null, because null fields are
        // skipped rather than bound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound so SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }

        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(2, cityId);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            // Parameter numbers climb by one per field in Properties order: cityName is ordinal 2
            // and binds at 3.
            stmt.bindString(3, cityName);
        }

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(4, displayName);
        }

        String countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindString(5, countryId);
        }

        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(6, countryName);
        }

        String provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindString(7, provinceId);
        }

        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(8, provinceName);
        }

        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(9, areaId);
        }

        String areaName = entity.getAreaName();
        if (areaName != null) {
            // areaName is the last column, ordinal 9, so it takes the highest parameter, 10.
            stmt.bindString(10, areaName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HomePageCity readEntity(Cursor cursor, int offset) {
        HomePageCity entity = new HomePageCity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HomePageCity entity, int offset) {
        // With offset 0, column 0 holds _id and column 9 holds AREA_NAME; with offset 10 they
        // shift to columns 10 and 19.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplayName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountryId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // A NULL COUNTRY_NAME column yields a null countryName, mirroring bindValues, which
        // skipped that field when it was null.
        entity.setCountryName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProvinceId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProvinceName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAreaId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAreaName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected Long updateKeyAfterInsert(HomePageCity entity, long rowId) {
        // The returned rowId is the _id value, since an INTEGER PRIMARY KEY column stands in for
        // SQLite's rowid.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HomePageCity entity) {
        // A null entity and an entity whose id was never set both give null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
