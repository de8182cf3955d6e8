package com.velralio.hotel.entity;

import android.content.Context;
import android.graphics.Bitmap;
import java.io.Serializable;

public class PaintedEggsEntity implements Serializable {

    public static final int bitmapMap = 0;
    private static final long serialVersionUID = 1L;
    public String bitmap;
    public String height;
    public String rotation;
    public String rotationSpeed;
    public String speed;
    public String width;
    public String x;
    public String y;

    public String createSearchEgg(int arg0, int arg1, Bitmap arg2, Context arg3, PicAnimationAttribute arg4) {
        return null;
        // BODY
    }
}
