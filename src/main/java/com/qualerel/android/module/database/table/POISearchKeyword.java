/*
 * Holds nothing but a nullable Long id; no keyword text is stored in this class.
 */
package com.qualerel.android.module.database.table;

import java.io.Serializable;

/**
 * POI搜索关键词表
 */
public class POISearchKeyword implements Serializable {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
