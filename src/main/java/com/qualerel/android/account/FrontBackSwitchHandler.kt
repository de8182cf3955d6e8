/*
 * Triggers auto-login whenever the app returns to the foreground; going to the background does
 * nothing.
 */
package com.qualerel.android.account

import android.app.Activity

/**
 * 应用切换到前台或后台时的处理。
 */
object FrontBackSwitchHandler : IFrontBackSwitchEventHandler {
    override fun handleFront(activity: Activity) {
        AccountManager.autoLogin(activity)
    }

    override fun handleBack(activity: Activity) {}
}
