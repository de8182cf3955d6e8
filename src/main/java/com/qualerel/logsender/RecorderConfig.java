/*
 * Supplies a recorder's data sender and the cache name that keys its failed-record file.
 */
package com.qualerel.logsender;

import com.qualerel.logsender.network.IDataSender;

/**
 * description : 上传的数据配置
 */
public abstract class RecorderConfig<T> {

    public abstract IDataSender<T> getDataSender();

    public abstract String getCacheName();

}
