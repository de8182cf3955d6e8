package com.velralio.hotel.entity.Share;

import java.io.Serializable;

/**
 * What a hotel share sends: link, title, description, cover image or icon, and the share type
 * (0 web page; 2 mini program with its path; 3 image).
 */
public class ShareUrlText implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An unset field reads 0, the web-page type; path belongs to type 2.
     */
    public int shareType;
    public String link;
    public String title;
    public String desc;
    public String imgUrl;
    public String path;
    public int drawbaleId;
}
