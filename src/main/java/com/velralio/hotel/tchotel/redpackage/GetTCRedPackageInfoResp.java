/*
 * Public-field response whose three coupon lists (receivable, usable, surprise) share the nested
 * TCCouponInfo type. The tip bar is split into TcCouponTip text and a list of HotelTips labels.
 * Lists are null until filled and are read and replaced directly, with no accessors.
 */
package com.velralio.hotel.tchotel.redpackage;

import com.velralio.hotel.entity.HotelFilterData;
import com.velralio.hotel.entity.PromotionActivity;
import com.velralio.hotel.entity.SharingPromotion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询红包信息的返回：可领取、可使用、惊喜红包，红包提示栏文案和标签，以及红包对应的筛选项。
 */
public class GetTCRedPackageInfoResp implements Serializable {

    private static final long serialVersionUID = 1L;

    // 会员类型
    public int memberType;

    // 可领取的红包
    public ArrayList<TCCouponInfo> receivableCoupons;

    // 可使用的红包
    public ArrayList<TCCouponInfo> usableCoupons;

    // 惊喜红包（彩蛋）
    public ArrayList<TCCouponInfo> surpriseCoupons;

    // 红包提示栏
    public TcCouponTip tcCouponTip;

    // 提示栏按钮文字
    public String tipButtonName;

    // 提示栏里逐个显示的红包标签
    public ArrayList<HotelTips> hotelTips;

    // 红包对应的筛选项
    public List<HotelFilterData> filterDatas;

    // 促销活动
    public PromotionActivity promotionActivity;

    // 可分享的促销
    public List<SharingPromotion> sharingPromotion;

    /**
     * Same fields as GetRedPaperRes.Coupon without its key, except that isWillExpire is a boolean
     * here rather than a string.
     */
    public static class TCCouponInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String activityId;
        public String batchId;
        public String name;
        public String amount;
        public String amountLimit;
        public String discountPercent;
        public int couponType;
        public String expireDateStr;
        public String extraData;
        /**
         * A plain boolean, so it reads false when the data does not set it.
         */
        public boolean isWillExpire;
        public String projectId;
        public String useDetail;
        // 1 普通红包，2 折扣/卖家红包，4 礼包
        public int promotionFlag;
        public int ticketFlag;
        // 2 表示面额为折扣
        public int floatStatus;
    }

    public static class TcCouponTip implements Serializable {
        private static final long serialVersionUID = 1L;
        // 总红包提示文案，[]内为高亮文字
        public String tips;
        /**
         * A free string whose values are not constrained by this class.
         */
        public String tipState;
        /**
         * The total is a double while each coupon amount is a string, and nothing here derives it
         * from the coupon lists.
         */
        public double totalAmount;
    }

    /**
     * Each label has a main title and a sub title, each with its own color string, plus a
     * member-privilege flag.
     */
    public static class HotelTips implements Serializable {
        private static final long serialVersionUID = 1L;
        public String mainTitle;
        public String mainTitleColor;
        public String subTitle;
        public String subTitleColor;
        public boolean useMemberPrivilege;
    }
}
