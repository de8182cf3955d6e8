package com.qualerel.android.module.webapp.entity.map.params;

/**
 * Reference point for a map; all values, including coordinates, are strings.
 */
public class CenterLocationInfo {
    public String movieId;
    /**
     * Chooses which view shows first; defaults to the lower one.
     */
    public String showName;   // 	String	N	下图还是上图？，默认下图
    public String showFirst;// 是否优先展示起点,车站专用
    public String lat;// 参考地址所在纬度
    public String lon;// 参考地址所在经度
    public String googleLat;  // 参考地址所在国际坐标纬度
    public String googleLon;// 参考地址所在国际坐标经度
    public String cityId;    // 当前地址所在城市id
}
