/*
 * Single-field Serializable bean: a nullable Long id with plain accessors.
 */
package com.qualerel.android.module.database.table;

import java.io.Serializable;

/**
 * 火车票城市表
 */
public class TrainCity implements Serializable {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
