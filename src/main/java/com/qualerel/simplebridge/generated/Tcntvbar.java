/*
 * Exposes navigation-bar, toolbar and WebView back/forward operations to page JavaScript. Each
 * annotated method hands the page's JSON string, unchanged, to the shared BridgeImplCaller,
 * together with the fixed module key "_tc_ntv_bar" and a method key spelled the same as its own
 * Java name. The object holds no state besides the caller, so calls may come in any order. Each
 * method returns void, so the page gets no value back from the call itself.
 */
package com.qualerel.simplebridge.generated;

import android.webkit.JavascriptInterface;

import com.qualerel.simplebridge.BridgeImplCaller;

/**
 * 导航条相关
 */
public class Tcntvbar {

    /**
     * Single target for every forwarded call. It is not null-checked, so a null caller only fails,
     * with a NullPointerException, at the first bridge call.
     */
    private BridgeImplCaller caller;

    public Tcntvbar(BridgeImplCaller caller) {
        this.caller = caller;
    }

    /** 检查消息摘要*/
    @JavascriptInterface
    public void check_im_summary(String json) {
        caller.call("_tc_ntv_bar", "check_im_summary", json);
    }

    /** 设置导航条*/
    @JavascriptInterface
    public void set_navbar(String json) {
        caller.call("_tc_ntv_bar", "set_navbar", json);
    }

    /** 隐藏导航条*/
    @JavascriptInterface
    public void set_navbar_hidden(String json) {
        caller.call("_tc_ntv_bar", "set_navbar_hidden", json);
    }

    /** 隐藏工具条*/
    @JavascriptInterface
    public void set_toolbar_hidden(String json) {
        caller.call("_tc_ntv_bar", "set_toolbar_hidden", json);
    }

    /** 设置WebView后退*/
    @JavascriptInterface
    public void set_webview_back(String json) {
        caller.call("_tc_ntv_bar", "set_webview_back", json);
    }

    /** 设置WebView前进*/
    @JavascriptInterface
    public void set_webview_forward(String json) {
        caller.call("_tc_ntv_bar", "set_webview_forward", json);
    }

    /** 显示导航条关闭按钮*/
    @JavascriptInterface
    public void show_navbar_close_icon(String json) {
        caller.call("_tc_ntv_bar", "show_navbar_close_icon", json);
    }

    /** 显示导航条弹出菜单*/
    @JavascriptInterface
    public void show_navbar_popup(String json) {
        caller.call("_tc_ntv_bar", "show_navbar_popup", json);
    }

}
