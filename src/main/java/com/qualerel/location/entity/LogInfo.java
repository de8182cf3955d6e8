/*
 * Collects timing, coordinates and per-stage log objects for one location request. The caller
 * records a start time with setStartTime and later calls end, which fills costTime from the clock;
 * string getters map null to "". The trend and SDK logs are created eagerly for callers to fill,
 * while the service log stays null until set.
 */
package com.qualerel.location.entity;

import com.qualerel.location.entity.obj.SdkLog;
import com.qualerel.location.entity.obj.ServiceLog;
import com.qualerel.location.entity.obj.TrendLog;

import java.io.Serializable;

public class LogInfo implements Serializable {
    /**
     * 定位开始时间
     */
    private long startTime = -1;

    /**
     * 定位总耗时,ms
     * cost time is <0 if is not end
     */
    private String costTime = "-1";

    /**
     * sdk定位耗时
     */
    private String sdkCostTime = "-1";

    /**
     * 纬度
     */
    private String latitude;

    /**
     * 经度
     */
    private String longitude;

    /**
     * 是否是大陆地区
     */
    private boolean isMainland = true;

    /**
     * sdk趨勢日誌
     */
    private TrendLog trendLog = new TrendLog();

    /**
     * sdk定位日志
     */
    private SdkLog sdkLog = new SdkLog();

    /**
     * log数据
     */
    private ServiceLog serviceLog;

    public long getStartTime() {
        return startTime;
    }

    public LogInfo setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getCostTime() {
        return ensureNotNull(costTime);
    }

    /**
     * Precondition: setStartTime first, since end subtracts whatever startTime holds; start 1000
     * and now 1250 give "250". Calling end again overwrites the value with a later duration.
     */
    public LogInfo end() {
        costTime = String.valueOf(System.currentTimeMillis() - startTime);
        return this;
    }

    public String getSdkCostTime() {
        return ensureNotNull(sdkCostTime);
    }

    public LogInfo setSdkCostTime(String pSdkCostTime) {
        sdkCostTime = pSdkCostTime;
        return this;
    }

    public String getLatitude() {
        return ensureNotNull(latitude);
    }

    public LogInfo setLatitude(String pLatitude) {
        latitude = pLatitude;
        return this;
    }

    public String getLongitude() {
        return ensureNotNull(longitude);
    }

    public LogInfo setLongitude(String pLongitude) {
        longitude = pLongitude;
        return this;
    }

    public boolean isMainland() {
        return isMainland;
    }

    /**
     * The flag starts true and changes only here.
     */
    public LogInfo setIsMainLand(boolean pIsMainland) {
        isMainland = pIsMainland;
        return this;
    }

    public TrendLog getTrendLog() {
        return trendLog;
    }

    public SdkLog getSdkLog() {
        return sdkLog;
    }

    public ServiceLog getServiceLog() {
        // Null unless setServiceLog was called, unlike the other two log objects.
        return serviceLog;
    }

    public LogInfo setServiceLog(ServiceLog serviceLog) {
        this.serviceLog = serviceLog;
        return this;
    }

    private String ensureNotNull(String pStr) {
        return (pStr == null ? "" : pStr);
    }
}
