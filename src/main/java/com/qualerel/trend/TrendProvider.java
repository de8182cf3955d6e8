/*
 * Supplies the client details attached to trend data: system code, version type and number, ref
 * id, area, manufacturer and network type.
 */
package com.qualerel.trend;

/**
 * 趋势数据的客户端信息提供者
 */
public interface TrendProvider {

    String systemCode();

    String versionType();

    String versionNumber();

    String refId();

    String area();

    String manufacturer();

    String networkType();
}
