/*
 * Counts started activities to detect when the whole app moves to the foreground or the
 * background. It forwards each switch to FrontBackSwitchHandler through interface delegation.
 */
package com.qualerel.android.account

import android.app.Activity
import android.app.Application
import android.os.Bundle

object LifecycleManager : Application.ActivityLifecycleCallbacks,
    IFrontBackSwitchEventHandler by FrontBackSwitchHandler {

    private var mForegroundActivityCount = 0
    /**
     * Starts as true, so the first activity to start counts as a foreground switch.
     */
    private var isBackground = true

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        mForegroundActivityCount++
        if (isBackground) {
            isBackground = false
            handleFront(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        mForegroundActivityCount--
        if (mForegroundActivityCount < 1) {
            isBackground = true
            handleBack(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
