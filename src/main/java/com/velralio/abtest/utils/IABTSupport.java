/*
 * Four no-argument String getters; implementers choose how each value is produced.
 */
package com.velralio.abtest.utils;

/**
 * 由应用提供的分流请求参数
 */
public interface IABTSupport {
    String getDeviceId();

    /** 省|市|区 */
    String getArea();

    String getRefId();

    String getVersion();
}
