/*
 * Gates launch on acceptance of a privacy agreement, stored as a version string in the global
 * shared preferences. isPrivacyAccepted compares the stored value with agreementVersion.
 * showPrivacyDialog reports true at once when they match. Otherwise it shows PrivacyDialog, saves
 * the version only when the user accepts, and passes the dialog's answer through. Changing
 * agreementVersion makes every earlier acceptance stale, so the dialog returns.
 */
package com.qualerel.android.module.launch

import android.app.Activity
import com.qualerel.android.global.sp.GlobalSharedPrefsUtils
import com.qualerel.android.module.launch.dialog.PrivacyDialog
import com.qualerel.utils.AppUtils

class LaunchPrivacyHelper(private val activity: Activity) {
    /**
     * Example: a stored "1" matches and counts as accepted; a missing value or any other stored
     * string does not, and the dialog is shown.
     */
    private val agreementVersion = "1"

    /**
     *  用户是否已同意隐私协议
     */
    fun isPrivacyAccepted(): Boolean {
        val acceptedVersion = GlobalSharedPrefsUtils.getGlobalSharedPrefs(activity).getString("lauch_privacy_dialog_show_20190801", "")

        return agreementVersion == acceptedVersion
    }

    /**
     *  弹出用户隐私协议弹窗
     */
    fun showPrivacyDialog(ensureCallback: OnEnsurePrivacyCallback) {
        if (isPrivacyAccepted()) {
            ensureCallback.onEnsure(true)
        } else {
            val dialog = PrivacyDialog(activity, object : OnEnsurePrivacyCallback {
                override fun onEnsure(isEnsure: Boolean) {
                    if (isEnsure) {
                        val helper = GlobalSharedPrefsUtils.getGlobalSharedPrefs(activity)
                        helper.putString("lauch_privacy_dialog_show_20190801", agreementVersion)
                        helper.commit()
                    }
                    ensureCallback.onEnsure(isEnsure)
                }
            })

            // If the activity is already destroyed, the dialog is not shown and neither callback
            // runs, so the caller gets no answer.
            if (!AppUtils.isActivityDestroyed(activity)) {
                dialog.show()
            }
        }
    }

    interface OnEnsurePrivacyCallback {
        fun onEnsure(isEnsure: Boolean)
    }
}
