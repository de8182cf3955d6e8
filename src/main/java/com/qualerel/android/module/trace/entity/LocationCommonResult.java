package com.qualerel.android.module.trace.entity;

/**
 * 通用结果类
 */
public class LocationCommonResult {

    /**
     * The result code of one location source.
     */
    public String resultCode; //结果码

    public String data; //定位结果

    public String endTime; //结束时间

    public String startTime; //开始时间

}
