/*
 * Per-segment download callbacks. Each one carries the segment number, so a single listener can
 * track every segment.
 */
package com.qualerel.batchloader.batch;

import com.qualerel.batchloader.error.DownloadException;

/**
 * 分段下载任务的回调，id 为分段序号
 */
public interface BatchLoadListener {

    void onLoadProgress(int id, long downloaded, long total);

    void onLoadCompleted(int id);

    void onLoadPaused(int id);

    void onLoadCanceled(int id);

    void onLoadFailed(int id, DownloadException e);
}
