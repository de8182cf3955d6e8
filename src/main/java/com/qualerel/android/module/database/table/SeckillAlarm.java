/*
 * Serializable bean storing only a Long id, left null until assigned.
 */
package com.qualerel.android.module.database.table;

import java.io.Serializable;

/**
 * 秒杀提醒表
 */
public class SeckillAlarm implements Serializable {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
