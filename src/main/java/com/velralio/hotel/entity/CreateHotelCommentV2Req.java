/*
 * Request for posting a review, built on RequestOption, carrying the hotel id, business type,
 * scores, text, images or video, order and guest details, and room type. travelType is a boxed
 * Integer so it can be left null, while Recommend, orderFromCode and orderFrom default to 0.
 */
package com.velralio.hotel.entity;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Calendar;
import java.util.List;

/**
 * 创建评论请求
 *
 *
 */
public class CreateHotelCommentV2Req extends RequestOption {
    // 酒店id
    public String HotelId;
    public String businessType;
    // 打分
    public CommentScore commentScore;
    public String Title;
    // 点评内容
    public String Content;
    public List<HotelCommentImgInfo> ImgList;
    public HotelCommentVideoInfo videoInfo;
    //华丽回归弹窗相关
    public boolean isAttachOrder;

    // 订单号
    //hotel接口订单号入住人输入的是Long，其他是String
    public String OrderId;
    // 昵称
    public String NickName;
    // ip地址
    public String Ip;
    // 入住时间
    public Calendar CheckinDate;
    public String DeviceId;
    //房型ID 、房型名称、房型roomNum
    public String RoomNum;
    public String RoomTypeId;
    public String RoomTypeName;
    public int Recommend; // 推荐度
    public Integer travelType;
    public int orderFromCode;
    public int orderFrom;

}
