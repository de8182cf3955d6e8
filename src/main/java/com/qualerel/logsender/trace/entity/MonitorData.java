package com.qualerel.logsender.trace.entity;

import java.util.List;

/**
 * <p>
 * desc: 上报数据实体
 * </p>
 */
public class MonitorData {
    /**
     * Set just before serialization, so it stays null while entries build up.
     */
    public EnvData clientInfo; //用于环境信息
    public List<Object> dataList; // 用于记录观察的数据
}
