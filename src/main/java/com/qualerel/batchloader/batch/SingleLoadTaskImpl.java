/*
 * Whole-file batch without persistence. prepare and finish do nothing, the request carries the
 * download's headers unchanged with no Range, and success requires status 200.
 */
package com.qualerel.batchloader.batch;

import com.qualerel.batchloader.download.DownloaderInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

public class SingleLoadTaskImpl extends BatchLoadTaskImpl {

    public SingleLoadTaskImpl(DownloaderInfo downloaderInfo, BatchInfo batchInfo, BatchLoadListener listener) {
        super(downloaderInfo, batchInfo, listener);
    }

    @Override
    protected void prepare(BatchInfo batchInfo) {

    }

    @Override
    protected void finish(BatchInfo batchInfo) {

    }

    @Override
    protected Map<String, String> buildHeaders(DownloaderInfo downloaderInfo, BatchInfo batchInfo) {
        return downloaderInfo.getHeaders();
    }

    @Override
    protected RandomAccessFile openRandomAccessFile(String dir, String name, long seek) throws IOException {
        File file = new File(dir, name);
        RandomAccessFile outFile = new RandomAccessFile(file, "rwd"); // read write
        // Ignores seek and always starts at byte 0, because a plain request sends the body from
        // its first byte. Old file content past what gets rewritten is left in place.
        outFile.seek(0);
        return outFile;
    }

    @Override
    protected int expectedResponseCode() {
        return 200; // OK
    }
}
