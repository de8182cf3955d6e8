/*
 * Only state is a Long id that starts null; the class implements Serializable.
 */
package com.qualerel.android.module.database.table;

import java.io.Serializable;

/**
 * 酒店订单表
 */
public class HotelOrder implements Serializable {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
