/*
 * Bean mapped by TravelConsultantCityDao, where a null id lets SQLite assign _id and the DAO
 * writes it back.
 */
package com.qualerel.android.module.database.table;

import java.io.Serializable;

/**
 * 旅游顾问城市表
 */
public class TravelConsultantCity implements Serializable {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
