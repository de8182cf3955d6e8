/*
 * Forwards a page tracking call to WebappTraceTools.tracePage only when WhiteListTools accepts the
 * WebView's current URL. Accepted calls are also recorded with their JS object and function names,
 * and the page never gets a reply.
 */
package com.qualerel.android.module.webapp.bridge.utils

import com.qualerel.android.module.webapp.utils.WebappTraceTools
import com.qualerel.android.module.webapp.utils.WhiteListTools
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper

class WebBridgeSetPage : BaseBridgeFun() {
    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        val webUrl = env.webView.url
        if (WhiteListTools.checkBridgeAccess(webUrl, h5CallContent)) {
            WebappTraceTools.tracePage(env, h5CallContent)
            WebappTraceTools.recordBridgeCall(webUrl, h5CallContent.jsApiObjName, h5CallContent.jsApiFunName)
        }
    }
}
