/*
 * Route call that requests external storage read and write permissions and answers the caller with
 * PERMISSION_PASS or PERMISSION_DENY. The request goes through BaseActivity.requestPermissions, so
 * it runs only when the invoker's context is a BaseActivity; with any other context, including
 * null, no answer is sent.
 */
package com.qualerel.android.module.upgrade.bridge

import android.Manifest
import android.content.Context

import com.qualerel.android.component.activity.BaseActivity
import com.qualerel.permission.PermissionConfig
import com.qualerel.permission.PermissionListener
import com.qualerel.permission.PermissionUtils
import com.qualerel.urlroute.core.action.ICall
import com.qualerel.urlroute.core.action.call.Call
import com.qualerel.urlroute.core.invoke.Invoker
import com.qualerel.urlroute.core.model.BridgeData

class UpgradeBridge : ICall<Int> {

    companion object {
        /**
         * Result codes sent back through the call.
         */
        const val PERMISSION_PASS = 0
        const val PERMISSION_DENY = 1
    }

    /**
     * Order matters: grantResults[0] and grantResults[1] are read as the results for these two
     * entries.
     */
    private val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun actCall(invoker: Invoker, data: BridgeData?, call: Call<Int>?) {
        checkAndReqPermission(invoker.context, call)
    }


    private fun checkAndReqPermission(context: Context?, call: Call<Int>?) {
        if (context != null && context is BaseActivity) {
            context.requestPermissions(context, permissions, 5656, object : PermissionListener {
                override fun onRequestPermissionsResult(requestCode: Int, requestPermissions: Array<String>, grantResults: IntArray?) {
                    // When results are null or shorter than the requested list, no answer is sent.
                    // The size check keeps indexes 0 and 1 in range when two permissions were
                    // requested.
                    if (grantResults != null && grantResults.size >= requestPermissions.size) {
                        when {
                            grantResults[0] == PermissionConfig.granted && grantResults[1] == PermissionConfig.granted -> {
                                call?.complete(PERMISSION_PASS)
                            }
                            // When either permission is permanently denied the settings dialog
                            // shows and the call completes as denied.
                            grantResults[0] == PermissionConfig.deniedAlways || grantResults[1] == PermissionConfig.deniedAlways -> {
                                PermissionUtils.showGotoSettingDialog(context, requestPermissions)
                                call?.complete(PERMISSION_DENY)
                            }
                            else -> {
                                // Denied but not permanently: answer deny without the settings
                                // dialog.
                                call?.complete(PERMISSION_DENY)
                            }
                        }
                    }
                }
            })
        }
    }


}
