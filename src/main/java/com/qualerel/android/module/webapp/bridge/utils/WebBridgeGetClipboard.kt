package com.qualerel.android.module.webapp.bridge.utils

import android.annotation.SuppressLint
import android.content.ClipDescription
import android.content.ClipboardManager
import com.qualerel.android.module.webapp.entity.utils.cbdata.GetClipboardCBData
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper

class WebBridgeGetClipboard : BaseBridgeFun() {

    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {


        var pasteStr: String? = null
        @SuppressLint("WrongConstant") val clip = env.context.getSystemService("clipboard")
        if (clip != null && clip is ClipboardManager) {
            val clipboard = clip as ClipboardManager?
            if (clipboard!!.hasPrimaryClip()
                    && clipboard.primaryClipDescription!!.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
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
