/*
 * Persists per-piece batch download records through one BatchInfoDao, with rows grouped by a task
 * key. The three writing methods synchronize on this instance; the two query methods do not.
 */
package com.qualerel.batchloader.storage;

import android.content.Context;

import com.qualerel.batchloader.batch.BatchInfo;
import com.qualerel.batchloader.storage.db.BatchInfoDao;

import java.util.List;

public class DownloadDB {

    private final BatchInfoDao dao;

    public DownloadDB(Context context) {
        // The DAO opens a writable database when it is built, so constructing this object opens or
        // creates the database file.
        dao = new BatchInfoDao(context);
    }

    public synchronized void saveBatchInfo(BatchInfo batchInfo) {
        dao.insert(batchInfo);
    }

    public synchronized void removeBatchInfos(String key) {
        dao.deleteByKey(key);
    }

    public synchronized void updateFinished(String key, int id, long finished) {
        dao.updateFinished(key, id, finished);
    }

    public List<BatchInfo> queryBatchInfos(String key) {
        return dao.queryByKey(key);
    }

    public boolean hasBatchInfo(String key, int id) {
        return dao.exists(key, id);
    }
}
