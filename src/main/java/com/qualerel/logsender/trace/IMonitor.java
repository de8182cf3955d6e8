package com.qualerel.logsender.trace;

/**
 * <p>
 * desc: 需要被采集的数据实体
 * </p>
 */
public interface IMonitor {
    /**
     * 获取数据的级别
     */
    int getDataLevel();

    /**
     * 获取数据
     */
    Object getData();
}
