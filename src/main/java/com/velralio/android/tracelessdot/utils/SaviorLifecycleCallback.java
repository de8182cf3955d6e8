/*
 * Turns activity lifecycle events into page show and close records and foreground or background
 * broadcasts. A resume stores the activity's class name and entry time in PageData and records a
 * show; a pause records a close for PageData.pageName, then stores the paused activity as the
 * origin page for the next one. A started-activity count drives the in-process broadcasts.
 */
package com.velralio.android.tracelessdot.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.android.tracelessdot.entity.data.NodeSavior;
import com.velralio.android.tracelessdot.entity.data.PageData;
import com.velralio.android.tracelessdot.newagent.ViewUtils;

public class SaviorLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = SaviorLifecycleCallback.class.getSimpleName();

    /**
     * Keeps the launch start from sending a foreground broadcast; later 0-to-1 transitions of
     * startCount do send one.
     */
    private boolean firstStarted = true;

    private int startCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startCount == 0) {
            if (!firstStarted) {
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.te.savior.broadcast.foreground"));
            }
        }
        firstStarted = false;
        startCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

        PageData.pageName = activity.getClass().getName();
        PageData.enterTime = System.currentTimeMillis();

        NodeSavior nodeSavior = new NodeSavior();
        nodeSavior.setPageName(PageData.pageName);
        nodeSavior.setIndentifier(ViewUtils.md5ForShow(nodeSavior.getPageName()));
        SaviorRecorder.recordShow(nodeSavior);
    }

    @Override
    public void onActivityPaused(Activity activity) {

        NodeSavior nodeSavior = new NodeSavior();
        nodeSavior.setPageName(PageData.pageName);
        // Uses the name stored at the last resume, so the close pairs with that page's show.
        nodeSavior.setIndentifier(ViewUtils.md5ForClose(nodeSavior.getPageName()));
        SaviorRecorder.recordClose(nodeSavior);

        // Assigned after the close is recorded, so when the next activity resumes this holds the
        // page just left.
        PageData.orgPageName = activity.getClass().getName();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startCount--;
        if (startCount == 0) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.te.savior.broadcast.background"));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
