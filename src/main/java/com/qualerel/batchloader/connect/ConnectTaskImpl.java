/*
 * Runs the first HTTP request for a download to learn the file's total length and whether the
 * server answered with a partial response, then reports to a ConnectListener. Every failure,
 * including a pause or cancel found at a check point, travels as a DownloadException to
 * reportError, which sets status and calls the matching listener method. pause and cancel only set
 * a volatile flag, tested before connecting and again after the length is parsed.
 */
package com.qualerel.batchloader.connect;

import android.text.TextUtils;

import com.qualerel.batchloader.LoaderInfo;
import com.qualerel.batchloader.download.DownloadStatus;
import com.qualerel.batchloader.error.DownloadException;
import com.qualerel.net.BackendHost;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

/**
 * {@link ConnectTask}
 */
public class ConnectTaskImpl implements ConnectTask {

    private final LoaderInfo info;
    private final ConnectListener listener;

    // 状态
    private volatile int state;
    /**
     * status is what status() reports and is written only on the thread running run. The state
     * field above holds a pause or cancel request that other threads set.
     */
    private volatile int status;

    // 用于统计请求时间
    private volatile long startTime;

    public ConnectTaskImpl(LoaderInfo info, ConnectListener listener) {
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void pause() {
        this.state = DownloadStatus.STATUS_PAUSED;
    }


    @Override
    public void cancel() {
        this.state = DownloadStatus.STATUS_CANCELED;
    }

    @Override
    public int status() {
        return status;
    }

    @Override
    public void run() {
        try {
            // 查看状态。
            checkState();
            status = DownloadStatus.STATUS_CONNECTING;
            // 执行回调。
            listener.onConnecting();
            // 进行连接。
            connect();
        } catch (DownloadException e) {
            // 发生异常，或者已被取消或暂停。
            reportError(e);
        }
    }

    private void connect() throws DownloadException {
        startTime = System.currentTimeMillis();
        URL url;
        try {
            // The stored URL is passed through BackendHost.rewrite before parsing, and a malformed
            // result becomes a failed DownloadException.
            url = new URL(BackendHost.rewrite(info.getUrl()));
        } catch (MalformedURLException e) {
            throw new DownloadException(DownloadStatus.STATUS_FAILED, "Bad url.", e);
        }

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(40000);
            // Asking for bytes=0- lets a server that supports ranges answer 206, which is how
            // resumability is detected below. A server that ignores the header answers 200.
            connection.setRequestProperty("Range", "bytes=0-");
            connection.setRequestProperty("connection", "close");

            // Headers from the loader info are applied after the defaults, so a caller header with
            // the same name replaces Range or connection.
            applyHeaders(connection);

            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                // 当请求是206时，即为断点续传。
                handleResponse(connection, (code == HttpURLConnection.HTTP_PARTIAL));
            } else {
                throw new DownloadException(DownloadStatus.STATUS_FAILED, "Unsupported response code :" + code);
            }
        } catch (ProtocolException e) {
            throw new DownloadException(DownloadStatus.STATUS_FAILED, "Protocol error", e);
        } catch (IOException e) {
            throw new DownloadException(DownloadStatus.STATUS_FAILED, "IO error", e);
        } finally {
            // The connection is disconnected on every exit, which includes after onConnected
            // returns, because that callback is made inside this try block.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void applyHeaders(HttpURLConnection connection) {
        Map<String, String> headers = info.getHeaders();
        if (headers != null) {
            for (String headerName : headers.keySet()) {
                connection.setRequestProperty(headerName, headers.get(headerName));
            }
        }
    }

    private void handleResponse(HttpURLConnection connection, boolean resume) throws DownloadException {
        String header = connection.getHeaderField("Content-Length");
        // Parse the total length of target file.
        long totalLength;

        // A missing, empty, "0" or "-1" header falls back to getContentLength(). Example: a header
        // of "1048576" gives 1048576 directly, while no header plus a content length of -1 ends in
        // the length check below.
        if (!TextUtils.isEmpty(header) && !header.equals("0") && !header.equals("-1")) {
            totalLength = Long.parseLong(header);
        } else {
            totalLength = connection.getContentLength();
        }

        // The total length must be larger than zero.
        if (totalLength <= 0) {
            throw new DownloadException(DownloadStatus.STATUS_FAILED, "length <= 0");
        }

        // Second check point: a pause or cancel requested while the request was in flight is
        // reported in place of onConnected.
        checkState();
        // Update status
        status = DownloadStatus.STATUS_CONNECTED;

        long connectionTime = (System.currentTimeMillis() - startTime);

        // Call back.
        listener.onConnected(connectionTime, totalLength, resume, connection);
    }

    private void reportError(DownloadException e) {
        // Any other error code is dropped without a callback. Each branch holds the listener's
        // lock so that the status write and the callback are not interleaved with other code
        // locking the same listener.
        switch (e.getErrorCode()) {
            case DownloadStatus.STATUS_CANCELED:
                synchronized (listener) {
                    status = DownloadStatus.STATUS_CANCELED;
                    listener.onConnectCanceled();
                }
                break;
            case DownloadStatus.STATUS_PAUSED:
                synchronized (listener) {
                    status = DownloadStatus.STATUS_PAUSED;
                    listener.onConnectPaused();
                }
                break;
            case DownloadStatus.STATUS_FAILED:
                synchronized (listener) {
                    status = DownloadStatus.STATUS_FAILED;
                    listener.onConnectFailed(e);
                }
                break;
        }
    }

    private void checkState() throws DownloadException {
        if (state == DownloadStatus.STATUS_CANCELED) {
            throw new DownloadException(DownloadStatus.STATUS_CANCELED, "Connection Canceled!");
        }
        if (state == DownloadStatus.STATUS_PAUSED) {
            throw new DownloadException(DownloadStatus.STATUS_PAUSED, "Connection Paused!");
        }
    }

}
