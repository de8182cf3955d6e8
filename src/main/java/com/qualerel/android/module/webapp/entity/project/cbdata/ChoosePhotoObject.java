/*
 * Callback item for a chosen photo, giving both its remote and local paths.
 */
package com.qualerel.android.module.webapp.entity.project.cbdata;

import java.io.Serializable;

public class ChoosePhotoObject implements Serializable {
    /**
     * 图片的网络地址
     */
    public String imgUrl;

    /**
     * 本地图片地址
     */
    public String localImgUrl;
}
