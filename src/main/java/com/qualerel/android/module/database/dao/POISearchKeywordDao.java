/*
 * Maps POISearchKeyword entities to the POISEARCH_KEYWORD table, whose one column is the integer
 * primary key _id. It implements the binding and reading hooks of greenDAO's AbstractDao along
 * with static statements to create and drop the table. Reads fill entities from cursor columns
 * starting at a caller-given offset. An insert without an id gets the row id copied back.
 */
package com.qualerel.android.module.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.qualerel.android.module.database.DaoSession;
import com.qualerel.android.module.database.table.POISearchKeyword;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table POISEARCH_KEYWORD.
 */
public class POISearchKeywordDao extends AbstractDao<POISearchKeyword, Long> {

    public static final String TABLENAME = "POISEARCH_KEYWORD";

    /**
     * Properties of entity POISearchKeyword.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 lines up with statement parameter 1 in bindValues and cursor column offset + 0
         * in the readers.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public POISearchKeywordDao(DaoConfig config) {
        super(config);
    }

    public POISearchKeywordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'POISEARCH_KEYWORD' (" +
                "'_id' INTEGER PRIMARY KEY);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POISEARCH_KEYWORD'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, POISearchKeyword entity) {
        // Bindings persist between executions of a reused statement, so they are reset to NULL
        // before this entity's id is bound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public POISearchKeyword readEntity(Cursor cursor, int offset) {
        // Allocates a new entity and delegates to the three-argument readEntity so the column
        // mapping exists in one place.
        POISearchKeyword entity = new POISearchKeyword();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, POISearchKeyword entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(POISearchKeyword entity, long rowId) {
        // Stores the rowid SQLite assigned on the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(POISearchKeyword entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
