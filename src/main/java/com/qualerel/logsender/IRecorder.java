/*
 * Recorder contract: record hands in one item, and start and stop control its processing.
 */
package com.qualerel.logsender;

/**
 * description : 数据记录器接口
 */
public interface IRecorder<T> {
    void record(T data);

    void startRecord();

    void stopRecord();
}
