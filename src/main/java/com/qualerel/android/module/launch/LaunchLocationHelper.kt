/*
 * Shows a location tips dialog until it has once been confirmed, keeping that fact as a boolean
 * flag in the global shared preferences. showLocationTips reports false at once when the flag is
 * set. Otherwise it shows LocationTipsDialog. When the dialog answers, it stores the flag only if
 * the dialog passed true, then reports true to the caller either way.
 */
package com.qualerel.android.module.launch

import android.app.Activity
import com.qualerel.android.global.sp.GlobalSharedPrefsUtils
import com.qualerel.android.module.launch.dialog.LocationTipsDialog
import com.qualerel.utils.AppUtils

class LaunchLocationHelper(private val activity: Activity) {

    /**
     * Reads the flag written by the dialog callback below; it is false until that write happens.
     */
    fun isLocationDialogShown(): Boolean {
        return GlobalSharedPrefsUtils.getGlobalSharedPrefs(activity).getBoolean("launch_location_dialog_show", false)
    }

    /**
     *  提示是否开启定位
     */
    fun showLocationTips(ensureCallback: OnEnsureCallback) {

        if (isLocationDialogShown()) {
            ensureCallback.onEnsure(false)
        } else {
            if (AppUtils.isActivityDestroyed(activity)) { // 如果activity被销毁的话，回调将永远得不到响应
                return
            }

            LocationTipsDialog(activity, object : OnEnsureCallback {
                override fun onEnsure(isShowDialog: Boolean) {
                    if (isShowDialog) {
                        val helper = GlobalSharedPrefsUtils.getGlobalSharedPrefs(activity)
                        helper.putBoolean("launch_location_dialog_show", true)
                        helper.commit()
                    }
                    // The caller always gets true here, whatever the dialog passed. So true means
                    // the dialog was shown this time, and false means it was skipped.
                    ensureCallback.onEnsure(true)
                }
            }).show()
        }
    }

    interface OnEnsureCallback {
        fun onEnsure(isShowDialog: Boolean)
    }
}
