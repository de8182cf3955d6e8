/*
 * Delivers a native result to the page by calling the JavaScript function
 * window._tc_bridge_public.ntvCB with a URL-encoded JSON callback object. The wrapper overload
 * pulls out the callback plugin name, callback tag and the request's own tagname, serializes the
 * result and passes them to the string overload, which builds the CBObject, encodes it and runs
 * the script in the WebView.
 */
package com.qualerel.simplebridge;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.simplebridge.base.BaseParamsObject;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.simplebridge.base.cbdata.CBObject;
import com.qualerel.simplebridge.base.cbdata.CBParamsObject;
import com.qualerel.utils.LogCat;
import com.qualerel.webview.WebView;

import java.net.URLEncoder;

public class CallH5Util {
    public static void sendToH5(WebView webView,H5CallContentWrapper contentWrapper,Object result){
        sendToH5(webView,contentWrapper,result,null);
    }

    public static void sendToH5(WebView webView,H5CallContentWrapper contentWrapper,Object result,String isStop){
        if(contentWrapper == null){
            return ;
        }

        H5CallTObject h5CallContentObject = contentWrapper.getH5CallContentObject(BaseParamsObject.class);
        if(h5CallContentObject == null){
            return;
        }

        String resultTagName = null;

        if(h5CallContentObject.param != null){
            // The request's tagname is echoed back as the result tag.
            resultTagName = ((BaseParamsObject) h5CallContentObject.param).tagname;
        }

        String resStr = null;

        if(result != null){
            resStr = JsonHelper.getInstance().toJson(result);
        }
        sendToH5(webView, h5CallContentObject.CBPluginName,h5CallContentObject.CBTagName,resultTagName,resStr,isStop);

    }

    public static void sendToH5(WebView webView,String pluginName, String tagname,String resultTagName, String rspData,String isStop){
        CBObject cbObject = new CBObject();
        cbObject.pluginname = pluginName;
        cbObject.tagname = tagname;

        // param stays null unless there is data, a result tag or a stop flag.
        if (!TextUtils.isEmpty(rspData) || !TextUtils.isEmpty(resultTagName)) {
            if (cbObject.param == null) {
                cbObject.param = new CBParamsObject();
            }
            cbObject.param.CBData = rspData;
            cbObject.param.tagname = resultTagName;
        }

        if (!TextUtils.isEmpty(isStop)) {
            if (cbObject.param == null) {
                cbObject.param = new CBParamsObject();
            }
            cbObject.param.isStop = isStop;
        }

        String cbJson = JsonHelper.getInstance().toJson(cbObject);

        try {

            // Nothing is sent while the hosting Activity is finishing.
            if(webView.getContext() instanceof Activity && ((Activity)webView.getContext()).isFinishing()){
                return;
            }

            // evaluateJavascript exists from KitKat on; older releases run the script as a
            // javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // URLEncoder writes spaces as '+', so they become %20; the guard chain calls ntvCB
                // only if the bridge object and function exist.
                webView.evaluateJavascript("javascript:window._tc_bridge_public && window._tc_bridge_public.ntvCB && window._tc_bridge_public.ntvCB(\""
                        + URLEncoder.encode(cbJson, "UTF-8").replaceAll("\\+", "%20") + "\")", null);

            } else {
                webView.loadUrl("javascript:window._tc_bridge_public && window._tc_bridge_public.ntvCB && window._tc_bridge_public.ntvCB(\""
                        + URLEncoder.encode(cbJson, "UTF-8").replaceAll("\\+", "%20") + "\")");
            }
        } catch (Exception e) {
            // Encoding or WebView failures are logged and swallowed.
            LogCat.error("wrn ntvCB", "ntvCB err");
        }
    }
}
