/*
 * Maps TrainOrder entities to the TRAIN_ORDER table: an integer primary key _id plus eleven
 * nullable columns, eight of them text and three integer date-time fields. Properties, the CREATE
 * TABLE text, bindValues and readEntity all follow one column order, where ordinal n in Properties
 * is statement parameter n + 1 and cursor column offset + n. greenDAO's AbstractDao calls
 * bindValues before a write and readKey or readEntity on each row. After an insert,
 * updateKeyAfterInsert stores the new row id in the entity.
 */
package com.qualerel.android.module.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.qualerel.android.module.database.DaoSession;
import com.qualerel.android.module.database.table.TrainOrder;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table TRAIN_ORDER.
 */
public class TrainOrderDao extends AbstractDao<TrainOrder, Long> {

    public static final String TABLENAME = "TRAIN_ORDER";

    /**
     * Properties of entity TrainOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 must stay in step with the column list in createTable, the bind indexes
         * 1 to 12 and the cursor offsets 0 to 11; adding or reordering a column means changing all
         * four together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderId = new Property(1, String.class, "orderId", false, "ORDER_ID");
        public final static Property OrderSerId = new Property(2, String.class, "orderSerId", false, "ORDER_SER_ID");
        public final static Property BookDateTime = new Property(3, Long.class, "bookDateTime", false, "BOOK_DATE_TIME");
        public final static Property FromDateTime = new Property(4, Long.class, "fromDateTime", false, "FROM_DATE_TIME");
        public final static Property ExpireDateTime = new Property(5, Long.class, "expireDateTime", false, "EXPIRE_DATE_TIME");
        public final static Property TrainNo = new Property(6, String.class, "trainNo", false, "TRAIN_NO");
        public final static Property FromCn = new Property(7, String.class, "fromCn", false, "FROM_CN");
        public final static Property ToCn = new Property(8, String.class, "toCn", false, "TO_CN");
        /**
         * Price is held as a String and stored in a TEXT column, so it is written and read back as
         * text without numeric conversion.
         */
        public final static Property Price = new Property(9, String.class, "price", false, "PRICE");
        public final static Property OrderStateCode = new Property(10, String.class, "orderStateCode", false, "ORDER_STATE_CODE");
        public final static Property OrderState = new Property(11, String.class, "orderState", false, "ORDER_STATE");
    }

    public TrainOrderDao(DaoConfig config) {
        super(config);
    }

    public TrainOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS, so it leaves an
        // existing table, and whatever columns it already has, unchanged.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'TRAIN_ORDER' (" +
                "'_id' INTEGER PRIMARY KEY," +
                "'ORDER_ID' TEXT," +
                "'ORDER_SER_ID' TEXT," +
                "'BOOK_DATE_TIME' INTEGER," +
                "'FROM_DATE_TIME' INTEGER," +
                "'EXPIRE_DATE_TIME' INTEGER," +
                "'TRAIN_NO' TEXT," +
                "'FROM_CN' TEXT," +
                "'TO_CN' TEXT," +
                "'PRICE' TEXT," +
                "'ORDER_STATE_CODE' TEXT," +
                "'ORDER_STATE' TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TRAIN_ORDER'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TrainOrder entity) {
        // Clearing first makes every field not bound below reach SQLite as NULL instead of a value
        // left from the previous entity on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }

        String orderSerId = entity.getOrderSerId();
        if (orderSerId != null) {
            stmt.bindString(3, orderSerId);
        }

        // The three date-time fields are boxed Long values bound with bindLong into INTEGER
        // columns; a null stays NULL rather than becoming 0.
        Long bookDateTime = entity.getBookDateTime();
        if (bookDateTime != null) {
            stmt.bindLong(4, bookDateTime);
        }

        Long fromDateTime = entity.getFromDateTime();
        if (fromDateTime != null) {
            stmt.bindLong(5, fromDateTime);
        }

        Long expireDateTime = entity.getExpireDateTime();
        if (expireDateTime != null) {
            stmt.bindLong(6, expireDateTime);
        }

        String trainNo = entity.getTrainNo();
        if (trainNo != null) {
            stmt.bindString(7, trainNo);
        }

        String fromCn = entity.getFromCn();
        if (fromCn != null) {
            stmt.bindString(8, fromCn);
        }

        String toCn = entity.getToCn();
        if (toCn != null) {
            stmt.bindString(9, toCn);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(10, price);
        }

        String orderStateCode = entity.getOrderStateCode();
        if (orderStateCode != null) {
            stmt.bindString(11, orderStateCode);
        }

        String orderState = entity.getOrderState();
        if (orderState != null) {
            stmt.bindString(12, orderState);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TrainOrder readEntity(Cursor cursor, int offset) {
        // Allocates an empty TrainOrder and lets the three-argument readEntity fill all twelve
        // fields from the row.
        TrainOrder entity = new TrainOrder();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrainOrder entity, int offset) {
        // Each column is checked with isNull first so that a SQL NULL becomes a null field, since
        // getLong alone would give 0; with offset 3, for example, PRICE (ordinal 9) is read from
        // cursor column 12.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderSerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookDateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFromDateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setExpireDateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setTrainNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFromCn(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setToCn(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrderStateCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOrderState(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected Long updateKeyAfterInsert(TrainOrder entity, long rowId) {
        // The rowid SQLite assigned becomes the entity's id and is returned as its key, so a
        // TrainOrder inserted with a null id ends up holding its new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TrainOrder entity) {
        // A null entity yields a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
