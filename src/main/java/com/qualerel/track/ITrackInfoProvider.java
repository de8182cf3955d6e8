/*
 * Host-supplied source of the identifiers, location, push settings and feature flags that NTrack
 * stamps onto its records. InfoProviderWrapper reads it and supplies empty values or disabled
 * flags when no provider is given.
 */
package com.qualerel.track;

/**
 * 获取埋点信息的实现接口
 */
public interface ITrackInfoProvider {

    /**
     * 测试标记
     */
    String isTest();

    //设置通用参数
    String appKey();

    String subKey();

    String channelKey();

    String version();

    String refId();

    String wakeRefId();

    String clientId();

    //用户id
    String externalMemberId();

    //当前城市信息
    String country();

    String province();

    String city();

    String county();

    /**
     * 地理位置的绝对位置
     */
    String longitude();

    /**
     * 地理位置的绝对位置
     */
    String latitude();

    //定位时间戳
    long positionTime();

    String pushType();

    String pushToken();

    boolean isLocalPushEnabled();

    boolean needPageNameVerify();

    boolean enableUnRecommendData();
}
