/*
 * Bridge function for a WeChat identity check request; call parses the page's content as
 * BaseParamsObject and does nothing further with the result or the callback.
 */
package com.qualerel.android.module.webapp.bridge.utils

import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.BaseParamsObject
import com.qualerel.simplebridge.base.H5CallContentWrapper

/**
 * 微信身份验证
 */
class WebBridgeWXBindAuth : BaseBridgeFun() {
    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        val h5CallContentObject = h5CallContent.getH5CallContentObject(BaseParamsObject::class.java)
    }
}
