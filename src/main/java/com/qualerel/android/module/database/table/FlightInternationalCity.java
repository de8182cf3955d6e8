/*
 * Carries just one nullable Long id with plain getter and setter; instances are Serializable.
 */
package com.qualerel.android.module.database.table;

import java.io.Serializable;

/**
 * 国际机票城市表
 */
public class FlightInternationalCity implements Serializable {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
