/*
 * Batches trend points and, while in the foreground, sends them every two minutes as direct
 * netframe requests through a background task wrapper. post and commitAll share one lock, so a
 * point added during a flush goes either into the sent batch or into the next one. start posts the
 * timer on the main looper and stop removes it; each timer run flushes and then reposts itself.
 * commit sends a single point at once without touching the queue.
 */
package com.qualerel.trend;

import android.os.Handler;
import android.os.Looper;

import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.trend.entity.TrendPoint;
import com.qualerel.trend.entity.reqbody.TrendReqBody;
import com.qualerel.trend.entity.webservice.TrendParameter;
import com.qualerel.utils.ListUtils;
import com.qualerel.utils.LogCat;

import java.util.ArrayList;

/**
 * 数据管理类
 */
class TrendProcessor implements IProcessor {

    /**
     * Zero-length array used only as the monitor for pointList.
     */
    private final byte[] lock = new byte[0];

    /**
     * 定时提交的任务
     */
    private final Runnable commitTask = new Runnable() {
        @Override
        public void run() {
            // If stop has already run, this run sends nothing and does not reschedule.
            if(!inForeground) {
                return;
            }
            LogCat.error("TrendProcessor", "Time up");
            commitAll();
            scheduleCommit();
        }
    };

    private final TaskWrapper taskWrapper = WrapperFactory.backgroundWrapper();

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 点数据
     */
    private final ArrayList<TrendPoint> pointList = new ArrayList<>();

    private boolean inForeground = false;

    /**
     * 120000 ms, equal to TrendController.DEFAULT_TIME_DELAY, and never reassigned here.
     */
    private long delay = 2 * 60 * 1000;

    private void scheduleCommit() {
        handler.postDelayed(commitTask, delay);
    }

    @Override
    public void start() {
        if(inForeground) {
            return;
        }
        LogCat.error("TrendProcessor", "To foreground");
        inForeground = true;
        scheduleCommit();
    }

    @Override
    public void stop() {
        if(!inForeground) {
            return;
        }
        LogCat.error("TrendProcessor", "To background");
        inForeground = false;
        handler.removeCallbacks(commitTask);
    }

    @Override
    public void post(TrendPoint trendPoint) {
        synchronized (lock) {
            LogCat.error("TrendProcessor", "Collection data");
            pointList.add(trendPoint);
        }
    }

    @Override
    public void commitAll() {
        synchronized (lock) {
            if(pointList.isEmpty()) {
                return;
            }
            LogCat.error("TrendProcessor", "Commit all data");
            TrendReqBody reqBody = new TrendReqBody();
            if(!ListUtils.isEmpty(pointList)) {
                int count = pointList.size();
                // Only the newest 150 are kept: with 200 queued, indexes 50 to 199 are sent and
                // the clear below drops the oldest 50.
                if(count > TrendController.DEFAULT_PER_SIZE) {
                    // addAll copies the elements out of the subList view before clear runs, so
                    // clearing does not empty the request.
                    reqBody.pointList.addAll(pointList.subList(count - TrendController.DEFAULT_PER_SIZE, count));
                } else {
                    reqBody.pointList.addAll(pointList);
                }
            }

            Requester requester = RequesterFactory.create(new WebService(TrendParameter.ADD_TREND), reqBody);
            // No callback is passed, so nothing here reacts to the response.
            taskWrapper.sendRequest(requester, null);
            pointList.clear();
        }
    }

    @Override
    public void commit(TrendPoint trendPoint) {
        TrendReqBody reqBody = new TrendReqBody();
        reqBody.pointList.add(trendPoint);

        Requester requester = RequesterFactory.create(new WebService(TrendParameter.ADD_TREND), reqBody);
        taskWrapper.sendRequest(requester, null);
    }
}
