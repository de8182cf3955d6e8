/*
 * Wraps a single nullable Long id in a Serializable bean with plain accessors.
 */
package com.qualerel.android.module.database.table;

import java.io.Serializable;

/**
 * 国际酒店城市表
 */
public class InternationalHotelCity implements Serializable {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
