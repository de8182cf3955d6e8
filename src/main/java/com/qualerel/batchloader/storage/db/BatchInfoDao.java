/*
 * Keeps batch download pieces in one SQLite table, tb_batch_info, using a database opened writable
 * at construction and shared by every instance method. DBOpenHelper calls the static createTable
 * and dropTable to build or rebuild the schema. The write methods bind their values as arguments.
 * queryByKey and exists close their cursors before returning. Rows are addressed by the pair of
 * key and id.
 */
package com.qualerel.batchloader.storage.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qualerel.batchloader.batch.BatchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量下载数据表，DAO类
 */
public class BatchInfoDao {

    private final SQLiteDatabase database;
    private final DBOpenHelper openHelper;

    public BatchInfoDao(Context context) {
        openHelper = new DBOpenHelper(context);
        // getWritableDatabase runs DBOpenHelper.onCreate or onUpgrade first when the file is new
        // or at an older version.
        database = openHelper.getWritableDatabase();
    }

    public static void createTable(SQLiteDatabase database) {
        final String SQL_CREATE = "create table %s (" +
                "%s integer primary key autoincrement, " +
                "%s integer, %s text, %s text, %s long, %s long, %s long)";

        database.execSQL(String.format(SQL_CREATE,
                "tb_batch_info", "_id",
                "id",
                "key",
                "url",
                "start", "end",
                "finished"));
    }

    public static void dropTable(SQLiteDatabase database) {
        final String SQL_DROP = "drop table if exists %s";
        database.execSQL(String.format(SQL_DROP, "tb_batch_info"));
    }

    public void insert(BatchInfo batchInfo) {
        final String SQL_INSERT = "insert into %s(%s,%s,%s,%s,%s,%s) values(?, ?, ?, ?, ?, ?)";
        // Bound values line up with the column list: getIndex goes to id, getTaskKey to key,
        // getFileName to url and getProgress to finished, and readBatchInfos passes these columns
        // back to the BatchInfo constructor in the matching positions.
        database.execSQL(String.format(SQL_INSERT,
                "tb_batch_info", "id", "key",
                "url", "start", "end", "finished"),
                new Object[]{batchInfo.getIndex(), batchInfo.getTaskKey(), batchInfo.getFileName(),
                        batchInfo.getStart(), batchInfo.getEnd(), batchInfo.getProgress()});
    }

    public void deleteByKey(String key) {
        final String SQL_DELETE = "delete from %s where %s = ?";
        database.execSQL(String.format(SQL_DELETE, "tb_batch_info", "key"), new Object[]{key});
    }

    public void updateFinished(String key, int id, long finished) {
        final String SQL_UPDATE = "update %s set %s = ? where %s = ? and %s = ? ";
        // Argument order follows the placeholders: finished, then key, then id. If no row matches,
        // nothing changes and no error is raised.
        database.execSQL(String.format(SQL_UPDATE,
                "tb_batch_info", "finished", "key", "id"),
                new Object[]{finished, key, id});
    }

    public List<BatchInfo> queryByKey(String key) {
        final String SQL_QUERY = "select * from %s where %s = ?";
        Cursor cursor = database.rawQuery(String.format(SQL_QUERY,
                "tb_batch_info", "key"), new String[]{key});
        List<BatchInfo> batchInfos = readBatchInfos(cursor);
        cursor.close();
        return batchInfos;
    }

    public boolean exists(String key, int id) {
        final String SQL_QUERY = "select * from %s where %s = ? and %s = ?";
        Cursor cursor = database.rawQuery(String.format(SQL_QUERY, "tb_batch_info",
                "key", "id"), new String[]{key, String.valueOf(id)});
        // moveToNext is false on an empty cursor, so the result is true when at least one row has
        // this key and id.
        boolean result = cursor.moveToNext();
        cursor.close();
        return result;
    }

    private List<BatchInfo> readBatchInfos(Cursor cursor) {
        List<BatchInfo> list = new ArrayList<>();
        // An empty cursor yields an empty list rather than null; each row becomes one BatchInfo.
        while (cursor.moveToNext()) {
            list.add(new BatchInfo(
                    cursor.getString(cursor.getColumnIndex("key")),
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("url")),
                    cursor.getLong(cursor.getColumnIndex("start")),
                    cursor.getLong(cursor.getColumnIndex("end")),
                    cursor.getLong(cursor.getColumnIndex("finished"))));
        }
        return list;
    }

}
