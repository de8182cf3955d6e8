/*
 * Holds the settings one web page is opened with: title, address or lookup tag, cache version,
 * download prefix, share data and load mode. They are public fields filled in before the object is
 * passed on.
 */
package com.qualerel.android.module.webapp.bundledata;

import java.io.Serializable;

/**
 * Serializable, so any field added here must also be serializable. Every field is a String, and
 * openType starts as FILE_MODE.
 */
public class WebViewBundle implements Serializable {

    /**
     * 以file或者流的方式加载网页，适用于打开app内部的捆绑的h5包。
     */
    public static final String FILE_MODE = "file";
    /**
     * 已新二期的file2文件模式加载网页
     */
    public static final String FILE2_MODE = "file2";
    /**
     * 以下载的方式加载网页，适用于打开新版本的h5包。
     */
    public static final java.lang.String DOWN_MODE = "dd";

    /**
     * 打开页面的标题
     */
    public String title;

    /**
     * 页面url，如果为空，结合reqTagname，可以从UrlCollection中获取
     */
    public String url;

    /**
     * 请求模块地址的id，与url参数结合使用，一般情况下，打开页面都会设置此参数
     */
    public String reqTagname;

    /**
     * url、tcwvshare共用
     * 页面url缓存的版本，如果设置此参数，判断与缓存是不是一致，是否需要清除缓存，请求新的页面。
     * 若果不设置，以downLoadUrlPre是否为空为基准来判断是否需要清除缓存，适用于需要调试的页面
     */
    public String modelName;

    /**
     * 手动设置下载前缀地址，如果不为空，优先使用此地址，一般情况下也是调试页面时，设置此参数
     */
    public String downLoadUrlPre;

    /**
     * 分享内容，参见分享接口
     */
    public String tcwvshare;

    /**
     * 可选参数，可选FILE_MODE，FILE2_MODE,默认为FILE_MODE。
     */
    public String openType = FILE_MODE;

    public String openPath;

    public String openParams;
}
