/*
 * One city entry: name, first letter, full pinyin, province name and a free extension object, all
 * serializable.
 */
package com.qualerel.android.module.webapp.entity.map.cbdata;

import java.io.Serializable;

public class CityObject implements Serializable {
    /**
     * 城市名
     */
    public String cName;
    /**
     * 首字母
     */
    public String cPY;
    /**
     * 全拼
     */
    public String cPYS;
    /**
     * 省市
     */
    public String sName;
    /**
     * 扩展对象
     */
    public Object extend;
}
