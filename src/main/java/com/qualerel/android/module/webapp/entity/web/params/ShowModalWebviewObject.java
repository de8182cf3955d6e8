/*
 * Parameters for showing a modal web view: a url plus a nested config giving the display mode and
 * the window width and height, all kept as strings.
 */
package com.qualerel.android.module.webapp.entity.web.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class ShowModalWebviewObject extends BaseParamsObject {
    public String url;
    /** 配置信息 */
    public ConfigObject config;

    public class ConfigObject {
        /** Modal的显示模式 */
        public String mode;
        /** 自定义窗口的宽度 */
        public String width;
        /** 自定义窗口的高度 */
        public String height;
    }
}
