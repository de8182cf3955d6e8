/*
 * Mutable holder of download tuning values. The defaults are three pool threads, three segments
 * per download and a 500 ms minimum progress interval. The setters do no range checks, so zero or
 * negative values pass through unchanged.
 */
package com.qualerel.batchloader;

/**
 * 批量下载配置
 */
public class LoaderConfig {

    // 同时执行的下载线程数（连接与分段任务共用）
    private int threadPoolSize = 3;
    // 单个下载默认的分段数
    private int threadCount = 3;
    // 进度回调的最小间隔（毫秒）
    private long progressInterval = 500;

    public int getThreadPoolSize() {
        return threadPoolSize;
    }

    public void setThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public long getProgressInterval() {
        return progressInterval;
    }

    public void setProgressInterval(long progressInterval) {
        this.progressInterval = progressInterval;
    }
}
