/*
 * Opens jumpUrl and closes the current page's activity. URLs that start with the listed client
 * schemes or internal path prefixes, or contain "tcwvcnew", go through the outer URL router with
 * the current page URL passed as sourceUrl. Every other URL opens in a web view, and no reply is
 * sent to the page.
 */
package com.qualerel.android.module.webapp.bridge.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.android.module.webapp.entity.web.params.OpenNewurlParamsObject;
import com.qualerel.android.module.webapp.utils.jumphandler.WebviewJumpHandler;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.urlroute.URLBridge;

/**
 * Description 关闭页面 并且 打开协议
 *
 */
public class OpenWithClose extends BaseBridgeFun {


    @Override
    public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
        H5CallTObject<OpenNewurlParamsObject> openNewUrlObject = wrapper.getH5CallContentObject(OpenNewurlParamsObject.class);
        // Without a usable jumpUrl nothing opens and the activity is not finished.
        if (openNewUrlObject != null && openNewUrlObject.param != null && !TextUtils.isEmpty(openNewUrlObject.param.jumpUrl)) {
            String jumpUrl = openNewUrlObject.param.jumpUrl;
            if (jumpUrl.startsWith("tctclient") || jumpUrl.startsWith("tctspeed") || jumpUrl.startsWith("http://m.travel.example/internal")
                    || jumpUrl.startsWith("tctravel://m.travel.example/internal") || jumpUrl.contains("tcwvcnew")) {
                String url = env.webView.getUrl();
                Bundle bundle = new Bundle();
                bundle.putString("sourceUrl", url);
                URLBridge.createOuterRouter(jumpUrl).withExtras(bundle).openContext(env.context);

            } else {
                WebviewJumpHandler.startWebViewFromContext(env.context, jumpUrl, null, null);
            }
            ((Activity)env.context).finish();
        }
    }
}
