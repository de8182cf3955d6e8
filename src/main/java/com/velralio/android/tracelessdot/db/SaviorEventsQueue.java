/*
 * Buffers recorded events in the events table and drains them into one JSON array per batch, which
 * it passes to the manager's recordConnection. Every enqueue and flush in this class runs on one
 * single-thread executor, so the read-then-delete in takeBatchJson does not interleave with
 * inserts made here.
 */
package com.velralio.android.tracelessdot.db;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.android.tracelessdot.config.SaviorConstants;
import com.velralio.android.tracelessdot.entity.data.UploadData;
import com.velralio.base.service.JsonService;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SaviorEventsQueue {
    private ExecutorService executor;
    private SaviorEventsAccessDao dao;
    private SaviorEventManager manager;

    public SaviorEventsQueue(SaviorEventManager manager, SaviorEventsAccessDao dao) {
        this.manager = manager;
        executor = Executors.newSingleThreadExecutor();
        this.dao = dao;
    }

    private void submitTask(Runnable task) {
        executor.submit(task);
    }

    public void enqueue(final UploadData uploadData, final boolean isAddLog) {
        submitTask(new Runnable() {
            @Override
            public void run() {
                try {
                    String savior = JSON.toJSONString(uploadData);
                    dao.insert(savior);
                    // A batch is packed once the stored count reaches
                    // SaviorConstants.uploadBatchSize or the caller asks for it. A failed count of
                    // -1 never reaches the size, so in that case only isAddLog triggers packing.
                    if (getCount() >= SaviorConstants.uploadBatchSize || isAddLog) {
                        uploadBatch();
                    } else {
                        // Below the threshold it still nudges any already packed batches toward
                        // upload.
                        manager.flushConnections();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    private long getCount() {
        return dao.count();
    }

    private String takeBatchJson() {
        List<HashMap> evtList= dao.queryAll();
        // An empty table yields null, which uploadBatch then skips.
        if(evtList == null || evtList.size() == 0) {
            return null;
        }
        dao.deleteAll();
        return JsonService.toJson(evtList);
    }

    public void uploadBatch() {
        String msg = takeBatchJson();
        if(!TextUtils.isEmpty(msg)){
            manager.recordConnection(msg);
        }
    }

    public void flushAsync() {
        submitTask(new Runnable() {
            @Override
            public void run() {
                uploadBatch();
            }
        });
    }
}
