/*
 * Single entry point that wires the two persistent queues together. Recorded events go to the
 * events queue, which packs them into batches and passes each batch back through recordConnection
 * to the connection queue for upload. Both queues are built once in the private constructor; if
 * that setup throws, both stay null, and every later call logs an error and returns. recordEvent
 * and flushConnections do nothing unless SaviorConfig.isFlagClear() is true.
 */
package com.velralio.android.tracelessdot.db;

import android.content.Context;

import com.velralio.android.tracelessdot.entity.data.NodeSavior;
import com.velralio.android.tracelessdot.entity.data.UploadData;
import com.velralio.android.tracelessdot.support.SaviorConfig;
import com.velralio.base.service.JsonService;
import com.velralio.base.utils.LogUtil;
import com.velralio.framework.netmid.NetConfig;

public class SaviorEventManager {

    private SaviorEventsQueue eventsQueue;

    private SaviorConnectionQueue connectionQueue;

    private static SaviorEventManager instance;

    private static final Object lock = new Object();

    private SaviorEventManager(Context context) {
        initQueues(context);
    }

    public static SaviorEventManager getInstance(Context context) {
        if(instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    instance = new SaviorEventManager(context);
                }
            }
        }

        return instance;
    }

    private void initQueues(Context context) {
        try {
            SaviorDaoHelper saviorDaoHelper = SaviorDaoHelper.getInstance(context);

            SaviorEventsAccessDao eventsAccessDao = new SaviorEventsAccessDao(
                    saviorDaoHelper.getEventsDao());
            eventsQueue = new SaviorEventsQueue(this, eventsAccessDao);

            SaviorConnectionAccessDao connectionAccessDao = new SaviorConnectionAccessDao(
                    saviorDaoHelper.getConnectionDao());
            connectionQueue = new SaviorConnectionQueue(connectionAccessDao);

            // Runs as soon as both queues exist, so events already stored are packed into a batch.
            flushEvents();
        } catch (Exception e) {
            eventsQueue = null;
            connectionQueue = null;
        } catch (Error e) {
            eventsQueue = null;
            connectionQueue = null;
        }
    }

    /**
     * 记录事件
     * @param uploadData
     * @param isAddLog 是否立即上传
     */
    public void recordEvent(UploadData uploadData, boolean isAddLog) {
        if (eventsQueue == null || connectionQueue == null) {
            LogUtil.logErrorWithTag("SaviorEventManager", "初始化失败，调用异常");
            return;
        }
        LogUtil.logInfoWithTag("SaviorEventManager", "recordEvent == " + JsonService.toJson(uploadData));
        if (!SaviorConfig.isFlagClear()) {
            return;
        }
         // The trace id is the current time in milliseconds as a decimal string. It is written
         // into the event's savior extension and into NetConfig, but only when that extension is
         // present.
         String traceId = System.currentTimeMillis() + "";
        NodeSavior nodeSavior = uploadData.getSaviorExtension();
        if (nodeSavior != null) {
            nodeSavior.setSaviortraceid(traceId);
            NetConfig.setSaviorTraceId(traceId);
        }
        // isAddLog is passed through so the events queue can pack a batch at once instead of
        // waiting for the batch size.
        eventsQueue.enqueue(uploadData, isAddLog);
    }

    protected void recordConnection(String msg) {
        if (eventsQueue == null || connectionQueue == null) {
            LogUtil.logErrorWithTag("SaviorEventManager", "初始化失败，调用异常");
            return;
        }
        // Not gated by the config flag: the source event rows are already gone, and the upload
        // checks the flag.
        connectionQueue.enqueue(msg);
    }

    public void flushConnections() {
        if (eventsQueue == null || connectionQueue == null) {
            LogUtil.logErrorWithTag("SaviorEventManager", "初始化失败，调用异常");
            return;
        }
        if (!SaviorConfig.isFlagClear()) {
            return;
        }
        // Only checks whether batch rows exist and, if so, starts an upload attempt; nothing new
        // is packed here.
        connectionQueue.scheduleUploadIfPending();
    }

    public void flushEvents() {
        if (eventsQueue == null || connectionQueue == null) {
            LogUtil.logErrorWithTag("SaviorEventManager", "初始化失败，调用异常");
            return;
        }
        eventsQueue.flushAsync();
    }

}
