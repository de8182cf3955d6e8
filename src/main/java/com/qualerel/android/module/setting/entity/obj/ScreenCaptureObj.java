package com.qualerel.android.module.setting.entity.obj;

import java.io.Serializable;

/**
 * @Description 截屏配置对象
 */
public class ScreenCaptureObj implements Serializable {

    /**
     * "1" turns the feature on and "0" turns it off. A null value is left for the caller to
     * interpret.
     */
    public String isOpenScreenShot;//是否开启截屏功能：1-是，0-否

    public String imgUrl;//分享缩略图的链接

    public String title;//分享标题

    public String desc;//分享描述

    public String link;//分享的跳转链接

}
