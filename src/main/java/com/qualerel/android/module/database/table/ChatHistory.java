/*
 * Serializable record holding only a nullable Long id, null until setId is called.
 */
package com.qualerel.android.module.database.table;

import java.io.Serializable;

/**
 * 聊天记录表
 */
public class ChatHistory implements Serializable {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
