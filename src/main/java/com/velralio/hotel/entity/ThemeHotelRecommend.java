/*
 * Serializable holder for a themed hotel recommendation's content, image, title and url strings.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class ThemeHotelRecommend implements Serializable {

    public String content;
    public String img;
    public String title;
    public String url;
    private static final long serialVersionUID = 1L;
}
