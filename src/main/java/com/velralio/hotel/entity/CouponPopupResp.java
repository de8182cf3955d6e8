/*
 * Data for a coupon popup: show gates it, the promoteLogin fields serve users who are not logged
 * in, noramlCoupons lists the current coupons, and url and redpacketProviderUrl hold links.
 */
package com.velralio.hotel.entity;

import com.velralio.hotel.ui.RedPacketInfoInHotelDetail;

import java.io.Serializable;
import java.util.List;

public class CouponPopupResp implements Serializable {

    //判断活动是否开放
    public boolean show;

    // 针对未登陆用户的优惠券数据
    public boolean promoteLoginShow;
    public String promoteLoginUrl;
    public String promoteLoginTipWords;
    public int promoteLoginType;

    //最小可领券面额
    public String name;

    //url地址，点击之后跳转到此页面进行登陆或者粘贴优惠码后再重新红包查询接口
    public String url;

    //  优惠券介绍
    public String redpacketProviderUrl;

    //当前的优惠券列表
    public List<RedPacketInfoInHotelDetail> noramlCoupons;

}
