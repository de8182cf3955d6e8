/*
 * Applies WebView settings sent by the page. A height is scaled by screen density and given to the
 * layout and to the WebInfoHandler from env.attributes, a scroll flag goes to that handler, and
 * immersion and nav bar settings go to a hosting WebViewActivity. Each part runs only when its
 * field is non-empty, and no reply is sent.
 */
package com.qualerel.android.module.webapp.bridge.utils

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.qualerel.android.module.webapp.WebViewActivity
import com.qualerel.android.module.webapp.entity.utils.params.SetWebviewInfoParamsObject
import com.qualerel.android.module.webapp.utils.cbhandler.WebInfoHandler
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper
import com.qualerel.utils.LogCat

/**
 * 设置webview信息 ， 目前主要是设置webview高度
 */
class WebBridgeSetWebviewInfo : BaseBridgeFun() {

    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        val context = env.context
        val webView = env.webView
        // When this attribute is missing or of another type, height and scroll values are not
        // passed to any handler.
        val webinfoCallBack = env.attributes["webview_info"] as? WebInfoHandler
        val param = h5CallContent.getH5CallContentObject(SetWebviewInfoParamsObject::class.java).param as SetWebviewInfoParamsObject?
        param?.let { p ->
            if (!TextUtils.isEmpty(p.webview?.height)) {
                //如果参数height不为空
                var tmpHeight = (p.webview.height.toFloat() * context.resources.displayMetrics.density).toInt()
                // The height above is multiplied by display density, so "100" at density 3.0 gives
                // 300 px. beforeHeight is used only in the log line.
                val beforeHeight = webView.layoutParams.height//记录设置高度前的webview高度
                // A zero height leaves the "webviewlayout" view as it is, and any other height
                // makes it visible.
                if (tmpHeight != 0) {
                    (env.attributes["webviewlayout"] as? View)?.visibility = View.VISIBLE
                }
                // Outside a WebViewActivity the params are replaced with new full-width ones,
                // which drops any rules set on the old params.
                if (context !is WebViewActivity) {
                    webView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tmpHeight)
                }
                webinfoCallBack?.setWebViewHeight(tmpHeight)
                LogCat.info("wrn set_webview_info", "tmpHeight=" + beforeHeight + " h5_height=" + p.webview.height + " set_height=" + tmpHeight)
            }
            if (!TextUtils.isEmpty(p.webview?.scrollAble)) {
                // 是否允许webview的滚动
                webinfoCallBack?.setScrollable(p.webview.scrollAble)
            }

            if (!TextUtils.isEmpty(p.webview?.immersionSwitch)) {
                if (context is WebViewActivity) {
                    (context as WebViewActivity).setImmersion(p.webview.immersionSwitch, p.webview.compatInput, p.webview.statusBarAppearance, p.navbarConfig?.navbarBgColor)
                }
            }
            // This runs for every call with parameters on a WebViewActivity, even when
            // navbarConfig is null.
            if (context is WebViewActivity) {
                (context as WebViewActivity).setNavBarWatch(p.navbarConfig)
            }
        }
    }
}
