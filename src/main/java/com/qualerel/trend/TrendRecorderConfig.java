/*
 * Configuration that NewProcessor gives to its NetRecorder: data goes out through a TCDataSender
 * built from a fixed endpoint and the provider, and is queued under the cache name "trend".
 */
package com.qualerel.trend;

import com.qualerel.logsender.RecorderConfig;
import com.qualerel.logsender.network.IDataSender;
import com.qualerel.logsender.network.TCDataSender;
import com.qualerel.trend.entity.reqbody.TrendReqBody;

class TrendRecorderConfig extends RecorderConfig<TrendReqBody> {

    TrendProvider provider;
    /**
     * 创建发送器
     */
    @Override
    public IDataSender<TrendReqBody> getDataSender() {
        // A new sender is built on each call with the provider set at that moment, so provider
        // must be assigned first.
        return new TCDataSender("http://log.example/streamcloud/795/__streamnode.gif", provider);
    }

    /**
     * 队列名称
     */
    @Override
    public String getCacheName() {
        return "trend";
    }
}
