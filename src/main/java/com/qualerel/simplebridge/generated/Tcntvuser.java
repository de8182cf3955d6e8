/*
 * Forwards user, login, contact and device requests from page JavaScript to the shared
 * BridgeImplCaller under the module key "_tc_ntv_user". Every method hands over the raw JSON
 * string plus a method key matching its Java name. Nothing is parsed or checked here, and nothing
 * is returned to the page.
 */
package com.qualerel.simplebridge.generated;

import android.webkit.JavascriptInterface;

import com.qualerel.simplebridge.BridgeImplCaller;

/**
 * 用户、联系人相关
 */
public class Tcntvuser {

    private BridgeImplCaller caller;

    public Tcntvuser(BridgeImplCaller caller) {
        this.caller = caller;
    }

    /** 检测手势密码*/
    @JavascriptInterface
    public void check_lockpattern(String json) {
        caller.call("_tc_ntv_user", "check_lockpattern", json);
    }

    /** 获取所有联系人信息*/
    @JavascriptInterface
    public void get_all_contacts(String json) {
        caller.call("_tc_ntv_user", "get_all_contacts", json);
    }

    /** 通讯录选择联系人*/
    @JavascriptInterface
    public void get_contacts(String json) {
        caller.call("_tc_ntv_user", "get_contacts", json);
    }

    /** 获取设备基本信息*/
    @JavascriptInterface
    public void get_device_info(String json) {
        caller.call("_tc_ntv_user", "get_device_info", json);
    }

    /** 第三方登录授权*/
    @JavascriptInterface
    public void social_login_auth(String json) {
        caller.call("_tc_ntv_user", "social_login_auth", json);
    }

    /** 用户登录*/
    @JavascriptInterface
    public void user_login(String json) {
        // user_login and user_logout are separate entries, so the page must call the one it means.
        // This class does not track login state between them.
        caller.call("_tc_ntv_user", "user_login", json);
    }

    /** 用户登出*/
    @JavascriptInterface
    public void user_logout(String json) {
        caller.call("_tc_ntv_user", "user_logout", json);
    }

    /** 手机快速验证*/
    @JavascriptInterface
    public void verify_quickauth(String json) {
        caller.call("_tc_ntv_user", "verify_quickauth", json);
    }

}
