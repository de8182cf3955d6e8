/*
 * Collects monitor data into batches and hands each batch to a recorder built with a
 * NormalDataSender and the cache name "trace". report drops entries below minLevel and appends the
 * rest, sending once the list reaches batchSize; flush sends whatever is buffered. Sending
 * attaches an environment snapshot, serializes the batch, nests that JSON string in a request with
 * a fresh UUID, URL-encodes it and records it. Buffer changes and sends run under the instance
 * lock.
 */
package com.qualerel.logsender.trace;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.qualerel.logsender.IRecorder;
import com.qualerel.logsender.NetRecorder;
import com.qualerel.logsender.RecorderConfig;
import com.qualerel.logsender.network.IDataSender;
import com.qualerel.logsender.network.NormalDataSender;
import com.qualerel.logsender.trace.entity.EnvData;
import com.qualerel.logsender.trace.entity.MonitorData;
import com.qualerel.logsender.trace.entity.ReqData;
import com.qualerel.utils.ListUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;

public class RealReporter {

    private int minLevel = 1;
    private int batchSize = 60;

    private IEnvProvider envProvider;
    private MonitorData monitorData;

    private IRecorder<String> recorder;

    public RealReporter(Context context, IEnvProvider envProvider) {
        monitorData  = new MonitorData();
        monitorData.dataList = new ArrayList<>();

        this.envProvider = envProvider;
        recorder = new NetRecorder<>(context.getApplicationContext(),
                new RecorderConfig<String>() {
                    @Override
                    public IDataSender<String> getDataSender() {
                        return new NormalDataSender("https://collector.example/streamcloud/795/__streamnode.gif");
                    }

                    @Override
                    public String getCacheName() {
                        return "trace";
                    }
                });

        // Recording starts as soon as the reporter is built; start and stop only toggle it
        // afterwards.
        recorder.startRecord();
    }

    public synchronized void stop() {
        recorder.stopRecord();
    }

    public synchronized void start() {
        recorder.startRecord();
    }

    /**
     * 主动上报数据
     */
    public void report(IMonitor monitor) {
        // The level check runs before the lock is taken. With the default minLevel of 1, a monitor
        // at level 0 is discarded.
        if (monitor.getDataLevel() < minLevel) return;

        synchronized (this) {
            monitorData.dataList.add(monitor.getData());

            // This is an equality check. With batchSize 60, the sixtieth entry triggers a send,
            // and sendBatch then starts a new empty list.
            if (monitorData.dataList.size() == batchSize) {
                sendBatch();
            }
        }
    }

    /**
     * 强制发送数据
     */
    public synchronized void flush() {
        sendBatch();
    }

    private void sendBatch() {
        // An empty or missing buffer sends nothing, so flush on an idle reporter does nothing.
        if (ListUtils.isEmpty(monitorData.dataList)) return;

        // The environment is captured at send time, not when each entry was reported.
        monitorData.clientInfo = new EnvData(envProvider);

        ReqData reqData = new ReqData();
        reqData.uuid = UUID.randomUUID().toString();
        // The batch is serialized first and stored as a string, so the outer JSON carries it as an
        // escaped string value rather than as a nested object.
        reqData.data = new Gson().toJson(monitorData);// json数据

        String reportData = new Gson().toJson(reqData);
        String encodedData = null;
        try {
            encodedData = URLEncoder.encode(reportData, "utf8");
        } catch (UnsupportedEncodingException e) {
            Log.e("RealReporter", "error", e);
        }

        recorder.record(encodedData);
        // A fresh MonitorData replaces the sent one, which clears both the list and the
        // environment snapshot.
        monitorData = new MonitorData();
        monitorData.dataList = new ArrayList<>();
    }

    /**
     * 设置日志等级
     */
    public void setLevel(String switchLevel) {
        if (TextUtils.isEmpty(switchLevel)) return;

        try {
            // A non-numeric value such as "abc" resets the threshold to 1; null or empty input
            // leaves it unchanged.
            minLevel = Integer.parseInt(switchLevel);
        } catch (NumberFormatException e) {
            minLevel = 1;
        }
    }

    /**
     * 设置批次发送数量
     */
    public void setBatchSize(String maxSize) {
        if (TextUtils.isEmpty(maxSize)) return;

        try {
            batchSize = Integer.parseInt(maxSize);
        } catch (NumberFormatException e) {
            batchSize = 60;
        }
    }
}
