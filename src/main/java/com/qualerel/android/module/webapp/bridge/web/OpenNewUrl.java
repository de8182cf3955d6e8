/*
 * Opens jumpUrl in a new WebViewActivity and relays that page's returned data to the calling page.
 * The new page's bundle takes the URL, openParams and the caller's tagname as reqTagname, and the
 * intent carries the current page URL as sourceUrl. The activity is started for result with a
 * registered request code. When the new page finishes, the callback turns its "result" and
 * "reqTagName" extras into JSON for the reply.
 */
package com.qualerel.android.module.webapp.bridge.web;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.android.module.webapp.WebViewActivity;
import com.qualerel.android.module.webapp.bundledata.WebViewBundle;
import com.qualerel.android.module.webapp.entity.web.cbdata.DataCallbackCBData;
import com.qualerel.android.module.webapp.entity.web.params.DataCallbackParamsObject;
import com.qualerel.android.module.webapp.entity.web.params.OpenNewurlParamsObject;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.IActivityResultCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;

public class OpenNewUrl extends BaseBridgeFun {


    @Override
    public void call(H5CallContentWrapper wrapper, final BridgeCallBack callBack) {
        H5CallTObject<OpenNewurlParamsObject> openNewUrlObject = wrapper.getH5CallContentObject(OpenNewurlParamsObject.class);
        // A missing call object, a missing param or an empty jumpUrl means nothing is opened and
        // no request code is registered.
        if (openNewUrlObject != null && openNewUrlObject.param != null && !TextUtils.isEmpty(openNewUrlObject.param.jumpUrl)) {
            WebViewBundle webViewBundle = new WebViewBundle();
            // Only the marker substring is swapped, so "a/tcwvcnew/b" becomes "a/tcwvcopen/b", and
            // a URL without it is used as is.
            webViewBundle.url = (openNewUrlObject.param.jumpUrl.replace("tcwvcnew", "tcwvcopen"));
            webViewBundle.title = "";
            webViewBundle.modelName = (null);
            webViewBundle.openPath = (null);
            webViewBundle.openParams = openNewUrlObject.param.openParams;
            webViewBundle.reqTagname = openNewUrlObject.param.tagname;
            Intent intent = new Intent(env.context, WebViewActivity.class);
            intent.putExtra("webViewBundle", webViewBundle);
            intent.putExtra("sourceUrl", env.webView.getUrl());
            int requestCode = env.registerActivityResultCallBack(new IActivityResultCallBack() {


                @Override
                public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
                    // Without data, such as when the page closes without setting a result, no
                    // reply is sent, and the result code is never checked.
                    if (data != null) {
                        String result = data.getStringExtra("result");
                        String reqTagname = data.getStringExtra("reqTagName");
                        DataCallbackCBData cbData = new DataCallbackCBData();
                        cbData.reqTagname = reqTagname;
                        cbData.result = result;
                        H5CallTObject h5CallObject = (H5CallTObject) data.getSerializableExtra("DataCallbackObject");
                        String dataStr = JsonHelper.getInstance().toJson(cbData);
                        // The reply takes its callback tags and tagname from the call object the
                        // new page sent back under "DataCallbackObject", not from this call, and
                        // that object's param is cast to DataCallbackParamsObject.
                        if (h5CallObject != null) {
                            callBack.onResult(h5CallObject.CBPluginName,
                                    h5CallObject.CBTagName, ((DataCallbackParamsObject) h5CallObject.param).tagname, dataStr);
                        }
                    }
                }
            });
            ((Activity) env.context).startActivityForResult(intent, requestCode);
        }
    }
}
