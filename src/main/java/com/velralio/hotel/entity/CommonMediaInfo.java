/*
 * One media item of a review: type picks a picture (0, the default) or a video carried in
 * videoInfo.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class CommonMediaInfo implements Serializable {

    public int type = 0; //0 图片  1 视频
    public String imgForShow;//后台显示用的转化图片url
    public HotelCommentVideoInfo videoInfo;

}
