/*
 * Serializable bean with one nullable Long id and a matching getter and setter.
 */
package com.qualerel.android.module.database.table;

import java.io.Serializable;

/**
 * 常住地城市表
 */
public class ResidenceCity implements Serializable {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
