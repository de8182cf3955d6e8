/*
 * Read-only share content made of a title, description, cover image, link and path. There are
 * getters and no setters, so the values are written from outside the Java API, for example by a
 * deserializer.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelShareInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String coverImage;
    private String desc;
    private String linkUrl;
    private String path;
    private String title;

    public String getCoverImage() {
        return coverImage;
    }

    public String getDesc() {
        return desc;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }
}
