/*
 * Serializable, fully public holder for one order that can be reviewed, covering hotel stays and
 * ticket orders. businessType starts as "H" and isAttachOrder as false until a caller sets them,
 * and commentScore carries the scores entered for the order.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 待点评
 */
public class CommentHotelInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    // 酒店名称
    public String HotelName;
    // 房型名称
    public String roomTypeName;
    // 入住日期
    public Date ArriveDate;
    // 离店日期
    public Date LeaveDate;
    public String HotelId;
    public int ClickStatus;
    // 识别订单业务：H：酒店，F：机票，T：门票
    public String businessType = "H";
    // 订单号
    public String OrderID;
    // 门票景点名称（门票点评）
    public String sceneryName;
    // 门票景点URLkey（门票点评）
    public String sceneryId;
    //是否为门票0 准TC/X码点评
    public int orderFromCode;
    //票数
    public int ticketCounts;
    // 出行日期
    public Date playDate;
    // 订单来自于来自,0：751门票，1：TC门票
    public int orderFrom;
    /**
     * Nested score object whose isAllFill and isNonFill check which of its four category scores
     * are set.
     */
    public CommentScore commentScore;
    public String actionIcon;
    public RecentOrderShortRentRespOrderInfo shortRentOrderInfo;
    public int unCommentCount;
    public String orderStatusDesc;

    public boolean isAttachOrder = false;
}
