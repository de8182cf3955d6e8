/*
 * Batches trend points in memory and, while started, flushes them on a main-looper timer through a
 * NetRecorder configured by TrendRecorderConfig. post appends under the instance lock; CommitTask
 * calls commitAll and then scheduleCommit, so each run posts the next one until stop removes it.
 * commit bypasses the batch and records a single point at once. An optional TrendController sets
 * the interval, batch size and discard count, and an optional TrendListener is told about each
 * batch commit.
 */
package com.qualerel.trend;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qualerel.logsender.NetRecorder;
import com.qualerel.trend.entity.TrendPoint;
import com.qualerel.trend.entity.reqbody.TrendReqBody;
import com.qualerel.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class NewProcessor implements IProcessor{

    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable commitTask;

    private TrendController controller;

    private NetRecorder<TrendReqBody> recorder;

    /**
     * 数据
     */
    private List<TrendPoint> pointList = new ArrayList<>();

    private TrendListener listener;

    private int commitCount;

    /**
     * CommitTask reads this flag, so a run that executes after stop ends the cycle instead of
     * rescheduling.
     */
    boolean started;

    /**
     * controller and listener may be null; without a controller the defaults below apply.
     */
    public NewProcessor(Context context, TrendProvider provider, TrendController controller, TrendListener listener) {
        CommitTask task = new CommitTask();
        task.processor = this;
        commitTask = task;
        TrendRecorderConfig config = new TrendRecorderConfig();
        config.provider = provider;
        recorder = new NetRecorder<>(context, config);
        // Recording starts here at construction, before start is called.
        recorder.startRecord();
        this.controller = controller;
        this.listener = listener;
    }

    final void scheduleCommit() {
        // The interval is read on every post, so a controller can change it between cycles.
        handler.postDelayed(commitTask, getSpace());
    }

    @Override
    public void start() {
        if(started) {
            return;
        }
        started = true;
        scheduleCommit();
    }

    @Override
    public void stop() {
        if(!started) {
            return;
        }
        started = false;
        handler.removeCallbacks(commitTask);
    }

    @Override
    public synchronized void commitAll() {
        if(ListUtils.isEmpty(pointList)) {
            return;
        }
        int max = getPerMax();
        int discard = getDiscard();
        TrendReqBody reqBody = new TrendReqBody();
        int count = pointList.size();
        int remain = 0;
        // When the queue is over the limit, the oldest max points are sent. With max 150 and 200
        // queued, 150 are sent and remain is 50; DISCARD_ALL or any discard above 50 clears the
        // rest, while discard 20 drops the 20 oldest and keeps 30 for the next run.
        if(max < count) {
            for(int i = 0; i < max; i ++) {
                reqBody.pointList.add(pointList.remove(0));
            }
            remain = count - max;
            if(discard == TrendController.DISCARD_ALL || remain < discard) {
                pointList.clear();
            } else {
                for(remain = 0; remain < discard; remain ++) {
                    pointList.remove(0);
                }
            }
        } else {
            reqBody.pointList.addAll(pointList);
            pointList.clear();
        }
        if(listener != null) {
            listener.onCommitAll(commitCount, count, remain);
        }
        recorder.record(reqBody);
        // Counts recorded batches; the listener sees the value from before this increment,
        // starting at 0.
        commitCount ++;
    }

    @Override
    public void commit(TrendPoint trendPoint) {
        TrendReqBody reqBody = new TrendReqBody();
        reqBody.pointList.add(trendPoint);
        recorder.record(reqBody);
    }

    @Override
    public synchronized void post(TrendPoint trendPoint) {
        pointList.add(trendPoint);
    }

    private long getSpace() {
        return controller == null ? TrendController.DEFAULT_TIME_DELAY : controller.space();
    }

    private int getDiscard() {
        return controller == null ? TrendController.DISCARD_ALL : controller.discard();
    }

    private int getPerMax() {
        return controller == null ? TrendController.DEFAULT_PER_SIZE : controller.perMax();
    }
}
