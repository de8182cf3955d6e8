/*
 * Callback payload that carries the chosen city's name and a URL to jump to, both as plain
 * strings.
 */
package com.qualerel.android.module.webapp.entity.map.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 玩乐城市选择的回调数据
 */
public class SelectDisportCityCBData extends BaseCBObject {
    public String cityName;
    public String jumpUrl;
}
