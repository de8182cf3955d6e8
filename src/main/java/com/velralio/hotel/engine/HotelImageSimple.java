/*
 * Holds an image's URL and id as a serializable bean, and the JSONField annotations on each
 * accessor bind the capitalised JSON keys ImageUrl and ImageId to these fields when fastjson reads
 * or writes it.
 */
package com.velralio.hotel.engine;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 酒店简单信息
 */
public class HotelImageSimple implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ImageUrl;

    private String ImageId;

    @JSONField(name = "ImageUrl")
    public String getImageUrl() {
        return ImageUrl;
    }

    @JSONField(name = "ImageUrl")
    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    @JSONField(name = "ImageId")
    public String getImageId() {
        return ImageId;
    }

    @JSONField(name = "ImageId")
    public void setImageId(String imageId) {
        ImageId = imageId;
    }

}
