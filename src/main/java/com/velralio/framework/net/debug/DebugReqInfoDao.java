/*
 * Maps DebugReqInfo objects to rows of the DEBUG_REQ_INFO table for greenDAO. Properties, the
 * CREATE TABLE text, bindValues and both readEntity methods all rely on one column order, with id
 * first and errorMsg last, so a column that is added or moved must change in all of them together.
 * Inserts bind entity fields into a statement and reads copy cursor columns back. The Long key is
 * the SQLite row id, which is written back into the entity after an insert.
 */
package com.velralio.framework.net.debug;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DEBUG_REQ_INFO".
 */
public class DebugReqInfoDao extends AbstractDao<DebugReqInfo, Long> {

    public static final String TABLENAME = "DEBUG_REQ_INFO";

    /**
     * Properties of entity DebugReqInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column position, matching the CREATE TABLE
         * order and the cursor offsets used in readEntity. The last argument is the column name
         * that queries use, such as TIME_STAMP when ordering by timeStamp.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property protocolProperty = new Property(1, String.class, "protocol", false, "PROTOCOL");
        public final static Property hostProperty = new Property(2, String.class, "host", false, "HOST");
        public final static Property serverurlProperty = new Property(3, String.class, "serverurl", false, "SERVERURL");
        public final static Property methodProperty = new Property(4, String.class, "method", false, "METHOD");
        public final static Property paramsProperty = new Property(5, String.class, "params", false, "PARAMS");
        public final static Property headersProperty = new Property(6, String.class, "headers", false, "HEADERS");
        public final static Property timeStampProperty = new Property(7, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property takeTimeProperty = new Property(8, Long.class, "takeTime", false, "TAKE_TIME");
        public final static Property stateProperty = new Property(9, String.class, "state", false, "STATE");
        public final static Property responseProperty = new Property(10, String.class, "response", false, "RESPONSE");

        public final static Property errorMsgProperty = new Property(11, String.class, "errorMsg", false, "ERROR_MSG");
    }

    public DebugReqInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already holds the table; with false it fails if the table is
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column, declared INTEGER PRIMARY KEY, is SQLite's row id, so a row inserted with
        // _id left unbound gets the next id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"DEBUG_REQ_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROTOCOL\" TEXT," + // 1: protocol
                "\"HOST\" TEXT," + // 2: host
                "\"SERVERURL\" TEXT," + // 3: serverurl
                "\"METHOD\" TEXT," + // 4: method
                "\"PARAMS\" TEXT," + // 5: params
                "\"HEADERS\" TEXT," + // 6: headers
                "\"TIME_STAMP\" INTEGER," + // 7: timeStamp
                "\"TAKE_TIME\" INTEGER," + // 8: takeTime
                "\"STATE\" TEXT," + // 9: state
                "\"RESPONSE\" TEXT," + // 10: response
                "\"ERROR_MSG\" TEXT);"); // 11: errorMsg
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is missing is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEBUG_REQ_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DebugReqInfo entity) {
        // The statement may be reused across inserts, so old bindings are cleared first. A null
        // field then stays unbound and is stored as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so each one is the Property position plus one: id at 1
            // through errorMsg at 12.
            stmt.bindLong(1, id);
        }
 
        String protocol = entity.getProtocol();
        if (protocol != null) {
            stmt.bindString(2, protocol);
        }
 
        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(3, host);
        }
 
        String serverurl = entity.getServerurl();
        if (serverurl != null) {
            stmt.bindString(4, serverurl);
        }
 
        String method = entity.getMethod();
        if (method != null) {
            stmt.bindString(5, method);
        }
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(6, params);
        }
 
        String headers = entity.getHeaders();
        if (headers != null) {
            stmt.bindString(7, headers);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(8, timeStamp);
        }
 
        Long takeTime = entity.getTakeTime();
        if (takeTime != null) {
            stmt.bindLong(9, takeTime);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(10, state);
        }
 
        String response = entity.getResponse();
        if (response != null) {
            stmt.bindString(11, response);
        }
 
        String errorMsg = entity.getErrorMsg();
        if (errorMsg != null) {
            stmt.bindString(12, errorMsg);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is read from
        // column offset + 0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DebugReqInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the twelve columns that start at offset, turning each SQL NULL
        // into a Java null rather than 0 or an empty string. For offset 0, timeStamp comes from
        // column 7.
        DebugReqInfo entity = new DebugReqInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // protocol
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // host
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serverurl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // method
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // params
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headers
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // timeStamp
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // takeTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // state
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // response
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // errorMsg
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DebugReqInfo entity, int offset) {
        // Uses the same column mapping as the constructor form, but overwrites the fields of an
        // existing entity, setting a field to null where its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProtocol(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHost(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServerurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMethod(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParams(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeaders(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimeStamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setTakeTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setState(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setResponse(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setErrorMsg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DebugReqInfo entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so a later update or delete of
        // the same object targets the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DebugReqInfo entity) {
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
        return true;
    }
    
}
