/*
 * Forwards the three date and calendar picker requests from page JavaScript to the shared
 * BridgeImplCaller. Each passes the module key "_tc_ntv_datetime", a method key equal to the Java
 * method name, and the page's JSON string untouched.
 */
package com.qualerel.simplebridge.generated;

import android.webkit.JavascriptInterface;

import com.qualerel.simplebridge.BridgeImplCaller;

/**
 * 日期时间控件相关
 */
public class Tcntvdatetime {

    private BridgeImplCaller caller;

    public Tcntvdatetime(BridgeImplCaller caller) {
        this.caller = caller;
    }

    /** 选择通用日历*/
    @JavascriptInterface
    public void pick_common_calendar(String json) {
        caller.call("_tc_ntv_datetime", "pick_common_calendar", json);
    }

    /** 选择日期*/
    @JavascriptInterface
    public void pick_date(String json) {
        caller.call("_tc_ntv_datetime", "pick_date", json);
    }

    /** 选择日期时间*/
    @JavascriptInterface
    public void pick_datetime(String json) {
        caller.call("_tc_ntv_datetime", "pick_datetime", json);
    }

}
