/*
 * Runs the same privacy gate as LaunchPrivacyHelper but shows PrivacyDialog2. It reads and writes
 * the same preference key with the same version. So acceptance through either helper satisfies
 * both. On a match it answers true at once. Otherwise it shows the dialog, stores the version only
 * on acceptance and forwards the dialog's answer.
 */
package com.qualerel.android.module.launch

import android.app.Activity
import com.qualerel.android.global.sp.GlobalSharedPrefsUtils
import com.qualerel.android.module.launch.dialog.PrivacyDialog2

class LaunchPrivacyHelper2(private val activity: Activity) {
    /**
     * This must equal the value the other helper writes, or the two would disagree about whether
     * the user accepted.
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
            val dialog = PrivacyDialog2(activity, object : OnEnsurePrivacyCallback {
                override fun onEnsure(isEnsure: Boolean) {
                    if (isEnsure) {
                        val helper = GlobalSharedPrefsUtils.getGlobalSharedPrefs(activity)
                        helper.putString("lauch_privacy_dialog_show_20190801", agreementVersion)
                        helper.commit()
                    }
                    ensureCallback.onEnsure(isEnsure)
                }
            })

            // Shown without checking whether the activity is still alive, unlike
            // LaunchPrivacyHelper.
            dialog.show()
        }
    }

    interface OnEnsurePrivacyCallback {
        fun onEnsure(isEnsure: Boolean)
    }
}
