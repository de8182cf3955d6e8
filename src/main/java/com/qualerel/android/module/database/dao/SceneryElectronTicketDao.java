/*
 * Maps SceneryElectronTicket entities to the SCENERY_ELECTRON_TICKET table, which has only the
 * integer primary key _id. It supplies greenDAO's AbstractDao with DDL helpers and the conversions
 * between entity fields, statement parameters and cursor columns. The id is the only value moved
 * each way. After an insert, updateKeyAfterInsert writes the row id back to the entity.
 */
package com.qualerel.android.module.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.qualerel.android.module.database.DaoSession;
import com.qualerel.android.module.database.table.SceneryElectronTicket;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SCENERY_ELECTRON_TICKET.
 */
public class SceneryElectronTicketDao extends AbstractDao<SceneryElectronTicket, Long> {

    public static final String TABLENAME = "SCENERY_ELECTRON_TICKET";

    /**
     * Properties of entity SceneryElectronTicket.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public SceneryElectronTicketDao(DaoConfig config) {
        super(config);
    }

    public SceneryElectronTicketDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true gives CREATE TABLE IF NOT EXISTS, so calling this against a database that
        // already has the table is harmless.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'SCENERY_ELECTRON_TICKET' (" +
                "'_id' INTEGER PRIMARY KEY);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SCENERY_ELECTRON_TICKET'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SceneryElectronTicket entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // Nothing is bound for a null id; the earlier clearBindings leaves parameter 1 NULL so
        // SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads column offset + 0 and maps SQL NULL to a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SceneryElectronTicket readEntity(Cursor cursor, int offset) {
        SceneryElectronTicket entity = new SceneryElectronTicket();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SceneryElectronTicket entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(SceneryElectronTicket entity, long rowId) {
        // The rowid SQLite chose becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SceneryElectronTicket entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
