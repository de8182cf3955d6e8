package com.qualerel.android.module.webapp.entity.webconfig;

import java.io.Serializable;

/**
 * 打开webview时传入的配置（"webConfig" extra 的JSON）
 */
public class WebConfigObject implements Serializable {

    /**
     * 功能开关，可能为空
     */
    public FeaturesObject features;

    /**
     * Each switch is on only for the exact string "1".
     */
    public static class FeaturesObject implements Serializable {
        /** 隐藏标题栏 */
        public String hideTitle;
        /** 隐藏分享 */
        public String hideShare;
        /** 开启绘图缓存 */
        public String wvCache;
        /** 开启viewport适配 */
        public String viewPort;
        /** 硬件加速类型 */
        public String hardware;
    }
}
