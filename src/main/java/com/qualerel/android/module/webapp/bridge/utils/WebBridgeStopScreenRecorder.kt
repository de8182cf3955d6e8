/*
 * Bridge function for a stop-screen-recording request; call receives the request and callback and
 * returns without acting on either.
 */
package com.qualerel.android.module.webapp.bridge.utils

import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper

/**
 * 结束屏幕录制
 */
class WebBridgeStopScreenRecorder : BaseBridgeFun() {
    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {

    }
}
