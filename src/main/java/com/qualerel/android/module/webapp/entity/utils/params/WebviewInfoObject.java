package com.qualerel.android.module.webapp.entity.utils.params;

import java.io.Serializable;

/**
 * webview信息，数值都以字符串传入
 */
public class WebviewInfoObject implements Serializable {
    /** webview高度，单位dp */
    public String height;
    /** 是否允许滚动 */
    public String scrollAble;
    /** 沉浸式开关 */
    public String immersionSwitch;
    /** 是否监听键盘 */
    public String compatInput;
    /** 状态栏文字样式 */
    public String statusBarAppearance;
}
