/*
 * Forwards business-specific requests from page JavaScript to the shared BridgeImplCaller under
 * the single module key "_tc_ntv_project". These cover a flight calendar, storing and updating
 * order records, bank-card scanning and vacation destinations. Each method passes its own name as
 * the method key and the page's JSON string as is, and returns nothing to the page.
 */
package com.qualerel.simplebridge.generated;

import android.webkit.JavascriptInterface;

import com.qualerel.simplebridge.BridgeImplCaller;

/**
 * 部分业务相关的桥
 */
public class Tcntvproject {

    private BridgeImplCaller caller;

    public Tcntvproject(BridgeImplCaller caller) {
        this.caller = caller;
    }

    /** 选择机票日历*/
    @JavascriptInterface
    public void pick_flight_calendar(String json) {
        caller.call("_tc_ntv_project", "pick_flight_calendar", json);
    }

    /** 存储业务线用户登录前的订单信息*/
    @JavascriptInterface
    public void save_business_nonlogin_orders(String json) {
        // Kept apart from save_nonlogin_orders below only by its method key. Both take the same
        // JSON-string parameter, so the caller tells them apart by that key alone.
        caller.call("_tc_ntv_project", "save_business_nonlogin_orders", json);
    }

    /** 存储用户登录前的订单信息*/
    @JavascriptInterface
    public void save_nonlogin_orders(String json) {
        caller.call("_tc_ntv_project", "save_nonlogin_orders", json);
    }

    /** 存储火车票非会员订单信息*/
    @JavascriptInterface
    public void save_train_nonmember_order(String json) {
        caller.call("_tc_ntv_project", "save_train_nonmember_order", json);
    }

    /** 扫描银行卡*/
    @JavascriptInterface
    public void scan_bank_card(String json) {
        caller.call("_tc_ntv_project", "scan_bank_card", json);
    }

    /** 选择度假目的地*/
    @JavascriptInterface
    public void select_vacation_dest(String json) {
        caller.call("_tc_ntv_project", "select_vacation_dest", json);
    }

    /** 更新用户登录前的订单信息*/
    @JavascriptInterface
    public void update_nonlogin_orders(String json) {
        caller.call("_tc_ntv_project", "update_nonlogin_orders", json);
    }

    /** 更新火车票订单状态*/
    @JavascriptInterface
    public void update_trainorder_status(String json) {
        // To add a bridge entry, copy one of these methods and keep the JavaScript-visible Java
        // name and the forwarded key string identical.
        caller.call("_tc_ntv_project", "update_trainorder_status", json);
    }

}
