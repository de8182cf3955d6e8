/*
 * A runnable segment download that can be paused, canceled and polled for its status.
 */
package com.qualerel.batchloader.batch;

/**
 * 分段下载任务
 */
public interface BatchLoadTask extends Runnable {

    void pause();

    void cancel();

    int status();
}
