/*
 * Passes a page command and its arguments to a native listener. call reads the command. If it is
 * present, call looks up the IH5CommnicationHandler stored under "COMMU_NATIVE" in the env
 * attributes and forwards the raw call, the command and argus to that handler's listener. A
 * missing command, handler or listener is reported through CBErrorTipHelp with callBack instead.
 */
package com.qualerel.android.module.webapp.bridge.utils

import android.text.TextUtils
import com.qualerel.android.module.webapp.entity.utils.params.CommunicateWithNativeParamsObject
import com.qualerel.android.module.webapp.utils.CBErrorTipHelp
import com.qualerel.android.module.webapp.utils.cbhandler.IH5CommnicationHandler
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper

class WebBridgeCommunicateWithNative : BaseBridgeFun() {
    override fun call(
        h5CallContent: H5CallContentWrapper,
        callBack: BridgeCallBack
    ) {

        val h5CallContentObject = h5CallContent.getH5CallContentObject(CommunicateWithNativeParamsObject::class.java)
        // A null content object or param leaves command null, which takes the missing-command
        // branch.
        val param = h5CallContentObject?.let { h5CallContentObject.param }

        val command = param?.command
        if (!TextUtils.isEmpty(command)) {
            val handler0 = env.getAttributes().get("COMMU_NATIVE")
            // Any attribute that is not an IH5CommnicationHandler is treated as missing.
            val handler = if (handler0 is IH5CommnicationHandler) handler0 else null

            if (handler != null && handler.listener != null) {
                // callBack is not passed on, so any reply to the page is up to the listener.
                handler.listener!!.h5CallNative(
                    h5CallContent,
                    (h5CallContentObject.param as CommunicateWithNativeParamsObject).command,
                    (h5CallContentObject.param as CommunicateWithNativeParamsObject).argus
                )
            } else {
                CBErrorTipHelp.showError(
                    this@WebBridgeCommunicateWithNative.env.context, callBack,
                    h5CallContent, "Native WebappLayout 中没有设置IH5NativeCommnicateListen监听.", "需要进行调用 WebappLayout 中setNativeH5CommnicateListen() 进行设置."
                )
            }

        } else {
            CBErrorTipHelp.showError(
                this@WebBridgeCommunicateWithNative.env.context, callBack,
                h5CallContent, "params 中 command 是必传参数.", "请检查params实体."
            )
        }
    }


}
