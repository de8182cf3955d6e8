/*
 * Drives the download of one URL. start hands the connect task to the executor, whose callbacks
 * arrive here through ConnectListener. onConnected then splits the work into load tasks that
 * report back through BatchLoadListener. Each callback updates the shared status field and
 * forwards the event to DownloaderResponse. Once every load task has finished, the result is
 * chosen from their statuses: cancel ranks above pause, pause above failure, and failure above
 * completion. Batch records are removed on completion and cancel.
 */
package com.qualerel.batchloader.download;

import android.text.TextUtils;

import com.qualerel.batchloader.LoaderConfig;
import com.qualerel.batchloader.LoaderInfo;
import com.qualerel.batchloader.batch.BatchInfo;
import com.qualerel.batchloader.batch.BatchLoadListener;
import com.qualerel.batchloader.batch.BatchLoadTask;
import com.qualerel.batchloader.batch.MultiLoadTaskImpl;
import com.qualerel.batchloader.batch.SingleLoadTaskImpl;
import com.qualerel.batchloader.connect.ConnectListener;
import com.qualerel.batchloader.connect.ConnectTask;
import com.qualerel.batchloader.connect.ConnectTaskImpl;
import com.qualerel.batchloader.error.DownloadException;
import com.qualerel.batchloader.storage.DownloadDB;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * {@link Downloader}
 */
public class DownloaderImpl implements BatchLoadListener, ConnectListener, Downloader {

    private final String url;
    private final LoaderConfig config;
    private final DownloaderResponse response;
    private final Executor executor;
    private final DownloadDB db;

    // 连接任务
    private final ConnectTask connectTask;
    // 下载任务
    private final List<BatchLoadTask> tasks;

    /**
     * start acts only while this is idle, so any later start call does nothing.
     */
    private int status;

    private final DownloaderInfo info;
    private final String filePath;

    /**
     * The most recent failure reported by any load task. It is the exception passed on when the
     * settled result is failure.
     */
    private DownloadException lastException;

    public DownloaderImpl(String url, LoaderInfo info, Executor executor,
                          DownloadDB db, LoaderConfig config, DownloaderResponse response) {
        this.url = url;
        this.executor = executor;
        this.db = db;
        this.response = response;
        this.config = config;

        this.tasks = new LinkedList<>();
        this.connectTask = new ConnectTaskImpl(info, this);
        this.info = new DownloaderInfo(info);

        this.filePath = info.getFilePath();

        ensureDirectory();

        this.status = DownloadStatus.STATUS_IDLE;
    }


    @Override
    public void start() {
        // Do nothing unless the downloader is idle.
        if (!DownloadStatus.isIdle(status)) {
            return;
        }
        status = DownloadStatus.STATUS_STARTED;
        response.onStarted(url);
        executor.execute(connectTask);
    }

    @Override
    public void cancel() {
        // When nothing is running (idle or already finished), the cancel is reported at once,
        // which also removes the records and the file. Otherwise only the flags on the connect
        // task and on every load task are set, and the canceled event comes later through their
        // callbacks.
        if (!DownloadStatus.isActive(status)) {
            notifyCanceled();
            return;
        }

        connectTask.cancel();
        for (BatchLoadTask task : tasks) {
            task.cancel();
        }
    }

    @Override
    public void pause() {
        // Same pattern as cancel: an idle or finished downloader reports paused straight away,
        // while an active one waits for its tasks to report.
        if (!DownloadStatus.isActive(status)) {
            notifyPaused();
            return;
        }
        connectTask.pause();
        for (BatchLoadTask task : tasks) {
            task.pause();
        }
    }

    // region 连接

    @Override
    public void onConnecting() {
        status = DownloadStatus.STATUS_CONNECTING;
        response.onConnecting(url);
    }

    @Override
    public void onConnected(long time, long length, boolean resumable, HttpURLConnection connection) {
        status = DownloadStatus.STATUS_CONNECTED;
        response.onConnected(url, time, length, resumable, connection);

        // For recording the request results.
        info.setTotalLength(length);
        info.setResumable(resumable);

        // Total length and the resumable flag are stored in info before the load tasks are
        // created, since those tasks receive this same info object.
        startBatches(length, resumable);
    }

    @Override
    public void onConnectPaused() {
        notifyPaused();
    }

    @Override
    public void onConnectCanceled() {
        notifyCanceled();
    }

    @Override
    public void onConnectFailed(DownloadException e) {
        notifyFailed(e);
    }

    // endregion

    // region 下载
    @Override
    public void onLoadProgress(int id, long downloaded, long total) {
        // Multiplying before dividing keeps a whole percentage. Example: 250 of 1000 bytes gives
        // 25000 / 1000 = 25.
        int progress = (int) ((downloaded * 100) / total);
        response.onDownloading(url, downloaded, total, progress);
    }

    @Override
    public void onLoadCompleted(int id) {
        // A task's end callback settles the download only when no task is still busy, so earlier
        // finishers return without reporting.
        if (allTasksDone()) {
            settleByStatus();
        }
    }

