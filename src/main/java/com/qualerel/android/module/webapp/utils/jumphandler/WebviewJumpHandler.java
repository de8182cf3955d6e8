/*
 * Starts WebViewActivity screens from native code. The start methods lead to startWebViewWithMap
 * or startWebViewFromContext, which build a WebViewBundle through buildBundle and pass it in the
 * webViewBundle extra. jumpFromMark instead reuses a WebViewActivity already in the task, if there
 * is one, and attaches the mark object for WebCallBackHandler.handleIntentCall to dispatch.
 * getWebapp finds an IWebapp either from an instance passed in directly or from a tag looked up on
 * the host activity.
 */
package com.qualerel.android.module.webapp.utils.jumphandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.android.module.webapp.WebViewActivity;
import com.qualerel.android.module.webapp.activity.ModalWebViewActivity;
import com.qualerel.android.module.webapp.bundledata.WebViewBundle;
import com.qualerel.android.module.webapp.bundledata.WebViewModalBundle;
import com.qualerel.android.module.webapp.entity.web.params.WebviewMarkParamsObject;
import com.qualerel.android.module.webapp.utils.handler.IWebapp;
import com.qualerel.android.module.webapp.utils.handler.IWebappActivityHandler;

import java.util.HashMap;

public class WebviewJumpHandler {

    public static void startWebView(Activity activity, String url, int requestCode, String webviewTitle) {
        startWebViewWithParams(activity, url, requestCode, webviewTitle, null, null);
    }

    /**
     * Mode "1" opens ModalWebViewActivity; any other mode, null included, falls back to a plain
     * web view with no title. The bundle itself must not be null.
     */
    public static void startModalWebView(final Activity activity, final WebViewModalBundle bundle, final int requestCode) {
        if (TextUtils.equals("1", bundle.mode)) {
            ModalWebViewActivity.startActivityForResult(activity, bundle, requestCode);
        } else {
            startWebView(activity, bundle.url, requestCode, null);
        }
    }

    /**
     * Both keys are always stored, even when null; buildBundle skips null or empty values, so
     * those bundle fields keep their defaults.
     */
    public static void startWebViewWithParams(Activity activity, String url, int requestCode, String webviewTitle, String openParams, String reqTagName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("openParams", openParams);
        params.put("reqTagName", reqTagName);
        startWebViewWithMap(activity, url, requestCode, webviewTitle, params);
    }

    /**
     * A null or empty URL starts nothing. Example: requestCode 0 launches with 1240 and 7 launches
     * with 7, so callers matching results must expect 1240 when they pass 0.
     */
    public static void startWebViewWithMap(Activity activity, String url, int requestCode, String webviewTitle, HashMap<String, String> params) {
        if (!TextUtils.isEmpty(url)) {
            WebViewBundle bundle = buildBundle(activity, url, webviewTitle, params);
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("webViewBundle", bundle);
            // 未指定请求码时使用默认值
            activity.startActivityForResult(intent, requestCode == 0 ? 1240 : requestCode);
        }
    }

    public static void startWebViewFromContext(Context context, String url, String webviewTitle, HashMap<String, String> params) {
        // A null or empty URL starts nothing; no request code is used, so the caller never gets a
        // result back.
        if (!TextUtils.isEmpty(url)) {
            WebViewBundle bundle = buildBundle(context, url, webviewTitle, params);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("webViewBundle", bundle);
            // Started without a result; a non-Activity context gets FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }


    /**
     * Reads only openParams, reqTagName and tcwvshare from params, and missing or empty values
     * leave those fields unset; modelName and openPath are always null.
     */
    private static WebViewBundle buildBundle(Context context, String url, String webviewTitle, HashMap<String, String> params) {
        WebViewBundle bundle = new WebViewBundle();
        bundle.url = url;
        bundle.title = webviewTitle;
        bundle.modelName = null;
        bundle.openPath = null;
        if (params != null && params.size() > 0) {
            String openParams = params.get("openParams");
            if (!TextUtils.isEmpty(openParams)) {
                bundle.openParams = openParams;
            }
            String reqTagName = params.get("reqTagName");
            if (!TextUtils.isEmpty(reqTagName)) {
                bundle.reqTagname = reqTagName;
            }
            String tcwvshare = params.get("tcwvshare");
            if (!TextUtils.isEmpty(tcwvshare)) {
                bundle.tcwvshare = tcwvshare;
            }
        }

        return bundle;
    }


    public static void jumpFromMark(Activity activity, WebviewMarkParamsObject object) {
        if (object != null) {
            String webviewTitle = null;
            String jumpUrl = object.jumpUrl;
            // The map is empty, so the bundle carries only the jump URL, with no title or extra
            // parameters.
            HashMap<String, String> params = new HashMap<>();
            Intent intent = new Intent(activity, WebViewActivity.class);
            // setFlags clears any earlier flags, and then SINGLE_TOP is added. Combined with
            // CLEAR_TOP, a WebViewActivity already in the task is brought to the top and gets the
            // intent through onNewIntent instead of being created again.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("webViewBundle", buildBundle(activity, jumpUrl, webviewTitle, params));
            // handleIntentCall checks and reads these two extras as a pair; the mark extra only
            // needs to be non-empty.
            intent.putExtra("call_webview_mark", "true");
            intent.putExtra("call_webview_obj", object);
            // 如果是 WebView页面，直接关闭
            if (activity instanceof WebViewActivity) {
                activity.finish();
            }
            activity.startActivity(intent);
        }
    }

    public static IWebapp getWebapp(Activity activity, Object webTagObj) {

        // Lookup order: an IWebapp argument is returned as it is; a String becomes the tag; any
        // other value passes a null tag; null comes back when the activity is not an
        // IWebappActivityHandler.
        IWebapp iWebapp = null;

        if (webTagObj instanceof IWebapp) {
            iWebapp = (IWebapp) webTagObj;
        } else {

            String webTag = null;

            if (webTagObj instanceof String) {
                webTag = (String) webTagObj;
            }

            if (activity instanceof IWebappActivityHandler) {
                IWebappActivityHandler iWebappActivityMain = (IWebappActivityHandler) activity;
                iWebapp = iWebappActivityMain.getIWebapp(webTag);
            }
        }
        return iWebapp;
    }

}
