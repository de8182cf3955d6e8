/*
 * Copies the text parameter to the system clipboard as a plain-text clip labelled "webapp". Null
 * or empty text, or a service that is missing or not a ClipboardManager, leaves the clipboard
 * untouched, and no reply is ever sent.
 */
package com.qualerel.android.module.webapp.bridge.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import com.qualerel.android.module.webapp.entity.utils.params.SetClipboardParamsObject
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper

class WebBridgeSetClipboard : BaseBridgeFun() {

    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        val callContentObject = h5CallContent.getH5CallContentObject(SetClipboardParamsObject::class.java)
        val paramsObject = callContentObject.param as SetClipboardParamsObject?
        if (!TextUtils.isEmpty(paramsObject?.text)) {
            env.context.getSystemService(Context.CLIPBOARD_SERVICE)?.let { service ->
                if (service is ClipboardManager) {
                    // The text is read again from the raw param with a non-null cast, which the
                    // emptiness check above guarantees.
                    val clip = ClipData.newPlainText("webapp", (callContentObject.param as SetClipboardParamsObject).text)
                    service.setPrimaryClip(clip)
                }
            }

        }
    }
}
