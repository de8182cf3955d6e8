/*
 * Persists TravelConsultantCity beans in the TRAVEL_CONSULTANT_CITY table via greenDAO's
 * AbstractDao, with the bean's nullable Long id as the only column, _id INTEGER PRIMARY KEY.
 * Static methods create or drop the table with raw SQL. The overridden callbacks move that one
 * value between bean and database: bindValues writes it into statements, the readEntity pair and
 * readKey read it from cursor rows, and updateKeyAfterInsert stores the row id SQLite assigned.
 */
package com.qualerel.android.module.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.qualerel.android.module.database.DaoSession;
import com.qualerel.android.module.database.table.TravelConsultantCity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table TRAVEL_CONSULTANT_CITY.
 */
public class TravelConsultantCityDao extends AbstractDao<TravelConsultantCity, Long> {

    public static final String TABLENAME = "TRAVEL_CONSULTANT_CITY";

    /**
     * Properties of entity TravelConsultantCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Describes column _id at position 0 as the Long primary key named id, usable when
         * building queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public TravelConsultantCityDao(DaoConfig config) {
        super(config);
    }

    public TravelConsultantCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'TRAVEL_CONSULTANT_CITY' (" +
                "'_id' INTEGER PRIMARY KEY);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TRAVEL_CONSULTANT_CITY'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TravelConsultantCity entity) {
        // Reset before binding because the statement may carry values from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // Skipping the bind for a null id keeps it NULL, so SQLite allocates a new key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TravelConsultantCity readEntity(Cursor cursor, int offset) {
        // Creates an empty bean and fills it through the three-argument readEntity, so the column
        // mapping lives in one place.
        TravelConsultantCity entity = new TravelConsultantCity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TravelConsultantCity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(TravelConsultantCity entity, long rowId) {
        // The returned rowId also becomes the key the base class uses for this entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TravelConsultantCity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
