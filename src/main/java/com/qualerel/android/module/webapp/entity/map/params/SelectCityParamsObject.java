/*
 * Parameters for opening the city picker: tab, title, history key, one or more city
 * configurations, completion data returned to the page, custom search and a filter string.
 */
package com.qualerel.android.module.webapp.entity.map.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.ArrayList;

/**
 * 城市选择组件参数
 */
public class SelectCityParamsObject extends BaseParamsObject {
    /**
     * 展示tab类型,0-国内城市,1-国外城市.默认值为0
     */
    public String tabType;

    /**
     * 标题
     */
    public String title;

    /**
     * 历史缓存key，一般为了拿城市总配置的key来设置，这样配置好一次就重复可用，默认history_Pickup 拿起缓存，拿还回缓存
     */
    public String sName;

    /**
     * 城市配置数据，默认firstCity 默认城市配置，不可修改，让用，自己的接口返回默认，no，有时候接口会失败，有时界面没接口的异步回调快，标识配置key，如果后台只有一个城市配置，可以不传，默认为history_key = 'firstCity’;
     */
    public ArrayList<CityConfigObject> cityConfig;

    /**
     * 补充字段，用于回传给h5
     */
    public SelectCityCompletionObj completion;
    /**
     * Custom search setup. filterType, below, takes indexes joined by commas, for example 0,1,2.
     */
    public SelectCityCustomSearchObj customSearch;

    /**
     * 过滤数组，传无值，为国内，1为国外，多个为索引拼接字符串，如0,1,2。用于细手筛选城市
     */
    public String filterType;

}
