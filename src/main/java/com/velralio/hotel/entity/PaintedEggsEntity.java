package com.velralio.hotel.entity;

import java.io.Serializable;

public class PaintedEggsEntity implements Serializable {

    public static final int bitmapMap = 0;
    private static final long serialVersionUID = 1L;
    public String bitmap;
    public int height;
    public String rotation;
    public String rotationSpeed;
    public String speed;
    public int width;
    public String x;
    public String y;

    public String createSearchEgg(int arg0) {
        return null;
        // BODY
    }
}
