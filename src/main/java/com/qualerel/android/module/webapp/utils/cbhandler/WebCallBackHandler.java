/*
 * Routes data returned to a web page. registerCall keeps the one call that opened this page and
 * lists its mark in the static WebappConstant.pendingList. handleCall and handleIntentCall both
 * feed dispatchCall. dispatchCall answers the kept call when the marks match, reopens a pending
 * page through WebviewJumpHandler.jumpFromMark, opens jumpUrl externally, or sends an empty reply
 * to the bridge caller. onDestroy runs clearCall to take this page's mark off the list.
 */
package com.qualerel.android.module.webapp.utils.cbhandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.android.module.webapp.WebViewActivity;
import com.qualerel.android.module.webapp.WebappConstant;
import com.qualerel.android.module.webapp.entity.web.params.WebviewMarkParamsObject;
import com.qualerel.android.module.webapp.utils.handler.IDestroyHandler;
import com.qualerel.android.module.webapp.utils.jumphandler.WebviewJumpHandler;
import com.qualerel.simplebridge.WebBridgeManager;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.utils.ui.UiKit;

/**
 * description 一个页面同一个功能，可以启动多次的请求处理
 */

public class WebCallBackHandler implements IDestroyHandler {
    /**
     * Must be a WebViewActivity for registerCall to store anything, and dispatchCall casts it to
     * Activity when it jumps.
     */
    private Context context;
    /**
     * The one call tied to this page; its mark is the one isCurrentMark compares against and the
     * one kept in pendingList, and each marked registration replaces it.
     */
    private H5CallContentWrapper callWrapper;
    private WebBridgeManager bridgeManager;

    public WebCallBackHandler(Context context, WebBridgeManager bridgeManager) {
        this.context = context;
        this.bridgeManager = bridgeManager;
    }

    /**
     * 注册本次请求，并清理前一个请求
     */
    public void registerCall(H5CallContentWrapper wrapper) {
        // Outside a WebViewActivity nothing is stored or cleared; only a toast is shown. Example:
        // registering mark A and then mark B leaves pendingList holding B but not A, with
        // callWrapper pointing at the B call.
        if (context instanceof WebViewActivity) {
            //参数
            H5CallTObject<WebviewMarkParamsObject> object = wrapper.getH5CallContentObject(WebviewMarkParamsObject.class);
            if (callWrapper != null) {
                H5CallTObject<WebviewMarkParamsObject> o = callWrapper.getH5CallContentObject(WebviewMarkParamsObject.class);
                if (o != null && o.param != null
                        && !TextUtils.isEmpty(o.param.mark)) {
                    //清理 callwrapper
                    WebappConstant.pendingList.remove(o.param.mark);
                }
                // The old wrapper is dropped even when the new call has no mark, so a call without
                // a mark ends the old tracking without starting new tracking.
                callWrapper = null;
            }
            if (object != null && object.param != null
                    && !TextUtils.isEmpty(object.param.mark)) {
                //如果是本页面本次打开的有一个唯一标记，则保存下来
                //可用于回跳数据
                callWrapper = wrapper;
                //如果是本次访问的，就添加
                WebappConstant.pendingList.add(object.param.mark);
            }
        } else {
            UiKit.showToast("not in WebViewActivity", context);
        }
    }

    /**
     * 收到的sdk请求回跳
     */
    public void handleCall(H5CallContentWrapper wrapper) {
        dispatchCall(wrapper, null);
    }

    /**
     * 是否是触发本次逻辑的页面
     */
    private boolean isCurrentMark(String mark) {
        // Returns false when nothing is registered or the stored mark is empty, so a null or empty
        // incoming mark never counts as current.
        if (callWrapper != null) {
            H5CallTObject<WebviewMarkParamsObject> object = callWrapper.getH5CallContentObject(WebviewMarkParamsObject.class);
            if (object != null && object.param != null
                    && !TextUtils.isEmpty(object.param.mark)
                    && object.param.mark.equals(mark)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 清理保存的所有状态
     */
    public void clearCall() {
        // Removes the stored mark from pendingList and releases callWrapper, both only when the
        // stored call's parameters are present.
        if (callWrapper != null) {
            H5CallTObject<WebviewMarkParamsObject> object = callWrapper.getH5CallContentObject(WebviewMarkParamsObject.class);
            if (object != null && object.param != null) {
                WebappConstant.pendingList.remove(object.param.mark);
                callWrapper = null;
            }
        }
    }

    /**
     * 栈内的页面不创建，直接跳转
     */
    public void handleIntentCall(Intent intent) {
        // Acts only on intents built by WebviewJumpHandler.jumpFromMark, which sets the
        // call_webview_mark flag and the serialized call_webview_obj.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("call_webview_mark"))) {
            dispatchCall(null, (WebviewMarkParamsObject) intent.getSerializableExtra("call_webview_obj"));
        }
    }

    /**
     * 回跳数据处理
     */
    private void dispatchCall(H5CallContentWrapper wrapper, WebviewMarkParamsObject objectParams) {
        // A bridge wrapper takes precedence; the intent object is used only when wrapper is null.
        WebviewMarkParamsObject object = null;
        if (wrapper != null) {
            H5CallTObject<WebviewMarkParamsObject> callObject = wrapper.getH5CallContentObject(WebviewMarkParamsObject.class);
            if (callObject != null) {
                object = callObject.param;
            }
        } else if (objectParams != null) {
            object = objectParams;
        }
        if (object != null) {
            //触发本次打开的页面
            if (isCurrentMark(object.mark)) {
                // Replies through the kept registering call, not the incoming wrapper, so the page
                // that opened this flow receives the data.
                bridgeManager.sendResult(callWrapper, object);
            }
            //非触发本次打开的页面，属于本页面打开的链接，则跳转
            else if (WebappConstant.pendingList.contains(object.mark)) {
                WebviewJumpHandler.jumpFromMark((Activity) context, object);
            }
            //外部链接
            else if (!TextUtils.isEmpty(object.jumpUrl)) {
                URLBridge.createOuterRouter(object.jumpUrl).openContext(context);
            }
            //交给请求端自己处理
            else if (wrapper != null) {
                // Reached only for bridge calls; an object from an intent with no matching mark
                // and no jumpUrl is dropped without any action.
                bridgeManager.sendResult(wrapper, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        clearCall();
    }
}
