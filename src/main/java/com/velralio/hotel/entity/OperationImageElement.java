/*
 * Image part of an operation layout: an image URL string and an int width, both read-only.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class OperationImageElement implements Serializable {

    private static final long serialVersionUID = 1L;
    private String imageUrl;
    private int imageWidth;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }
}
