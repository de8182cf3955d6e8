/*
 * Tuning read by NewProcessor: the commit interval in milliseconds, the points per batch and the
 * leftovers to drop, where DISCARD_ALL clears them all.
 */
package com.qualerel.trend;

public interface TrendController {

    /**
     * 丢弃所有
     */
    int DISCARD_ALL = -1;

    /**
     * 默认数量
     */
    int DEFAULT_PER_SIZE = 150;

    /**
     * 默认时间间隔
     */
    long DEFAULT_TIME_DELAY = 2 * 60 * 1000;

    /**
     * 获取提交间隔
     */
    long space();

    /**
     * 获取每次提交数
     */
    int perMax();

    /**
     * 获取丢弃数
     */
    int discard();
}
