/*
 * Maps InlandDestCity entities to the INLAND_DEST_CITY table, whose only column is the integer
 * primary key _id. It fills in the hooks greenDAO's AbstractDao calls to create and drop the
 * table, bind an entity for writing and rebuild one from a cursor row. After an insert,
 * updateKeyAfterInsert stores the new row id in the entity.
 */
package com.qualerel.android.module.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.qualerel.android.module.database.DaoSession;
import com.qualerel.android.module.database.table.InlandDestCity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table INLAND_DEST_CITY.
 */
public class InlandDestCityDao extends AbstractDao<InlandDestCity, Long> {

    public static final String TABLENAME = "INLAND_DEST_CITY";

    /**
     * Properties of entity InlandDestCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public InlandDestCityDao(DaoConfig config) {
        super(config);
    }

    public InlandDestCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table leaves it untouched instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'INLAND_DEST_CITY' (" +
                "'_id' INTEGER PRIMARY KEY);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INLAND_DEST_CITY'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InlandDestCity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // Skipping a null id leaves parameter 1 NULL after clearBindings, and SQLite then assigns
        // a fresh rowid to the INTEGER PRIMARY KEY on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InlandDestCity readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and lets the three-argument readEntity fill it, so both read
        // paths share one column mapping.
        InlandDestCity entity = new InlandDestCity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InlandDestCity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(InlandDestCity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InlandDestCity entity) {
        // A null entity yields a null key instead of a NullPointerException.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
