/*
 * Uploads recorded items on a background thread. record() appends to an unbounded queue, and the
 * thread takes items one at a time and passes each to the configured data sender. A failed send
 * hands the item to RecordErrorHandle for a later retry, and a successful one re-enables that
 * handler's sending. Items recorded before startRecord() wait in the queue until the thread runs.
 */
package com.qualerel.logsender;

import android.content.Context;

import com.qualerel.logsender.network.IDataSender;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * description : 用于上报数据
 */
public class NetRecorder<T> implements IRecorder<T> {
    private BlockingQueue<T> queue;
    private Thread recordThread;
    private volatile boolean running;
    private Context context;
    private IDataSender<T> dataSender;
    private RecordErrorHandle<T> errorHandle;

    public NetRecorder(Context context, RecorderConfig<T> config) {
        queue = new LinkedBlockingDeque<>();
        running = true;
        // Keeps the application context rather than the one passed in. The error handler built
        // next loads cached failures and registers for visibility changes at once.
        this.context = context.getApplicationContext();
        dataSender = config.getDataSender();
        errorHandle = new RecordErrorHandle<>(this.context, config);
    }

    @Override
    public void record(T data) {
        queue.add(data);
    }

    @Override
    public void startRecord() {
        // Only one thread runs at a time. Once stopRecord() clears the field, a later call starts
        // a fresh thread.
        if (recordThread == null) {
            running = true;
            recordThread = new NetRecorderThread();
            recordThread.start();
        }
    }

    @Override
    public void stopRecord() {
        running = false;
        if (recordThread != null && recordThread.isAlive()) {
            // Interrupting wakes a thread blocked in take(). It then re-checks running, sees false
            // and exits.
            recordThread.interrupt();
        }

        recordThread = null;
    }

    class NetRecorderThread extends Thread {
        @Override
        public void run() {
            while (running) {
                T data = null;
                try {
                    data = queue.take();
                } catch (InterruptedException e) {
                    // Continuing returns to the running check instead of sending a null item.
                    continue;
                }

                final T finalData = data;
                dataSender.sendData(data, new IRequestCallback() {
                    @Override
                    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                        errorHandle.enableSending();
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                        errorHandle.enqueue(finalData);
                    }
                });
            }
        }
    }

}
