package com.qualerel.android.module.trace.entity;

/**
 * 用于数据采集上报
 */
public class LocationTraceEntity {

    /**
     * Holds one location trace, with a result for each source: local database, Google, AMap and
     * TC.
     */
    public String type; //状态
    public String level; //级别
    public String time; //日志时间
    public String costTime; //总耗时
    public String mainland; // 是否是大陆
    public String lat; //纬度
    public String lon; //经度
    public String networkType; //网络类型

    /**
     * Each source has its own result with start and end times, so costs can be compared across
     * sources.
     */
    public LocationCommonResult db; //数据库结果

    public LocationGoogleResult google;  //谷歌地图

    public LocationCommonResult amap; //高德地图

    public LocationCommonResult tc; //同程地图

}
