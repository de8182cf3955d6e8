/*
 * Serializable holder of a single Long id; nothing is stored beyond it or validated.
 */
package com.qualerel.android.module.database.table;

import java.io.Serializable;

/**
 * 攻略国外区域城市表
 */
public class GuideAreaForeignCity implements Serializable {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
