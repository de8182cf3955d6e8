/*
 * Forwards location and city-selection requests from page JavaScript to the shared
 * BridgeImplCaller under the module key "_tc_ntv_map". The method key is the Java method name, and
 * the JSON argument passes through without parsing or checks.
 */
package com.qualerel.simplebridge.generated;

import android.webkit.JavascriptInterface;

import com.qualerel.simplebridge.BridgeImplCaller;

/**
 * 城市选择、定位相关
 */
public class Tcntvmap {

    private BridgeImplCaller caller;

    public Tcntvmap(BridgeImplCaller caller) {
        this.caller = caller;
    }

    /** 获取应用定位信息*/
    @JavascriptInterface
    public void app_locate(String json) {
        // Android calls JavaScript-interface methods on a WebView background thread, not the main
        // thread, so the caller is reached from that thread.
        caller.call("_tc_ntv_map", "app_locate", json);
    }

    /** 选择发现目的地城市*/
    @JavascriptInterface
    public void select_discovery_city(String json) {
        caller.call("_tc_ntv_map", "select_discovery_city", json);
    }

    /** 选择游玩城市*/
    @JavascriptInterface
    public void select_disport_city(String json) {
        caller.call("_tc_ntv_map", "select_disport_city", json);
    }

    /** 选择火车票城市*/
    @JavascriptInterface
    public void select_train_city(String json) {
        caller.call("_tc_ntv_map", "select_train_city", json);
    }

    /** 显示多个经纬度位置*/
    @JavascriptInterface
    public void show_multi_lonlats(String json) {
        caller.call("_tc_ntv_map", "show_multi_lonlats", json);
    }

}
