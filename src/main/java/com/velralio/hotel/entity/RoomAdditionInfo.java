/*
 * Holds one additional room detail as a key and content, plus a detail content and a nested
 * RoomAdditionInfo. The capitalized public fields Content, Desp and Key are separate, and the
 * accessors never touch them.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class RoomAdditionInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String Content;
    public String Desp;
    public String Key;
    private String content;
    private String detailContent;
    private String key;
    /**
     * Points to another RoomAdditionInfo, so chained items serialize together with this one.
     */
    private RoomAdditionInfo textView;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTextView(RoomAdditionInfo textView) {
        this.textView = textView;
    }
}
