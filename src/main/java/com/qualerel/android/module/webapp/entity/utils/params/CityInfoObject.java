/*
 * Plain holder of city data: district, city and province ids and names, the home city id and name,
 * a local city, a module id, a source type and a theme-city flag. Every field is a String, so ids
 * and flags such as cityType arrive as text like "1" or "0".
 */
package com.qualerel.android.module.webapp.entity.utils.params;

public class CityInfoObject {

    // 当前定位的districtID,尝试从缓存中获取
    public String districtId;

    // 当前定位的cityId,尝试从缓存中获取
    public String cityId;

    // 当前定位的cityName,尝试从缓存中获取
    public String cityName;

    // 当前定位的provinceId,尝试从缓存中获取
    public String provinceId;

    // 当前定位的provinceName,尝试从缓存中获取
    public String provinceName;
    public String districtName;//区的名称

    // 当前城市的主城ID
    public String homeCityId;

    // 当前城市的主城名称
    public String homeCityName;

    public String localCityId;//本地城市
    public String moduleId;//用于酒店列表页，和原生保持一致
    public String cityType;//表示城市来源，1表示选择城市，0表示定位城市
    public String isThemeCity;//是否是主题城市，1表示是主题城市
}