    @Override
    public void onLoadPaused(int id) {
        if (allTasksDone()) {
            notifyPaused();
        }
    }

    @Override
    public void onLoadCanceled(int id) {
        if (allTasksDone()) {
            notifyCanceled();
        }
    }

    @Override
    public void onLoadFailed(int id, DownloadException e) {
        lastException = e;
        if (allTasksDone()) {
            settleByStatus();
        }
    }
    // endregion

    // region 下载任务

    private boolean allTasksDone() {
        // Only completed, paused, canceled and failed count as done. A task in any other status
        // counts as busy.
        for (BatchLoadTask task : tasks) {
            if (!DownloadStatus.isFinished(task.status())) {
                return false;
            }
        }
        return true;
    }

    private void startBatches(long length, boolean resumable) {
        status = DownloadStatus.STATUS_DOWNLOADING;
        tasks.clear();
        // A resumable server gets ranged tasks that record progress in the DB. Otherwise a single
        // task downloads from byte 0.
        if (resumable) {
            List<BatchInfo> batches = createBatchInfos(length);
            long downloadedLength = 0;
            for (BatchInfo batchInfo : batches) {
                // Progress from stored records is summed into the loaded length, so a resumed
                // download starts from what those records show. New records start at 0.
                downloadedLength += batchInfo.getProgress();
            }
            info.setLoadedLength(downloadedLength);
            for (BatchInfo batchInfo : batches) {
                tasks.add(new MultiLoadTaskImpl(info, batchInfo, db, this));
            }
        } else {
            BatchInfo batch = new BatchInfo(url, 0, info.getUrl(), 0);
            tasks.add(new SingleLoadTaskImpl(info, batch, this));
        }

        for (BatchLoadTask task : tasks) {
            executor.execute(task);
        }
    }


    private List<BatchInfo> createBatchInfos(long length) {
        List<BatchInfo> batches = db.queryBatchInfos(url);
        // Existing records for this URL are reused as they are, and new ranges are built only when
        // there are none. The thread count comes from the loader info, with the config value used
        // when that is 0 or less.
        if (batches.isEmpty()) {
            long last = length - 1;
            int threadCount = info.getThreadCount();
            if (threadCount <= 0) {
                threadCount = config.getThreadCount();
            }

            for (int i = 0; i < threadCount; i++) {
                // Example: length 1000 with 3 threads gives a size of 333 and ranges 0-332,
                // 333-665 and 666-999. The last range ends at length - 1 and absorbs the
                // remainder.
                long start = i * (length / threadCount);
                long end;
                if (i == threadCount - 1) {
                    end = last;
                } else {
                    end = start + (length / threadCount) - 1;
                }
                BatchInfo batchInfo;

                batchInfo = new BatchInfo(url, i, info.getUrl(), start, end, 0);

                batches.add(batchInfo);
            }
        }
        return batches;
    }


    //endregion

    //region 下载任务通知

    private ArrayList<Integer> collectStatuses() {
        ArrayList<Integer> statuses = new ArrayList<>();
        for (BatchLoadTask task : tasks) {
            statuses.add(task.status());
        }
        return statuses;
    }

    private void settleByStatus() {
        ArrayList<Integer> statuses = collectStatuses();
        // One canceled task makes the whole download canceled, even if the others completed or
        // failed.
        if (statuses.contains(DownloadStatus.STATUS_CANCELED)) {
            notifyCanceled();
        } else if (statuses.contains(DownloadStatus.STATUS_PAUSED)) {
            notifyPaused();
        } else if (statuses.contains(DownloadStatus.STATUS_FAILED)) {
            notifyFailed(lastException);
        } else {
            notifyCompleted();
        }
    }

    private void notifyCompleted() {
        // Removing the batch records lets a later download of the same URL build new ranges
        // instead of reusing old ones.
        deleteRecord();
        status = DownloadStatus.STATUS_COMPLETED;
        response.onCompleted(url, filePath);
    }

    private void notifyPaused() {
        status = DownloadStatus.STATUS_PAUSED;
        response.onPaused(url);
    }

    private void notifyCanceled() {
        // Cancel removes both the records and the file in the info's directory, whereas pause and
        // failure keep both.
        deleteRecord();
        deleteFile();
        status = DownloadStatus.STATUS_CANCELED;
        response.onCanceled(url);
    }

    private void notifyFailed(DownloadException e) {
        status = DownloadStatus.STATUS_FAILED;
        response.onFailed(url, e);
    }
    //endregion

    //region 文件操作
    private void deleteRecord() {
        db.removeBatchInfos(url);
    }

    private void deleteFile() {
        File file = new File(info.getDirectory(), info.getFileName());
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    private void ensureDirectory() {
        // With no file path this step is skipped. Otherwise the parent folder of the path is
        // created if it does not exist.
        if (TextUtils.isEmpty(filePath))
            return;

        File dir = new File(filePath).getParentFile();

        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
    //endregion


}
