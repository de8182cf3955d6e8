/*
 * Forwards the three red-packet requests from page JavaScript to the shared BridgeImplCaller under
 * the module key "_tc_ntv_sale". Each request carries its own method name and the raw JSON string.
 */
package com.qualerel.simplebridge.generated;

import android.webkit.JavascriptInterface;

import com.qualerel.simplebridge.BridgeImplCaller;

/** 红包相关*/
public class Tcntvsale {

    private BridgeImplCaller caller;

    public Tcntvsale(BridgeImplCaller caller) {
        this.caller = caller;
    }

    /** 获取红包信息*/
    @JavascriptInterface
    public void get_redpackage(String json) {
        caller.call("_tc_ntv_sale", "get_redpackage", json);
    }

    /** 按价格获取红包信息*/
    @JavascriptInterface
    public void get_redpackage_with_price(String json) {
        caller.call("_tc_ntv_sale", "get_redpackage_with_price", json);
    }

    /** 选择红包*/
    @JavascriptInterface
    public void select_redpackage(String json) {
        caller.call("_tc_ntv_sale", "select_redpackage", json);
    }

}
