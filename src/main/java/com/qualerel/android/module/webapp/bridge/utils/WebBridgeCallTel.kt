/*
 * Opens the dialer for a number sent by the page. call asks for CALL_PHONE through the hosting
 * BaseActivity. Both the grant and the plain-denial callbacks run callTell, which reads the number
 * from the call payload, adds "tel:" if it is missing and starts ACTION_DIAL. Nothing is sent back
 * through callBack.
 */
package com.qualerel.android.module.webapp.bridge.utils

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.qualerel.android.component.activity.BaseActivity
import com.qualerel.android.module.webapp.entity.utils.params.CallTelParamsObject
import com.qualerel.android.serv.R
import com.qualerel.permission.PermissionCallback
import com.qualerel.permission.PermissionUtils
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper
import com.qualerel.utils.ui.UiKit

/**
 * Bridge call that opens the dialer for a phone number sent by the page, after asking for
 * CALL_PHONE, whatever the answer.
 */
class WebBridgeCallTel : BaseBridgeFun() {
    override fun call(
        h5CallContent: H5CallContentWrapper,
        callBack: BridgeCallBack
    ) {
        // The bridge env context must be a BaseActivity; the cast throws for any other context.
        val activity = env.context as BaseActivity
        activity.requestPermissions(
            activity,
            arrayOf(Manifest.permission.CALL_PHONE),
            1,
            object : PermissionCallback() {
                override fun onGranted(requestCode: Int, perms: ArrayList<String>?) {
                    callTell(h5CallContent)
                }

                // The dialer needs no permission, so a denial still opens it; a permanent denial
                // also shows the go-to-settings dialog.
                override fun onDenied(requestCode: Int, perms: ArrayList<String>?) {
                    callTell(h5CallContent)
                }

                // This override only shows the settings dialog; it does not call callTell.
                override fun onDeniedAlways(requestCode: Int, perms: ArrayList<String>?) {
                    PermissionUtils.showGotoSettingDialog(activity, arrayOf(Manifest.permission.CALL_PHONE))
                }
            })
    }

    private fun callTell(h5CallContent: H5CallContentWrapper) {
        try {
            // A missing param or phone gives null, and TextUtils.isEmpty treats null and "" alike,
            // so nothing happens in either case.
            var phone = h5CallContent.getH5CallContentObject(CallTelParamsObject::class.java)
                    .param?.phone
            if (!TextUtils.isEmpty(phone)) {
                // Example: "12345" becomes "tel:12345", while "tel:12345" is left as it is, so
                // Uri.parse always gets a tel: scheme.
                if (!phone!!.startsWith("tel:")) {
                    phone = "tel:$phone"
                }
                val phoneIntent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse(phone))
                // ACTION_DIAL only fills in the dialer; the user still places the call.
                env.context.startActivity(phoneIntent)
            }
        } catch (e: Exception) {
            // Any exception, such as no app handling the dial intent, shows the error toast
            // instead of crashing.
            UiKit.showToast(env.context.getString(R.string.err_phone_tip), env.context)
        }

    }
}
