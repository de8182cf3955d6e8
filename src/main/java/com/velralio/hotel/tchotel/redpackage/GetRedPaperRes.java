/*
 * Two nested public-field types: CouponList groups a title and key with an ArrayList of Coupon,
 * and Coupon carries one red packet's amounts, dates and flags.
 */
package com.velralio.hotel.tchotel.redpackage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 红包列表页显示用的红包数据：按组（CouponList）列出红包（Coupon）。
 */
public class GetRedPaperRes implements Serializable {

    private static final long serialVersionUID = 1L;

    public static class CouponList implements Serializable {
        private static final long serialVersionUID = 1L;
        public String title;
        // 0 可领取，1 已拥有
        public int key;
        /**
         * A concrete ArrayList that callers may add to directly; it is null until assigned.
         */
        public ArrayList<Coupon> couponList;
    }

    public static class Coupon implements Serializable {
        private static final long serialVersionUID = 1L;
        // 0 可领取，1 已拥有
        public int key;
        public String activityId;
        public String batchId;
        public String name;
        public String amount;
        /**
         * Amount, threshold and discount are strings rather than numbers, so arithmetic on them
         * needs parsing first.
         */
        public String amountLimit;
        public String discountPercent;
        public int couponType;
        public String expireDateStr;
        public String extraData;
        // "1" 即将过期
        public String isWillExpire;
        public String projectId;
        public String useDetail;
        public int promotionFlag;
        public int ticketFlag;
        public int floatStatus;
    }
}
