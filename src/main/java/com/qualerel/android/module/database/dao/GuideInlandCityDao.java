/*
 * Stores GuideInlandCity entities in GUIDE_INLAND_CITY: an _id integer primary key followed by
 * CITY_ID, NAME, NAME_EN and COUNTRY_ID text columns. greenDAO's AbstractDao drives the instance
 * methods. bindValues fills insert and update parameters, readEntity refills an entity from a
 * cursor row, and getKey and updateKeyAfterInsert read and set its id. Keep the five columns in
 * one order across createTable, Properties, bindValues and readEntity.
 */
package com.qualerel.android.module.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.qualerel.android.module.database.DaoSession;
import com.qualerel.android.module.database.table.GuideInlandCity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GUIDE_INLAND_CITY.
 */
public class GuideInlandCityDao extends AbstractDao<GuideInlandCity, Long> {

    public static final String TABLENAME = "GUIDE_INLAND_CITY";

    /**
     * Properties of entity GuideInlandCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal doubles as the cursor column offset in readEntity, so Id at 0 through
         * CountryId at 4 must match the CREATE TABLE order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityId = new Property(1, String.class, "cityId", false, "CITY_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property NameEN = new Property(3, String.class, "nameEN", false, "NAME_EN");
        public final static Property CountryId = new Property(4, String.class, "countryId", false, "COUNTRY_ID");
    }

    public GuideInlandCityDao(DaoConfig config) {
        super(config);
    }

    public GuideInlandCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Running with ifNotExists true on a database that already has the table leaves its rows
        // untouched.
        db.execSQL("CREATE TABLE " + constraint + "'GUIDE_INLAND_CITY' (" +
                "'_id' INTEGER PRIMARY KEY," +
                "'CITY_ID' TEXT," +
                "'NAME' TEXT," +
                "'NAME_EN' TEXT," +
                "'COUNTRY_ID' TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GUIDE_INLAND_CITY'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GuideInlandCity entity) {
        // A reused statement keeps parameter values between executions, so clearing them is what
        // turns a skipped null field into NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(2, cityId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String nameEN = entity.getNameEN();
        if (nameEN != null) {
            // nameEN goes to parameter 4, matching the NAME_EN column at ordinal 3.
            stmt.bindString(4, nameEN);
        }

        String countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindString(5, countryId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GuideInlandCity readEntity(Cursor cursor, int offset) {
        GuideInlandCity entity = new GuideInlandCity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GuideInlandCity entity, int offset) {
        // With offset 0, columns 0 to 4 give id, cityId, name, nameEN and countryId. With offset
        // 5, as when this entity's columns follow five others in a row, the same fields come from
        // columns 5 to 9.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNameEN(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountryId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(GuideInlandCity entity, long rowId) {
        // Afterwards getKey returns rowId, so later key-based calls on this object address the new
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GuideInlandCity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
