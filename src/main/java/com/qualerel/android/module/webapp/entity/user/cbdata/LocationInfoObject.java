/*
 * Plain holder of a location as strings, from country down to region, plus a city id.
 */
package com.qualerel.android.module.webapp.entity.user.cbdata;

public class LocationInfoObject {
    public String country; // 国家
    public String province; // 省份
    public String city; // 城市
    public String cityId; // 城市ID，支持iclient积分加分规则使用
    public String region; // 地区
}
