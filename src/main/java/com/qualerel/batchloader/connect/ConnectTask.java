/*
 * A runnable connect step that can be paused, canceled and polled for its status.
 */
package com.qualerel.batchloader.connect;

/**
 * 连接任务：取得文件长度及是否支持断点续传
 */
public interface ConnectTask extends Runnable {

    void pause();

    void cancel();

    int status();
}
