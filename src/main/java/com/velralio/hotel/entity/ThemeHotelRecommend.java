package com.velralio.hotel.entity;

import java.io.Serializable;

public class ThemeHotelRecommend implements Serializable {

    /**
     * These constants hold key names, each spelled the same as its constant.
     */
    public static final String content = "content";
    public static final String img = "img";
    public static final String title = "title";
    public static final String url = "url";
    private static final long serialVersionUID = 1L;
}
