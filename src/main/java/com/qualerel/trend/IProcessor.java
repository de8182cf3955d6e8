/*
 * Contract that NewProcessor and TrendProcessor implement: start and stop control timed batching,
 * post queues a point, commitAll flushes, and commit sends one point.
 */
package com.qualerel.trend;

import com.qualerel.trend.entity.TrendPoint;

interface IProcessor {
    /**
     * 启动
     */
    void start();

    /**
     * 停止
     */
    void stop();

    /**
     * 提交所有的点
     */
    void commitAll();

    /**
     * 提交指定的数据
     */
    void commit(TrendPoint trendPoint);

    /**
     * 收集数据，等待提交
     */
    void post(TrendPoint trendPoint);
}
