/*
 * City picker custom search: a highlight flag and a search page address holding a keyword
 * placeholder.
 */
package com.qualerel.android.module.webapp.entity.map.params;

public class SelectCityCustomSearchObj {
    /**
     * 是否高置顶，0是有点点，默认0,1是全亮，--是在搜索列表时的显示
     */
    public String isHighligntSearch;

    /**
     * 带进去的h5地址搜索，url需要带上搜索关键字占位
     */
    public String jumpUrl;
}
