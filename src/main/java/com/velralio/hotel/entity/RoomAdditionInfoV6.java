/*
 * Read-only key, content and detail content for one room addition entry, with a single set of
 * fields and no nested item.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class RoomAdditionInfoV6 implements Serializable {

    private static final long serialVersionUID = 1L;
    private String content;
    private String detailContent;
    private String key;

    public String getContent() {
        return content;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public String getKey() {
        return key;
    }
}
