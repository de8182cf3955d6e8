/*
 * Serializable one-field bean: a Long id read and written without any checks.
 */
package com.qualerel.android.module.database.table;

import java.io.Serializable;

/**
 * 国内目的地城市表
 */
public class InlandDestCity implements Serializable {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
