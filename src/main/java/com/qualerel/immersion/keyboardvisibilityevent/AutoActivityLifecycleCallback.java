/*
 * Application-wide lifecycle listener bound to one activity: every callback except
 * onActivityDestroyed is empty, and destruction of that exact instance unregisters the listener
 * and then runs the subclass hook. Registration with the application is left to the caller.
 */
package com.qualerel.immersion.keyboardvisibilityevent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches one activity and calls onTargetActivityDestroyed when it is destroyed, then removes
 * itself from the application.
 */
public abstract class AutoActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Compared by identity, so destroy events of other activities, even another instance of the
     * same class, are ignored.
     */
    private final Activity targetActivity;

    public AutoActivityLifecycleCallback(Activity targetActivity) {
        this.targetActivity = targetActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == targetActivity) {
            // Unregistering before the hook means the listener is already gone even if the hook
            // throws, and it fires at most once.
            targetActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
            onTargetActivityDestroyed();
        }
    }

    protected abstract void onTargetActivityDestroyed();
}
