/*
 * Records one positioning attempt in public fields: start and end times, a success flag, an error
 * code string and the resolved address parts. The nested LocationState enum lists the possible
 * outcomes, from success and timeout, through the service and permission states, to a general
 * error.
 */
package com.velralio.location;

/**
 * startTime and endTime both start at 0 and errorCode starts at "0", so an attempt that never sets
 * them reads as a zero duration with the normal code.
 */
public class LocPerformanceEntity {

    /**
     * 开始定位时刻
     */
    public long startTime = 0;
    /**
     * 结束定位时刻
     */
    public long endTime = 0;
    /**
     * 定位是否成功
     */
    public boolean success;
    /**
     * baiduerrorCode ，正常就是 0
     */
    public String errorCode = "0";
    /**
     * 省份
     */
    public String province;
    /**
     * 城市名
     */
    public String city;
    /**
     * 区县名
     */
    public String district;
    /**
     * 街道全称
     */
    public String address;


    /**
     * 定位状态
     */
    public enum LocationState {
        /**
         * 定位成功
         */
        eLongLocationStatusSuccess,
        /**
         * 定位超时
         */
        eLongLocationStatusTimedOut,
        /**
         * 定位服务未确认
         */
        eLongLocationStatusServicesNotDetermined,
        /**
         * 定位权限被拒绝
         */
        eLongLocationStatusServicesDenied,
        /**
         * 定位服务被限制
         */
        eLongLocationStatusServicesRestricted,
        /**
         * 定位服务未开启
         */
        eLongLocationStatusServicesDisabled,
        /**
         * 定位出错
         */
        eLongLocationStatusError,
    }

}
