/*
 * Forwards WebView navigation, marking, modal and error-report requests from page JavaScript to
 * the shared BridgeImplCaller under the module key "_tc_ntv_web". Each method sends its own name
 * as the method key with the unchanged JSON string. The object keeps only the caller, so
 * jump_webview_mark and set_webview_mark are not linked here; any marks live beyond this class.
 */
package com.qualerel.simplebridge.generated;

import android.webkit.JavascriptInterface;

import com.qualerel.simplebridge.BridgeImplCaller;

/**
 * 与webView 相关的一些方法
 */
public class Tcntvweb {

    private BridgeImplCaller caller;

    public Tcntvweb(BridgeImplCaller caller) {
        this.caller = caller;
    }

    /** 清除缓存*/
    @JavascriptInterface
    public void clear_cache(String json) {
        caller.call("_tc_ntv_web", "clear_cache", json);
    }

    /** 回调接口*/
    @JavascriptInterface
    public void data_callback(String json) {
        // Like every method here, data_callback returns void. The page cannot read a value from
        // the call, even though its name refers to a callback.
        caller.call("_tc_ntv_web", "data_callback", json);
    }

    /** 跳转到带标识的webView*/
    @JavascriptInterface
    public void jump_webview_mark(String json) {
        caller.call("_tc_ntv_web", "jump_webview_mark", json);
    }

    /** 打开新的url*/
    @JavascriptInterface
    public void open_newurl(String json) {
        caller.call("_tc_ntv_web", "open_newurl", json);
    }

    /** 打开规则详情*/
    @JavascriptInterface
    public void open_rule_url(String json) {
        caller.call("_tc_ntv_web", "open_rule_url", json);
    }

    /** 打开新界面，关掉当前界面*/
    @JavascriptInterface
    public void open_with_close(String json) {
        caller.call("_tc_ntv_web", "open_with_close", json);
    }

    /** 上报H5错误信息*/
    @JavascriptInterface
    public void send_error_info(String json) {
        caller.call("_tc_ntv_web", "send_error_info", json);
    }

    /** 设置webView标识*/
    @JavascriptInterface
    public void set_webview_mark(String json) {
        // Stores nothing itself: the mark travels only inside the JSON string handed to the
        // caller.
        caller.call("_tc_ntv_web", "set_webview_mark", json);
    }

    /** 打开模态H5*/
    @JavascriptInterface
    public void show_modal_webview(String json) {
        caller.call("_tc_ntv_web", "show_modal_webview", json);
    }

}
