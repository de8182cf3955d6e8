/*
 * Retries records whose upload failed. Failures go into a bounded in-memory queue, and a
 * main-thread message 1 repeats every retry interval, sending one record per tick while sending is
 * enabled. Moving to the background schedules message 2, which writes the queue to disk after one
 * interval. Moving to the foreground cancels pending messages, re-enables sending and reloads the
 * disk copy, and that reload's callback restarts the retry loop.
 */
package com.qualerel.logsender;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * description : 上报失败数据的重试处理
 */
class RecordErrorHandle<T> implements AppVisibleStatusListener {

    /**
     * Cap on queued records; once it is reached, the oldest record is dropped to make room.
     */
    private static final int MAX_QUEUE_SIZE = 100;

    private RecordHandler handler;
    private boolean sendEnabled;
    private Queue<T> pendingRecords;
    private Context context;
    /**
     * One minute, used both as the retry tick and as the background delay before saving.
     */
    private long retryIntervalMs;
    private RecorderConfig<T> config;

    RecordErrorHandle(Context context, RecorderConfig<T> config) {
        sendEnabled = true;
        retryIntervalMs = 60L * 1000L;
        this.context = context;
        pendingRecords = new ConcurrentLinkedQueue<>();
        this.config = config;
        handler = new RecordHandler();

        // When the read finishes, the load also starts the retry loop, so no separate start call
        // is needed.
        loadFromDisk();
        LogSender.getInstance().addListener(this);
    }

    void enqueue(T record) {
        // Example: with 100 records queued, poll() drops the oldest and the new one is added, so
        // the size stays at 100.
        if (pendingRecords.size() < MAX_QUEUE_SIZE) {
            pendingRecords.add(record);
        } else {
            pendingRecords.poll();
            pendingRecords.add(record);
        }
    }

    void enableSending() {
        this.sendEnabled = true;
    }

    void loadFromDisk() {
        // The record type is the type argument the config gives RecorderConfig.
        Type recordType = ((ParameterizedType) config.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        RecordErrorDiskCache.load(context, config.getCacheName(), recordType, new RecordErrorDiskCache.ReadRecordsCallBack<T>() {
            @Override
            public void onReadFinish(ArrayList<T> records) {
                if (records != null) {
                    pendingRecords.addAll(records);
                }

                // Clearing first keeps a single chain of message 1 alive, even if a load finishes
                // while a tick is already queued.
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public void switchToBackground() {
        // The delay of one interval means a quick return to the foreground, which removes this
        // message, skips the disk write.
        handler.sendEmptyMessageDelayed(2, retryIntervalMs);
    }

    @Override
    public void switchToForeground() {
        // Cancels both the retry tick and any pending background save; the reload below restarts
        // the tick.
        handler.removeCallbacksAndMessages(null);

        this.sendEnabled = true;
        loadFromDisk();
    }

    class RecordHandler extends Handler {

        RecordHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    sendEmptyMessageDelayed(1, retryIntervalMs);

                    // The tick was rescheduled above whatever the outcome, and at most one record
                    // goes out per tick. For example, 30 queued records take about 30 minutes to
                    // drain if every send succeeds.
                    if (sendEnabled && !pendingRecords.isEmpty()) {
                        final T record = pendingRecords.poll();
                        config.getDataSender().sendData(record, new IRequestCallback() {
                            @Override
                            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                                // do nothing.
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                                // A failed record goes back to the tail only when there is room,
                                // and is otherwise dropped. Sending then stays off until
                                // enableSending() or a foreground switch.
                                if (pendingRecords.size() < MAX_QUEUE_SIZE) {
                                    pendingRecords.add(record);
                                }
                                sendEnabled = false;
                            }
                        });
                    }

                    break;
                case 2:
                    if (!pendingRecords.isEmpty()) {
                        final ArrayList<T> spareRecords = new ArrayList<>();
                        // The queue is copied and then cleared so the saved records are not also
                        // sent from memory. They come back through loadFromDisk() on the next
                        // foreground switch.
                        spareRecords.addAll(pendingRecords);

                        pendingRecords.clear();

                        RecordErrorDiskCache.save(context, config.getCacheName(), spareRecords);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
