/*
 * Parameters that show the navbar close button only when canShowCloseIcon is Y.
 */
package com.qualerel.android.module.webapp.entity.navbar.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class ShowNavbarCloseParamsObject extends BaseParamsObject {
    /**
     * 是否显示导航左上角的关闭按钮
     *
     * Y-->显示，
     * 非Y-->隐藏。默认隐藏，需要在活动结束前设置显示
     */
    public String canShowCloseIcon;
}
