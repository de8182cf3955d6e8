/*
 * Does the work for the app's foreground and background transitions, which
 * AppActivityLifecycleCallbacks triggers. On foreground it notifies log sending, picks a Track
 * session call from isSessionStopped, refreshes expired service config, requests location if the
 * client was initialized and fetches AB results. On background it does the matching Track,
 * location, log and config-time steps.
 */
package com.qualerel.android.initializer.app;

import android.app.Application;

import com.qualerel.abtest.ABTest;
import com.qualerel.android.module.switchservice.ServiceConfigUtil;
import com.qualerel.location.LocationClient;
import com.qualerel.logsender.LogSender;
import com.qualerel.track.Track;

/**
 * 应用前后台事件处理
 */
class AppForegroundEventHandler {

    private Application application;

    AppForegroundEventHandler(Application application) {
        this.application = application;
    }

    void onForeground() {
        LogSender.getInstance().notifyForeground();
        if (Track.getInstance(application).isSessionStopped()) {
            Track.getInstance(application).stopSession();
        } else {
            Track.getInstance(application).resumeSession();
        }
        //判断切换服务是否过期
        ServiceConfigUtil.getInstance().refreshIfExpired(application);
        //切换到前台时，若初始化过，则开启定位
        if (LocationClient.isInitialized()) {
            LocationClient.getInstance().requestLocation();
        }
        // 切换到前台时，拉取ABTest结果
        ABTest.fetchResults(application);
    }

    /**
     * Called each time a stop leaves the started-activity count in AppActivityLifecycleCallbacks
     * below one.
     */
    void onBackground() {
        Track.getInstance(application).startSession();
        //停掉定位
        LocationClient.getInstance().cancelTimeoutTimer();
        //通知日志发送切换到后台
        LogSender.getInstance().notifyBackground();
        //记录切换时间
        ServiceConfigUtil.getInstance().markRefreshTime();
    }
}
