/*
 * Serializable bean storing one Long id; setId overwrites it, null included.
 */
package com.qualerel.android.module.database.table;

import java.io.Serializable;

/**
 * 本地推送数据表
 */
public class LocalPushData implements Serializable {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
