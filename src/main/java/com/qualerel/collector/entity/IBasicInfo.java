/*
 * Accessor contract an app implements so log upload can read device and member ids, coordinates,
 * session, credentials and client build details on demand.
 */
package com.qualerel.collector.entity;

/**
 * 随每条行为日志上报的基础信息，由应用提供
 */
public interface IBasicInfo {

    String deviceId();

    String memberId();

    String nationId();

    String cityId();

    double longitude();

    double latitude();

    String sessionId();

    /**
     * 签名KEY，为空时不签名
     */
    String signature();

    String token();

    String dataSource();

    String mobilePlatform();

    String version();

    String manufacturer();

    String deviceModel();
}
