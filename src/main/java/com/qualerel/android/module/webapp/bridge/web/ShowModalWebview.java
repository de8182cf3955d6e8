/*
 * Opens a modal web view whose size, mode and URL come from the page, and relays the modal's
 * returned "result" extra to the page as JSON. The request code is registered before the modal
 * starts, so the callback is in place when the result comes back. The reply uses this call's
 * callback tags and param.tagname.
 */
package com.qualerel.android.module.webapp.bridge.web;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.android.module.webapp.bundledata.WebViewModalBundle;
import com.qualerel.android.module.webapp.entity.web.cbdata.ShowModalWebviewCBData;
import com.qualerel.android.module.webapp.entity.web.params.ShowModalWebviewObject;
import com.qualerel.android.module.webapp.utils.jumphandler.WebviewJumpHandler;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.IActivityResultCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;

public class ShowModalWebview extends BaseBridgeFun {

    @Override
    public void call(H5CallContentWrapper wrapper, final BridgeCallBack callBack) {
        final H5CallTObject<ShowModalWebviewObject> h5CallObject = wrapper.getH5CallContentObject(ShowModalWebviewObject.class);
        if (h5CallObject == null) {
            return;
        }
        // param and param.config are read below without null checks, so the page must supply both.
        ShowModalWebviewObject param = h5CallObject.param;
        int requestCode = env.registerActivityResultCallBack(new IActivityResultCallBack() {

            @Override
            public void onReceiveActivityResult(int requestCode, int resultCode, Intent
                    data) {
                // Without data, such as a close without a result, no reply is sent, and resultCode
                // is not checked.
                if (data != null) {
                    ShowModalWebviewCBData cbData = new ShowModalWebviewCBData();
                    cbData.result = data.getStringExtra("result");
                    if (h5CallObject != null) {
                        callBack.onResult(h5CallObject.CBPluginName,
                                h5CallObject.CBTagName, h5CallObject.param.tagname, JsonHelper.getInstance().toJson(cbData));
                    }
                }

            }
        });
        WebViewModalBundle webViewModalBundle = new WebViewModalBundle();
        webViewModalBundle.width = param.config.width;
        webViewModalBundle.height = param.config.height;
        webViewModalBundle.url = param.url;
        webViewModalBundle.mode = param.config.mode;
        WebviewJumpHandler.startModalWebView((Activity) env.context, webViewModalBundle, requestCode);
    }
}
