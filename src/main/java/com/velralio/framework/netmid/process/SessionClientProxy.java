/*
 * Supplied by the app and reached through NetConfig. HttpHeader calls every getter each time it
 * builds headers, and BaseProcess reads the version and device id, so the values may change
 * between requests.
 */
package com.velralio.framework.netmid.process;

/**
 * 由应用提供的会话与设备信息，每次组装请求头时读取
 */
public interface SessionClientProxy {
    String getSession();

    String getDeviceId();

    double getLatitude();

    double getLongitude();

    String getCoorsys();

    String getPositioning();

    String getChannel();

    String getInnerFrom();

    String getOuterFrom();

    String getChanneldId();

    String getMvtInfo();

    String getRefId();

    String getDimension();

    String getMemberId();

    String getAppVersion();

    String getCloudType();

    String getUserTraceId();

    String getIMEI();
}
