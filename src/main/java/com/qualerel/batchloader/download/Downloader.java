/*
 * Start, pause and cancel controls for one download.
 */
package com.qualerel.batchloader.download;

/**
 * 一个下载任务
 */
public interface Downloader {

    void start();

    void pause();

    void cancel();
}
