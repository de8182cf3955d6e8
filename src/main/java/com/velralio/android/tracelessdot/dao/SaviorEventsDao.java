/*
 * Maps SaviorEvents entities to the SAVIOR_EVENTS table, which has an autoincrement _id and a
 * non-null EVENT text column. Static methods create and drop the table. The overrides write an
 * entity into an insert statement, rebuild or refill entities from a cursor starting at a column
 * offset, and store the new row id back into the entity once it is inserted.
 */
package com.velralio.android.tracelessdot.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SAVIOR_EVENTS".
*/
public class SaviorEventsDao extends AbstractDao<SaviorEvents, Long> {

    public static final String TABLENAME = "SAVIOR_EVENTS";

    /**
     * Properties of entity SaviorEvents.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties{
        /**
         * These ordinals must stay in step with the bind positions and cursor offsets used below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Event = new Property(1, String.class, "event", false, "EVENT");
    }


    public SaviorEventsDao(DaoConfig config) {
        super(config);
    }
    
    public SaviorEventsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because of AUTOINCREMENT, ids only grow, and a deleted row's id is never handed out
        // again.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVIOR_EVENTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENT\" TEXT NOT NULL );"); // 1: event
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVIOR_EVENTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SaviorEvents entity) {
        // Prevents an id bound for an earlier entity from leaking into this insert when the
        // statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When the id is null, position 1 stays NULL and SQLite picks the key itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // bindString throws on null, and the column is NOT NULL, so every stored event must be a
        // non-null string.
        stmt.bindString(2, entity.getEvent());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the given offset and returns null for a NULL cell.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SaviorEvents readEntity(Cursor cursor, int offset) {
        SaviorEvents entity = new SaviorEvents( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1) // event
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SaviorEvents entity, int offset) {
        // Refreshes an existing entity's fields from the row instead of creating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEvent(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SaviorEvents entity, long rowId) {
        // Copies the generated row id into the entity so later updates and deletes can find it;
        // for example, the first insert into an unused table yields 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SaviorEvents entity) {
        // Returns null for a null entity rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows rows of this table to be updated in place.
        return true;
    }

}
