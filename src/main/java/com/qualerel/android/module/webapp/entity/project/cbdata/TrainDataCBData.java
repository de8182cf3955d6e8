package com.qualerel.android.module.webapp.entity.project.cbdata;

import java.io.Serializable;

/**
 * 采集所有设备信息
 */
public class TrainDataCBData implements Serializable {
    /**
     * 采集状态
     */
    public String status;
    /**
     * 采集结果
     */
    public String response;
}
