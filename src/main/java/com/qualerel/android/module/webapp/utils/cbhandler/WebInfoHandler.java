package com.qualerel.android.module.webapp.utils.cbhandler;

/**
 * 接收H5设置的webview信息，放在bridge属性 "webview_info" 下
 */
public interface WebInfoHandler {

    /**
     * @param height 像素高度
     */
    void setWebViewHeight(int height);

    /**
     * @param scrollAble H5传入的滚动开关
     */
    void setScrollable(String scrollAble);
}
