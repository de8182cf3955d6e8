/*
 * Reads the first item of the system clipboard as text and hands it to the web page in a
 * GetClipboardCBData.
 */
package com.qualerel.android.module.webapp.bridge.utils

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import com.qualerel.android.module.webapp.entity.utils.cbdata.GetClipboardCBData
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper

class WebBridgeGetClipboard : BaseBridgeFun() {

    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {


        var pasteStr: String? = null
        val clip = env.context.getSystemService(Context.CLIPBOARD_SERVICE)
        // If the service is missing or is not a ClipboardManager, the bridge call gets no callback
        // at all.
        if (clip != null && clip is ClipboardManager) {
            val clipboard = clip as ClipboardManager?
            if (clipboard!!.hasPrimaryClip()
                    && clipboard.primaryClipDescription!!.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                // Text is read only when the primary clip declares plain text. Otherwise, or if
                // the first item has no text, the page still gets a result with text null.
                val primaryClip = clipboard.primaryClip
                val item = primaryClip?.getItemAt(0)
                pasteStr = item?.text?.toString()
            }

            val getClipboardObject = GetClipboardCBData()
            getClipboardObject.text = pasteStr

            callBack.onResult(h5CallContent, getClipboardObject)
        }


    }

}
