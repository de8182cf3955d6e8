/*
 * Holds how a modal web view is opened: its address, full-screen or centred mode, size, and
 * whether a tap closes it.
 */
package com.qualerel.android.module.webapp.bundledata;

import java.io.Serializable;

/**
 * Mode is held as text, so it is matched against MODE_FULL or MODE_CENTER as Strings.
 */
public class WebViewModalBundle implements Serializable {

    /**
     * 全屏展示
     */
    public static final String MODE_FULL = "0";

    /**
     * 居中展示
     */
    public static final String MODE_CENTER = "1";

    /**
     * 需要打开的模态webview的URL
     */
    public String url;

    /**
     * 模态webview的展示方式: 0==全屏展示 1==居中展示
     */
    public String mode;

    /**
     * 模态webview的宽度
     */
    public String width;

    /**
     * 模态webview的高度
     */
    public String height;

    /**
     * 配置模态webview点击是否自动销毁，设置0不自动，设置1自动
     */
    public String autoClose;
}
