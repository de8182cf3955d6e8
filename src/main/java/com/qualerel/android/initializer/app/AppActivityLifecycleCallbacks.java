/*
 * Tracks app-wide foreground and background state from activity lifecycle events and passes each
 * transition to AppForegroundEventHandler. activityCount rises on every start and falls on every
 * stop. When it drops below one the app is marked as in the background, and the next start while
 * marked runs the foreground path. AppInitializer.init registers one instance, so its fields are
 * shared by all activities of the process.
 */
package com.qualerel.android.initializer.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.abtest.ABTest;
import com.qualerel.android.LoadingActivity;
import com.qualerel.android.bombscreen.BombScreenRequest;
import com.qualerel.android.initializer.app.monitor.EnvProvider;
import com.qualerel.android.module.trace.Reporter;
import com.qualerel.urlroute.URLBridge;

class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * APP 是否处于后台, 当Activity执行onStop方法时调用程序的onBackground方法
     */
    private boolean inBackground = false;

    /**
     * 在任意页面onStart为APP从后台唤醒,Activity执行onCreate/onStart方法时，调用程序的onForeground方法
     */
    private boolean wokeFromBackground = false;

    //记录是否第一次onStart
    private boolean firstStart = true;

    //记录整个APP Activity的数量
    private int activityCount;

    private Application application;
    private AppForegroundEventHandler foregroundHandler;

    AppActivityLifecycleCallbacks(Application application) {
        this.application = application;
        this.foregroundHandler = new AppForegroundEventHandler(this.application);
    }

    @Override
    public void onActivityCreated(final Activity activity, Bundle bundle) {
        markWakeFromBackground(activity);
    }

    @Override
    public void onActivityStarted(final Activity activity) {

        // Only the first start in the process initializes the Reporter and hands it the AB value.
        if (firstStart) {
            firstStart = false;
            Reporter.getInstance().init(activity.getApplicationContext(), new EnvProvider());
            Reporter.getInstance().handleCommand(ABTest.getAbValue(activity.getApplicationContext(), "20171108_appdevops0940"));
        }
        activityCount++;
        if (inBackground) {
            wokeFromBackground = true;
            inBackground = false;
            foregroundHandler.onForeground();
            new BombScreenRequest(activity).checkClipboard(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Bundle resumeBundle = new Bundle();
        // Sends the started-activity count as a string, e.g. "1" with one activity on screen.
        resumeBundle.putString("ACTIVITY_COUNT", String.valueOf(activityCount));
        URLBridge.createInnerRouter("hover", "refresh").withExtras(resumeBundle).openContext(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        // Example: a single activity stopping takes the count from 1 to 0 and triggers background
        // handling. When moving between two activities, the new one starts before the old one
        // stops, so the count stays at 1 or above.
        if (activityCount < 1) {
            inBackground = true;//说明APP 进入后台
            foregroundHandler.onBackground();
            URLBridge.createInnerRouter("hover", "clear").openContext(activity);
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Runs from onCreate, before onStart raises the count. A LoadingActivity created while no
     * activity is started, or after a wake, gets wakeFromBackground=1 on its intent and clears the
     * flag. A null intent is skipped.
     */
    private void markWakeFromBackground(Activity activity) {
        if (activity instanceof LoadingActivity && (wokeFromBackground || activityCount == 0)) {
            wokeFromBackground = false;
            Intent intent = activity.getIntent();
            if (intent != null) {
                intent.putExtra("wakeFromBackground", "1");
            }
        }
    }
}
