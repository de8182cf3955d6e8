/*
 * Texts and links for sharing a hotel through chat, a moments feed and email, with a title, body
 * and URL per channel.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import java.io.Serializable;

public class IHotelShareInfo implements Serializable {

    /**
     * 微信链接
     */
    public String wxUrl;

    /**
     * 邮件的标题
     */
    public String emailTitle;
    /**
     * 分享邮件的内容
     */
    public String content;
    /**
     * 分享朋友圈标题
     */
    public String title;

    public String url;
    public String wxContent;
    public String appLiteUrl;

}
