/*
 * Downloads one batch on a worker thread. After the prepare hook it opens an HTTP connection with
 * headers from the subclass, checks the response code, and copies the body into the target file at
 * the batch's resume offset. Each read adds to the batch progress and to the download's loaded
 * length under the listener's lock, then reports progress. pause and cancel only set a volatile
 * flag that the copy loop checks before each read, and handleError routes the resulting
 * DownloadException to finish and the matching callback.
 */
package com.qualerel.batchloader.batch;

import com.qualerel.batchloader.download.DownloaderInfo;
import com.qualerel.batchloader.error.DownloadException;
import com.qualerel.batchloader.utils.IOCloseUtils;
import com.qualerel.net.BackendHost;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

public abstract class BatchLoadTaskImpl implements BatchLoadTask {

    private final DownloaderInfo downloaderInfo;
    private final BatchInfo batchInfo;
    private final BatchLoadListener listener;

    /**
     * Read by status() from other threads: 1024 loading, 1280 completed, 1536 paused, 1792
     * canceled, 2048 failed, and 0 until run sets it.
     */
    private volatile int state;
    /**
     * Written by pause or cancel on a caller's thread and read by the worker, so the last call
     * wins. It takes effect only on the next loop pass, so a blocking read can delay it by up to
     * the 40 s read timeout.
     */
    private volatile int control;

    public BatchLoadTaskImpl(DownloaderInfo downloaderInfo, BatchInfo batchInfo, BatchLoadListener listener) {
        this.downloaderInfo = downloaderInfo;
        this.batchInfo = batchInfo;
        this.listener = listener;
    }

    @Override
    public void pause() {
        this.control = 1536; // 暂停
    }

    @Override
    public void cancel() {
        this.control = 1792; // 取消
    }

