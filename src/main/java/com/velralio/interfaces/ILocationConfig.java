package com.velralio.interfaces;

import com.qualerel.location.entity.PlaceInfo;

/**
 * 获取定位相关配置
 */
public interface ILocationConfig {
    /** 返回渠道号 */
    String getChannelId();

    /** 返回设备号 */
    String getDeviceId();

    /** 返回请求token */
    String getSessionToken();

    /** 获取定位信息 */
    PlaceInfo getLocationPlace();
}
