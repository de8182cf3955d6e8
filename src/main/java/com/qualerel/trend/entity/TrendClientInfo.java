/*
 * Snapshot of client attributes read from a TrendProvider, plus a dataType that is always "1"; all
 * fields are final.
 */
package com.qualerel.trend.entity;

import com.qualerel.trend.TrendProvider;

public class TrendClientInfo {

    /**
     * 数据类型
     */
    private final String dataType = "1";

    /**
     * 系统代码
     */
    private final String systemCode;

    /**
     * 版本类型
     */
    private final String versionType;

    /**
     * 版本号
     */
    private final String versionNumber;

    /**
     * 引用ID
     */
    private final String refId;

    /**
     * 地区
     */
    private final String area;

    /**
     * 厂商
     */
    private final String manufacturer;

    /**
     * 网络类型
     */
    private final String networkType;

    /**
     * Each provider getter is called once here, so later changes to the provider are not seen, and
     * a null provider throws NullPointerException.
     */
    private TrendClientInfo(TrendProvider provider) {
        systemCode = provider.systemCode();
        versionType = provider.versionType();
        versionNumber = provider.versionNumber();
        refId = provider.refId();
        area = provider.area();
        manufacturer = provider.manufacturer();
        networkType = provider.networkType();
    }

    /**
     * Static factory and the only way to construct one, since the constructor is private.
     */
    public static TrendClientInfo newInstance(TrendProvider provider) {
        return new TrendClientInfo(provider);
    }
}
