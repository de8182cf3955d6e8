/*
 * Callback item for a chosen video, holding the remote URLs and local file paths for the video and
 * its cover image.
 */
package com.qualerel.android.module.webapp.entity.project.cbdata;

import java.io.Serializable;

public class ChooseVideoObject implements Serializable {
    /**
     * 视频封面的网络地址
     */
    public String coverImgUrl;

    /**
     * 视频的网络地址
     */
    public String videoUrl;

    /**
     * 本地图片封面临时文件地址
     */
    public String localCoverImgUrl;

    /**
     * 本地视频缓存地址
     */
    public String localVideoUrl;
}
