/*
 * Ranged batch whose progress is kept in DownloadDB. prepare inserts a record for the task key and
 * index only when none exists, finish writes the current progress back, and each request asks for
 * the remaining bytes and expects status 206.
 */
package com.qualerel.batchloader.batch;

import com.qualerel.batchloader.download.DownloaderInfo;
import com.qualerel.batchloader.storage.DownloadDB;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class MultiLoadTaskImpl extends BatchLoadTaskImpl {

    private final DownloadDB downloadDB;

    public MultiLoadTaskImpl(DownloaderInfo downloaderInfo, BatchInfo batchInfo, DownloadDB downloadDB, BatchLoadListener listener) {
        super(downloaderInfo, batchInfo, listener);
        this.downloadDB = downloadDB;
    }

    @Override
    protected void prepare(BatchInfo batchInfo) {
        if (!downloadDB.hasBatchInfo(batchInfo.getTaskKey(), batchInfo.getIndex())) {
            downloadDB.saveBatchInfo(batchInfo);
        }
    }

    @Override
    protected void finish(BatchInfo batchInfo) {
        downloadDB.updateFinished(batchInfo.getTaskKey(), batchInfo.getIndex(), batchInfo.getProgress());
    }

    @Override
    protected Map<String, String> buildHeaders(DownloaderInfo downloaderInfo, BatchInfo batchInfo) {
        // A copy per batch: the batches run side by side and each sends its own Range.
        Map<String, String> headers = downloaderInfo.getHeaders() == null ? new HashMap<>() : new HashMap<>(downloaderInfo.getHeaders());
        // e.g. start 0, end 999 and progress 400 request "bytes=400-999", the part not yet
        // written.
        headers.put("Range", "bytes=" + (batchInfo.getStart() + batchInfo.getProgress()) + "-" + batchInfo.getEnd());
        return headers;
    }

    @Override
    protected RandomAccessFile openRandomAccessFile(String dir, String name, long seek) throws IOException {
        File file = new File(dir, name);
        // Mode "rwd" writes file content to the device synchronously on each update, so the bytes
        // counted in progress are already stored when finish records them.
        RandomAccessFile outFile = new RandomAccessFile(file, "rwd"); // read write
        outFile.seek(seek);
        return outFile;
    }

    @Override
    protected int expectedResponseCode() {
        return 206; // Partial Content
    }
}
