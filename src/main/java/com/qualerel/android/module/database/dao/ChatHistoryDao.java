/*
 * Maps ChatHistory objects to the CHAT_HISTORY SQLite table, which holds only an integer _id
 * primary key, through greenDAO's AbstractDao. createTable and dropTable manage the schema, and
 * bindValues writes an entity's id into a statement. The readEntity overloads rebuild entities
 * from cursor rows, and updateKeyAfterInsert copies the assigned row id back. Column order in
 * createTable, Property ordinals and bind indices must stay aligned.
 */
package com.qualerel.android.module.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.qualerel.android.module.database.DaoSession;
import com.qualerel.android.module.database.table.ChatHistory;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table CHAT_HISTORY.
 */
public class ChatHistoryDao extends AbstractDao<ChatHistory, Long> {

    public static final String TABLENAME = "CHAT_HISTORY";

    /**
     * Properties of entity ChatHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor column relative to offset. The bind index is the ordinal plus
         * one because SQLiteStatement parameters start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public ChatHistoryDao(DaoConfig config) {
        super(config);
    }

    public ChatHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'CHAT_HISTORY',
        // so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'CHAT_HISTORY' (" +
                "'_id' INTEGER PRIMARY KEY);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHAT_HISTORY'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChatHistory entity) {
        // Clearing first leaves a null id unbound, and so NULL, rather than keeping a value from
        // an earlier entity; SQLite then assigns the key on insert.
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
    public ChatHistory readEntity(Cursor cursor, int offset) {
        ChatHistory entity = new ChatHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(ChatHistory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatHistory entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
