/*
 * Handles a web page's request to show a text dialog with up to two buttons, and reports the
 * chosen button's tag back through the bridge callback. call reads the parameters, picks the
 * buttons from the list and decides whether the dialog can be cancelled. It shows the dialog only
 * on a live Activity. Any positive duration goes to cancelShowDialogSchedule, which dismisses the
 * dialog later from a Timer thread.
 */
package com.qualerel.android.module.webapp.bridge.utils

import android.app.Activity
import android.text.TextUtils
import com.qualerel.android.module.webapp.entity.utils.params.BtnInfoObject
import com.qualerel.android.module.webapp.entity.utils.params.ShowTipsDialogParamsObject
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper
import com.qualerel.utils.string.StringConversionUtil
import com.qualerel.widget.dialog.CommonDialogFactory
import java.util.Timer
import java.util.TimerTask

/**
 * 显示弹框
 */
class WebBridgeShowTipsDialog : BaseBridgeFun() {

    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        val h5CallContentObject = h5CallContent.getH5CallContentObject(ShowTipsDialogParamsObject::class.java)
        // A missing parameter object or an empty desc ends the call without showing anything and
        // without invoking the callback.
        if (h5CallContentObject.param == null || TextUtils.isEmpty((h5CallContentObject.param as ShowTipsDialogParamsObject).desc)) {
            return
        }
        val param: ShowTipsDialogParamsObject? = h5CallContentObject.param as ShowTipsDialogParamsObject?
        if (param != null) {
            var leftBtn: BtnInfoObject? = null
            var rightBtn: BtnInfoObject? = null
            if (param.btnList != null) {
                // With two or more entries, the first becomes the left button and the second the
                // right button, and later entries are ignored; a single entry becomes the right
                // button only.
                if (param.btnList.size >= 2) {
                    leftBtn = param.btnList[0]
                    rightBtn = param.btnList[1]
                } else if (param.btnList.size == 1) {
                    rightBtn = param.btnList[0]
                }
            }
            val dialog: CommonDialogFactory.CommonDialog = CommonDialogFactory.createContentDialog(env.context, param.desc)
            if (!TextUtils.isEmpty(leftBtn?.showText)) {
                dialog.left(leftBtn?.showText) {
                    callBack.onResult(h5CallContentObject.CBPluginName, h5CallContentObject.CBTagName, leftBtn!!.tagname, null)
                }
            }
            if (!TextUtils.isEmpty(rightBtn?.showText)) {
                dialog.right(rightBtn?.showText) {
                    callBack.onResult(h5CallContentObject.CBPluginName, h5CallContentObject.CBTagName, rightBtn!!.tagname, null)
                }
            }
            // The dialog is cancelable only when neither button has text, and then its dismissal
            // reports the parameter's own tagname. With any labelled button the user must press
            // one: for example, a one-entry list labelled OK gives a non-cancelable dialog with
            // only a right button.
            if (TextUtils.isEmpty(leftBtn?.showText)) {
                if (TextUtils.isEmpty(rightBtn?.showText)) {
                    dialog.setOnDismissListener {
                        callBack.onResult(
                            h5CallContentObject.CBPluginName,
                            h5CallContentObject.CBTagName,
                            (h5CallContentObject.param as ShowTipsDialogParamsObject).tagname,
                            null
                        )
                    }
                    dialog.cancelable(true)
                } else {
                    dialog.cancelable(false)
                }
            } else {
                dialog.cancelable(false)
            }
            val activity: Activity? = if (env.context is Activity) env.context as Activity else null
            // The dialog is shown only when the context is an Activity that is neither finishing
            // nor destroyed; otherwise it is built but never displayed.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) dialog.show()
            // An absent or unparseable duration falls back to 0, which skips the timed dismissal;
            // a duration of "3" schedules it 3000 ms later.
            val duration: Int = StringConversionUtil.parseIntOrDefault(param.duration, 0)
            if (duration > 0) cancelShowDialogSchedule(dialog, duration)
        }
    }

    /**
     * Creates a new Timer on each call. The task checks isShowing first, so a dialog that is
     * already closed, or was never shown, is left alone. time is in seconds and is multiplied by
     * 1000 as an Int before conversion to Long.
     */
    private fun cancelShowDialogSchedule(dialog: CommonDialogFactory.CommonDialog, time: Int) {
        Timer().schedule(object : TimerTask() {
            override fun run() {
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }, ((time * 1000).toLong()))
    }

}
