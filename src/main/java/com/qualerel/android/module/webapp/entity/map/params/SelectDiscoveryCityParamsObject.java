/*
 * Parameters for opening the discovery city picker: page title, search box hint, the city to
 * highlight, the domestic or foreign tab, and the history type.
 */
package com.qualerel.android.module.webapp.entity.map.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class SelectDiscoveryCityParamsObject extends BaseParamsObject {
    /**
     * 页面标题
     */
    public String title;
    /**
     * 内容支持全球搜索的搜索框内容，最长10个字符
     */
    public String inputHint;
    /**
     * 已选中的城市名称，默认高亮，最长10个字符
     */
    public String selectedCity;
    /**
     * 展示tab类型,0-国内城市,1-国外城市.默认值为0
     */
    public String tabType;
    /**
     * 默认firstCity 默认城市配置，不可修改，让用，自己的接口返回默认，no，有时候接口会失败，有时界面没接口的异步回调快.此配置若H5未设置，兜底取tabType
     */
    public String historyType;
}
