/*
 * Sends behaviour events as GET URLs through a single recorder. init builds the one NetRecorder,
 * with the collector data sender and a "collector" cache name, and starts it; later init calls
 * change nothing. Each commit turns an event map into a URL made of basic device and user fields,
 * a timestamp and the event's own fields, signs it when a key is present, and hands it to the
 * recorder. Commits made before init are dropped.
 */
package com.qualerel.collector;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.qualerel.collector.entity.IBasicInfo;
import com.qualerel.collector.utils.HmacUtils;
import com.qualerel.logsender.NetRecorder;
import com.qualerel.logsender.RecorderConfig;
import com.qualerel.logsender.network.CollectorDataSender;
import com.qualerel.logsender.network.IDataSender;

import java.util.Map;

/**
 * 用户行为日志收集：每条日志连同基础信息拼成一个GET地址，交给记录器排队发送
 */
public class Collector {

    private static final String URL = "https://collector.example/streamcloud/795/__streamnode.gif";

    private static class Singleton {
        static final Collector instance = new Collector();
    }

    public static Collector getInstance() {
        return Singleton.instance;
    }

    private IBasicInfo basicInfo;
    private NetRecorder<String> recorder;

    private Collector() {
    }

    /**
     * 只有第一次调用生效
     */
    public static synchronized void init(IBasicInfo basicInfo, Context context) {
        Collector collector = getInstance();
        // recorder doubles as the initialised flag. Together with synchronized, this means
        // basicInfo and the recorder are set only once.
        if (collector.recorder != null) {
            return;
        }
        collector.basicInfo = basicInfo;
        collector.recorder = new NetRecorder<>(context, new RecorderConfig<String>() {
            @Override
            public IDataSender<String> getDataSender() {
                return new CollectorDataSender();
            }

            @Override
            public String getCacheName() {
                return "collector";
            }
        });
        collector.recorder.startRecord();
    }

    /**
     * 未初始化时丢弃
     */
    void commit(Map<String, String> event) {
        // Checked first, so buildUrl never runs with basicInfo unset.
        if (recorder == null) {
            return;
        }
        recorder.record(buildUrl(event));
    }

    String buildUrl(Map<String, String> event) {
        Uri.Builder builder = Uri.parse(URL).buildUpon();
        append(builder, "deviceId", basicInfo.deviceId());
        append(builder, "memberId", basicInfo.memberId());
        append(builder, "nationId", basicInfo.nationId());
        append(builder, "cityId", basicInfo.cityId());
        // valueOf never yields an empty string, so these two coordinates are always sent.
        append(builder, "lon", String.valueOf(basicInfo.longitude()));
        append(builder, "lat", String.valueOf(basicInfo.latitude()));
        append(builder, "sessionId", basicInfo.sessionId());
        append(builder, "token", basicInfo.token());
        append(builder, "dataSource", basicInfo.dataSource());
        append(builder, "platform", basicInfo.mobilePlatform());
        append(builder, "version", basicInfo.version());
        append(builder, "manufacturer", basicInfo.manufacturer());
        append(builder, "model", basicInfo.deviceModel());
        // The timestamp is taken when the URL is built.
        append(builder, "ts", String.valueOf(System.currentTimeMillis()));
        // Event fields come after the basic ones. A key that repeats a basic name adds a second
        // parameter instead of replacing the first.
        for (Map.Entry<String, String> entry : event.entrySet()) {
            append(builder, entry.getKey(), entry.getValue());
        }
        String key = basicInfo.signature();
        if (!TextUtils.isEmpty(key)) {
            // The key signs the encoded query built so far. sign is appended afterwards, so it is
            // not part of what gets signed.
            builder.appendQueryParameter("sign", HmacUtils.hmacSha1Hex(key, builder.build().getEncodedQuery()));
        }
        return builder.build().toString();
    }

    /**
     * 空值不上报
     */
    private static void append(Uri.Builder builder, String name, String value) {
        // Null and empty values both skip the parameter entirely.
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(name, value);
        }
    }
}
