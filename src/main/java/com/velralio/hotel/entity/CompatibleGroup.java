/*
 * Serializable bean pairing a condition group id with a priority and a recommend flag. All three
 * are primitives that default to 0 and false, and the accessors store and return them with no
 * range checks.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * 兼容条件
 *
 *
 */
public class CompatibleGroup implements Serializable {

    /**
     * 条件组
     */
    private long compatibleGroup;
    /**
     * 条件组优先级
     */
    private int priority;
    /**
     * 是否优先推荐
     */
    private boolean recommend;

    public long getCompatibleGroup() {
        return compatibleGroup;
    }

    public void setCompatibleGroup(long compatibleGroup) {
        this.compatibleGroup = compatibleGroup;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean getRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

}
