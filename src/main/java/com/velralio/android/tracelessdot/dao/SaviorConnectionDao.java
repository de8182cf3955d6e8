/*
 * Maps SaviorConnection entities to the SAVIOR_CONNECTION table, which has an autoincrement _id
 * and a non-null EVENTS text column. Static methods create and drop the table. The overrides bind
 * an entity into an insert statement, read entities back from a cursor at a given column offset,
 * and copy the generated row id into the entity after an insert.
 */
package com.velralio.android.tracelessdot.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SAVIOR_CONNECTION".
*/
public class SaviorConnectionDao extends AbstractDao<SaviorConnection, Long> {

    public static final String TABLENAME = "SAVIOR_CONNECTION";

    /**
     * Properties of entity SaviorConnection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties{
        /**
         * Ordinals 0 and 1 match the column order used by bindValues and the cursor offsets in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Events = new Property(1, String.class, "events", false, "EVENTS");
    }


    public SaviorConnectionDao(DaoConfig config) {
        super(config);
    }
    
    public SaviorConnectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes new row ids keep increasing and stops ids of deleted rows from being
        // reused.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVIOR_CONNECTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENTS\" TEXT NOT NULL );"); // 1: events
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVIOR_CONNECTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SaviorConnection entity) {
        // Clearing first stops a reused statement from keeping the id bound for a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves column 1 unbound, which binds NULL and lets SQLite assign the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // bindString rejects null, so an entity with null events cannot be bound; the column is
        // also NOT NULL.
        stmt.bindString(2, entity.getEvents());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets these reads work when the entity's columns do not start at column 0 of
        // the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SaviorConnection readEntity(Cursor cursor, int offset) {
        SaviorConnection entity = new SaviorConnection( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1) // events
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SaviorConnection entity, int offset) {
        // Fills an existing object in place instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEvents(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SaviorConnection entity, long rowId) {
        // Runs after an insert so the entity holds its new key; for example, the first insert into
        // a never-used table sets id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SaviorConnection entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows update calls on existing rows of this table.
        return true;
    }

}
