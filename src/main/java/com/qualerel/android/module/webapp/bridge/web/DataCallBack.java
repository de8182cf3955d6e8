/*
 * Hands data from a page back to whoever opened it and then closes the page's activity. Version
 * "1" stores the result in the shared WebappCache.h5CallNative holder when one is set. Any other
 * version sets an activity result carrying the result, the opener's request tag and the whole call
 * object, which OpenNewUrl's result callback reads back under the same extra keys.
 */
package com.qualerel.android.module.webapp.bridge.web;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.android.module.webapp.WebappCache;
import com.qualerel.android.module.webapp.activity.web.BaseWebViewActivity;
import com.qualerel.android.module.webapp.bundledata.WebViewBundle;
import com.qualerel.android.module.webapp.entity.web.params.DataCallbackParamsObject;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;

/**
 * Description 页面传递数据回调
 *
 */
public class DataCallBack extends BaseBridgeFun {
    @Override
    public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
        H5CallTObject<DataCallbackParamsObject> h5CallObject = wrapper
                .getH5CallContentObject(DataCallbackParamsObject.class);
        // Without param nothing happens and the activity stays open; env.context must be an
        // Activity in both branches.
        if (h5CallObject.param != null) {
            if ("1".equals(h5CallObject.param.version)) {
                if (WebappCache.h5CallNative != null) {
                    WebappCache.h5CallNative.setH5Result(h5CallObject.param.result);
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("result", h5CallObject.param.result);
                if (env.context instanceof BaseWebViewActivity) {
                    WebViewBundle webViewBundle = ((BaseWebViewActivity) env.context).getWebViewBundle();
                    if (webViewBundle != null) {
                        // reqTagName is added only when the host is a BaseWebViewActivity that has
                        // a bundle, so otherwise the opener reads it as null.
                        intent.putExtra("reqTagName", webViewBundle.reqTagname);
                    }
                }
                intent.putExtra("DataCallbackObject", h5CallObject);
                ((Activity) env.context).setResult(110, intent);
            }
            ((Activity) env.context).finish();
        }
    }
}
