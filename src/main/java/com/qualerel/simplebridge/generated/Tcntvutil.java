/*
 * Forwards the largest group of page requests, general utilities, to the shared BridgeImplCaller
 * under the single module key "_tc_ntv_util". These cover phone calls, clipboard, caches, tracking
 * events, dialogs, screen recording, QR codes and WeChat actions. Each annotated method passes its
 * own name as the method key and the page's JSON string untouched. It returns void, so any result
 * cannot come back through the method's return value. The class holds only the caller, so paired
 * calls such as set and remove or start and stop are not ordered or checked here.
 */
package com.qualerel.simplebridge.generated;

import android.webkit.JavascriptInterface;

import com.qualerel.simplebridge.BridgeImplCaller;

/**
 * 通用工具相关
 */
public class Tcntvutil {

    /**
     * Shared by all methods; a null value surfaces only as a NullPointerException when the first
     * method is called.
     */
    private BridgeImplCaller caller;

    public Tcntvutil(BridgeImplCaller caller) {
        this.caller = caller;
    }

    /** 拨打电话*/
    @JavascriptInterface
    public void call_tel(String json) {
        caller.call("_tc_ntv_util", "call_tel", json);
    }

    /** 截取WebView图片*/
    @JavascriptInterface
    public void capture_webview_img(String json) {
        caller.call("_tc_ntv_util", "capture_webview_img", json);
    }

    /** 检测已安装应用*/
    @JavascriptInterface
    public void check_installed_packages(String json) {
        caller.call("_tc_ntv_util", "check_installed_packages", json);
    }

    /** 与原生通讯的方法*/
    @JavascriptInterface
    public void communicate_with_native(String json) {
        // A general-purpose entry: the JSON goes under the key "communicate_with_native" with no
        // routing decided here.
        caller.call("_tc_ntv_util", "communicate_with_native", json);
    }

    /** 生成二维码图片*/
    @JavascriptInterface
    public void create_qrimage(String json) {
        caller.call("_tc_ntv_util", "create_qrimage", json);
    }

    /** 获取应用信息*/
    @JavascriptInterface
    public void get_app_info(String json) {
        caller.call("_tc_ntv_util", "get_app_info", json);
    }

    /** 获取剪贴板内容*/
    @JavascriptInterface
    public void get_clipboard(String json) {
        caller.call("_tc_ntv_util", "get_clipboard", json);
    }

    /** 获取客户端本地存储*/
    @JavascriptInterface
    public void get_data(String json) {
        caller.call("_tc_ntv_util", "get_data", json);
    }

    /** 获取重力感应信息*/
    @JavascriptInterface
    public void get_gravity_info(String json) {
        caller.call("_tc_ntv_util", "get_gravity_info", json);
    }

    /** 获取首页配置*/
    @JavascriptInterface
    public void get_index_config(String json) {
        caller.call("_tc_ntv_util", "get_index_config", json);
    }

    /** 获取网络类型*/
    @JavascriptInterface
    public void get_network_type(String json) {
        caller.call("_tc_ntv_util", "get_network_type", json);
    }

    /** 获取带过期时间应用内缓存*/
    @JavascriptInterface
    public void get_timing_webapp_cache(String json) {
        // The timed cache uses keys separate from the plain cache: get, set and
        // remove_timing_webapp_cache are forwarded under their own names. How expiry is handled is
        // left to the caller.
        caller.call("_tc_ntv_util", "get_timing_webapp_cache", json);
    }

    /** 获取应用内缓存*/
    @JavascriptInterface
    public void get_webapp_cache(String json) {
        caller.call("_tc_ntv_util", "get_webapp_cache", json);
    }

    /** 通过关键字查询*/
    @JavascriptInterface
    public void keyword_search(String json) {
        caller.call("_tc_ntv_util", "keyword_search", json);
    }

    /** 获取App安装信息*/
    @JavascriptInterface
    public void read_installed_app_Info(String json) {
        // The capital "I" in the Java name and in the key must stay as written. Pages call it as
        // read_installed_app_Info, and the caller receives exactly that string.
        caller.call("_tc_ntv_util", "read_installed_app_Info", json);
    }

    /** 记录智能推荐信息*/
    @JavascriptInterface
    public void record_info_for_intelligent_recommendation(String json) {
        caller.call("_tc_ntv_util", "record_info_for_intelligent_recommendation", json);
    }

