/*
 * Stores packed event batches as rows and uploads them one row at a time, deleting a row once the
 * upload listener reports its id. Inserts, count checks and upload starts all run on one
 * single-thread executor, so they never overlap. scheduleUpload hops to the UI thread, and upload
 * hops back to the executor. The uploading flag and lastUploadId are shared between executor tasks
 * and the upload listener, and together they keep a second upload of the same row from starting
 * while one is outstanding.
 */
package com.velralio.android.tracelessdot.db;

import android.os.Looper;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.tracelessdot.dao.SaviorConnection;
import com.velralio.android.tracelessdot.entity.data.UploadData;
import com.velralio.android.tracelessdot.net.IMvtHusky;
import com.velralio.android.tracelessdot.net.LogsReq;
import com.velralio.android.tracelessdot.support.SaviorConfig;
import com.velralio.android.tracelessdot.utils.UiThreadUtil;
import com.velralio.android.tracelessdot.utils.UpLoaderService;
import com.velralio.base.service.JsonService;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SaviorConnectionQueue {

    private SaviorConnectionAccessDao dao;
    private ExecutorService executor;
    /**
     * Counts upload attempts that were skipped while a previous upload was still marked in
     * progress.
     */
    private int retryCount;
    private volatile boolean uploading = false;
    /**
     * Id of the row currently being sent, or -1 when none is; the listener resets it.
     */
    private long lastUploadId = -1;

    public SaviorConnectionQueue(SaviorConnectionAccessDao dao) {
        executor = Executors.newSingleThreadExecutor();
        this.dao = dao;
    }

    private void submitTask(Runnable task) {
        executor.submit(task);
    }

    public void enqueue(final String msg) {
        submitTask(new Runnable() {
            @Override
            public void run() {
                dao.insert(msg);
                // Each insert immediately tries an upload; the in-progress checks in upload decide
                // whether one actually starts.
                scheduleUpload();
            }
        });
    }

    public void scheduleUploadIfPending() {
        submitTask(new Runnable() {
            @Override
            public void run() {
                if (dao.count() > 0) {
                    scheduleUpload();
                }
            }
        });
    }

    public void scheduleUpload() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        });
    }

    private void upload() {
        if (!SaviorConfig.isFlagClear()) {
            return;
        }
        // upload is meant to run only after scheduleUpload has posted it to the main thread; a
        // call from any other thread does nothing.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        submitTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // After three skipped attempts the flag is treated as stale. With uploading
                    // true and retryCount at 0, calls one to three return and raise the count to
                    // 3; the fourth call passes, resets the count to 0 and starts a new upload.
                    if (uploading && retryCount < 3) {
                        retryCount++;
                        return;
                    } else {
                        uploading = true;
                        retryCount = 0;
                    }
                    SaviorConnection connection = dao.takeFirst();

                    final LogsReq logsReq = new LogsReq();
                    List<UploadData> uploadDataList = JsonService.fromJsonList(
                            connection.getEvents(),
                            UploadData.class);
                    logsReq.setLogs(uploadDataList);
                    logsReq.setId(connection.getId());
                    // Stops the same row from being sent twice while its earlier upload has not
                    // yet reported back.
                    if (logsReq.getId() == lastUploadId) {
                        return;
                    }
                    lastUploadId = logsReq.getId();
                    logsReq.setUpdataGzip(true);

                    UpLoaderService.execute2(logsReq, IMvtHusky.uploadMvtLog,
                            StringResponse.class,
                            new UpLoaderService.onTaskPostListener() {
                                @Override
                                public void onTaskPost(long taskId) {
                                    lastUploadId = -1;
                                    try {
                                        // A taskId of -1 leaves the row in place, so a later
                                        // upload can take it again.
                                        if (taskId != -1) {
                                            dao.deleteById(taskId);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        uploading = false;
                                    }
                                }
                            });
                } catch (Exception e) {
                    uploading = false;
                    LogWriter.logException("connectionqueue", 0, e);
                }
            }
        });
    }

}