    @Override
    public int status() {
        return this.state;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        prepare(batchInfo);
        this.state = 1024; // 开始加载
        HttpURLConnection httpURLConnection = null;
        InputStream inStream = null;
        RandomAccessFile outFile = null;
        try {
            httpURLConnection = openConnection(batchInfo.getFileName());
            inStream = openInputStream(httpURLConnection); // http InputStream
            outFile = openFile();  // 随机操作文件
            transfer(inStream, outFile);

            // Locking the listener makes this state change and its callback atomic with respect to
            // any other task that locks the same listener.
            synchronized (listener) {
                this.state = 1280; // 加载完成
                listener.onLoadCompleted(batchInfo.getIndex());
            }
        } catch (DownloadException e) {
            handleError(e);
        } finally {
            IOCloseUtils.close(inStream);
            IOCloseUtils.close(outFile);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    private HttpURLConnection openConnection(String url) throws DownloadException {
        URL fileUrl;
        try {
            fileUrl = new URL(BackendHost.rewrite(url));  // 创建URL
        } catch (MalformedURLException e) {
            throw new DownloadException(2048, "Bad url.", e);
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();  // 打开连接
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(40000);
            conn.setRequestProperty("connection", "close");
            applyHeaders(conn);  // http url Headers
            // getResponseCode sends the request. A code other than the one the subclass expects
            // fails the batch, e.g. a server that ignores Range and answers 200 fails a ranged
            // batch instead of having the whole body written at the batch's offset.
            int respCode = conn.getResponseCode();
            if (respCode != expectedResponseCode()) {
                throw new DownloadException(2048, "Unsupported response code :" + respCode);
            }
            return conn;
        } catch (ProtocolException e) {
            throw new DownloadException(2048, "Protocol error", e);
        } catch (IOException e) {
            throw new DownloadException(2048, "IO error", e);
        }
    }

    private InputStream openInputStream(HttpURLConnection conn) throws DownloadException {
        try {
            return conn.getInputStream();
        } catch (IOException e) {
            throw new DownloadException(2048, "Http get inputStream error", e);
        }
    }

    private RandomAccessFile openFile() throws DownloadException {
        try {
            // For example, start 1000 with progress 250 reopens the file at byte 1250, so a
            // resumed batch continues after the bytes it already wrote.
            long startPos = batchInfo.getStart() + batchInfo.getProgress();  // 文件操作起始位置，由现有进度决定
            RandomAccessFile outFile = openRandomAccessFile(downloaderInfo.getDirectory(), downloaderInfo.getFileName(), startPos);
            return outFile;
        } catch (IOException e) {
            throw new DownloadException(2048, "File error", e);
        }
    }

    private void applyHeaders(HttpURLConnection conn) {
        Map<String, String> headers = buildHeaders(downloaderInfo, batchInfo);
        if (headers != null) {
            for (String key : headers.keySet()) {
                conn.setRequestProperty(key, headers.get(key));
            }
        }
    }

    private void transfer(InputStream inStream, RandomAccessFile outFile) throws DownloadException {
        byte[] buffer = new byte[8192];
        while (true) {
            // The check runs before every read, so a pause or cancel stops the loop after at most
            // one more 8192-byte chunk.
            checkControl();  // 检查控制命令
            try {
                int readBytes = inStream.read(buffer);
                if (readBytes != -1) {
                    outFile.write(buffer, 0, readBytes);
                    // Progress advances only after the write succeeds, so it never counts bytes
                    // that did not reach the file.
                    batchInfo.setProgress(batchInfo.getProgress() + readBytes);  // 设置任务加载进度

                    synchronized (listener) {  //　计算下载进度
                        // This is a read followed by a write; doing it under the listener lock
                        // keeps tasks that lock the same listener from losing each other's
                        // increments.
                        downloaderInfo.setLoadedLength(downloaderInfo.getLoadedLength() + readBytes);
                        listener.onLoadProgress(batchInfo.getIndex(), downloaderInfo.getLoadedLength(), downloaderInfo.getTotalLength());
                    }
                } else {
                    break;
                }
            } catch (IOException e) {
                throw new DownloadException(2048, e);
            }
        }
    }

    // 错误码：1536 暂停，1792 取消，2048 失败
    private void handleError(DownloadException e) {
        // Cancel skips finish, so no progress is saved. Pause and failure call finish first so the
        // hook can record progress. Any other code changes nothing and notifies no one.
        switch (e.getErrorCode()) {
            case 1792:
                synchronized (listener) {
                    this.state = 1792;
                    listener.onLoadCanceled(batchInfo.getIndex());
                }
                break;
            case 1536:
                finish(batchInfo);
                synchronized (listener) {
                    this.state = 1536;
                    listener.onLoadPaused(batchInfo.getIndex());
                }
                break;
            case 2048:
                finish(batchInfo);
                synchronized (listener) {
                    this.state = 2048;
                    listener.onLoadFailed(batchInfo.getIndex(), e);
                }
                break;
        }
    }

    /**
     * The codes thrown here equal the values pause and cancel store, which is how handleError
     * tells the two apart.
     */
    private void checkControl() throws DownloadException {
        if (this.control == 1792) {
            throw new DownloadException(1792, "Download canceled!");
        }
        if (this.control == 1536) {
            throw new DownloadException(1536, "Download paused!");
        }
    }

    /**
     * 每个子任务加载开始
     */
    protected abstract void prepare(BatchInfo batchInfo);

    /**
     * 每个子任务暂停或加载失败时调用
     */
    protected abstract void finish(BatchInfo batchInfo);


    /**
     * Returns the headers set on the connection; a null map sends none.
     */
    protected abstract Map<String, String> buildHeaders(DownloaderInfo downloaderInfo, BatchInfo batchInfo);

    /**
     * 打开文件　获取File对象
     */
    protected abstract RandomAccessFile openRandomAccessFile(String dir, String name, long seek) throws IOException;

    /**
     * 预期的http返回参数
     */
    protected abstract int expectedResponseCode();
}
