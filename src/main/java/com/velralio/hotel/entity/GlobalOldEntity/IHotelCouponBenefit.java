/*
 * Coupon-benefit block used by both the list and detail results: a login flag, coupon lists for
 * the logged-in state, a single logged-out coupon, a received flag, an int status code and a
 * description list.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：权益替换优惠券
 */
public class IHotelCouponBenefit implements Serializable {
    public boolean login;
    public List<CouponBenefitItem> coupons;//登录态->优惠券权益列表

    public boolean isFromHomePage;
    public boolean received;//待领取券列表是否已经领取
    public int toCouponList;//状态码：0-分享链接,1-待领取,2-我的优惠券
    public List<IHotelListV2Result.MultiColorText> desc;
    public CouponBenefitItem logoutCoupon;//未登录态
    public List<CouponBenefitItem> benefitCoupons;

    public static class CouponBenefitItem implements Serializable {
        public String title;
        public String amount;
        public String checkInDesc;
        public String useLimitDesc;
        public String limitDesc;
        public String id;
        public List<String> discountGrades;
        /**
         * Stored as an int, not a boolean; this class gives its values no meaning.
         */
        public int isDiscountCoupon;
        public int source;
    }
}
