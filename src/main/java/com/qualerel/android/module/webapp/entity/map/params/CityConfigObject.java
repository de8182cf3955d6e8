/*
 * One city picker configuration: title, header and full city ID lists, history key, and the file
 * names that drive city display and the local pinyin-indexed data.
 */
package com.qualerel.android.module.webapp.entity.map.params;

import java.io.Serializable;

/**
 * The header and full city lists are each held as a single String, though described as ID arrays.
 */
public class CityConfigObject implements Serializable {
    /**
     * 城市自定义标题
     */
    public String tips;
    public String subTitle;
    /**
     * 顶部显示城市id数组
     */
    public String headerCitys;
    /**
     * 全部城市id数组
     */
    public String allCitys;

    /**
     * 历史City的key
     */
    public String historyKey;
    /**
     * 控制城市展示的文件名
     */
    public String cityH5File;

    /**
     * <pre>
     * 城市本地化文件名
     * 需要按拼音索引，此文件名为assets中的文件名称，格式如下
     * <![CDATA[
     *     [{"T":"A","City":[{"cName":"阿坝藏族羌族自治州","cPYS":"abzzqzzz","cPY":"a & b & z"},{"cName":"阿克苏地区","cPYS":"akszdq","cPY":"a & k & s"},...
     * ]]>
     */
    public String cityLocalFileName;
}