    /** 清除带过期时间应用内缓存*/
    @JavascriptInterface
    public void remove_timing_webapp_cache(String json) {
        caller.call("_tc_ntv_util", "remove_timing_webapp_cache", json);
    }

    /** 清除应用内缓存*/
    @JavascriptInterface
    public void remove_webapp_cache(String json) {
        caller.call("_tc_ntv_util", "remove_webapp_cache", json);
    }

    /** 保存图片到本地相册*/
    @JavascriptInterface
    public void save_image_to_photos_album(String json) {
        caller.call("_tc_ntv_util", "save_image_to_photos_album", json);
    }

    /** 扫描二维码*/
    @JavascriptInterface
    public void scan(String json) {
        caller.call("_tc_ntv_util", "scan", json);
    }

    /** 埋点上报*/
    @JavascriptInterface
    public void send_hybrid_track_info(String json) {
        // send_hybrid_track_info and send_uni_track_info share the same description but forward
        // under different method keys. Merging them would change which key reaches the caller.
        caller.call("_tc_ntv_util", "send_hybrid_track_info", json);
    }

    /** 埋点上报*/
    @JavascriptInterface
    public void send_uni_track_info(String json) {
        caller.call("_tc_ntv_util", "send_uni_track_info", json);
    }

    /** 自定义埋点*/
    @JavascriptInterface
    public void set_category_event(String json) {
        caller.call("_tc_ntv_util", "set_category_event", json);
    }

    /** 设置城市*/
    @JavascriptInterface
    public void set_city(String json) {
        caller.call("_tc_ntv_util", "set_city", json);
    }

    /** 设置剪贴板*/
    @JavascriptInterface
    public void set_clipboard(String json) {
        caller.call("_tc_ntv_util", "set_clipboard", json);
    }

    /** 自定义埋点*/
    @JavascriptInterface
    public void set_event(String json) {
        // set_category_event, set_event and set_page all carry the same description yet are three
        // distinct keys. Each is forwarded by name.
        caller.call("_tc_ntv_util", "set_event", json);
    }

    /** 自定义埋点*/
    @JavascriptInterface
    public void set_page(String json) {
        caller.call("_tc_ntv_util", "set_page", json);
    }

    /** 保存带过期时间应用内缓存*/
    @JavascriptInterface
    public void set_timing_webapp_cache(String json) {
        caller.call("_tc_ntv_util", "set_timing_webapp_cache", json);
    }

    /** 保存应用内缓存*/
    @JavascriptInterface
    public void set_webapp_cache(String json) {
        caller.call("_tc_ntv_util", "set_webapp_cache", json);
    }

    /** 设置WebView title等信息*/
    @JavascriptInterface
    public void set_webview_info(String json) {
        caller.call("_tc_ntv_util", "set_webview_info", json);
    }

    /** 添加微信卡券*/
    @JavascriptInterface
    public void set_weixin_cardcoupon(String json) {
        caller.call("_tc_ntv_util", "set_weixin_cardcoupon", json);
    }

    /** 显示提示对话框*/
    @JavascriptInterface
    public void show_tips_dialog(String json) {
        caller.call("_tc_ntv_util", "show_tips_dialog", json);
    }

    /** 显示Toast*/
    @JavascriptInterface
    public void show_toast(String json) {
        caller.call("_tc_ntv_util", "show_toast", json);
    }

    /** 开始录屏*/
    @JavascriptInterface
    public void start_screen_recorder(String json) {
        // start_screen_recorder and stop_screen_recorder are independent calls. This class does
        // not check that a stop follows a start.
        caller.call("_tc_ntv_util", "start_screen_recorder", json);
    }

    /** 结束录屏*/
    @JavascriptInterface
    public void stop_screen_recorder(String json) {
        caller.call("_tc_ntv_util", "stop_screen_recorder", json);
    }

    /** 微信绑定授权*/
    @JavascriptInterface
    public void wx_bind_auth(String json) {
        caller.call("_tc_ntv_util", "wx_bind_auth", json);
    }

    /** 打开微信url*/
    @JavascriptInterface
    public void wx_open_url(String json) {
        caller.call("_tc_ntv_util", "wx_open_url", json);
    }

}
