/*
 * Callback pair for the whole app moving to the foreground or the background.
 */
package com.qualerel.android.account

import android.app.Activity

interface IFrontBackSwitchEventHandler {
    fun handleFront(activity: Activity)
    fun handleBack(activity: Activity)
}
