/*
 * Response for the list page's marketing blocks, extending BaseResponse: an emergency notice, a
 * coupon filter, star shares, a regional activity and guide, theme hotels, recommended locations,
 * coupon benefits and gift promotions. Each block is its own field with no link to the others, and
 * object fields start null. The nested classes are plain serializable holders, and the
 * coupon-benefit and gift-promotion types are also used by IHotelDetailV2Result.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import com.velralio.framework.netmid.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：普通列表页营销活动
 */
public class HotelListActivityResult extends BaseResponse {

    public Emergency emergency;
    public HotelCouponFilter couponFilter;
    public List<StarRecommend> stars;
    public GlobalHotelRegionActivity regionActivityTop;
    public GlobalHotelRegionStrategy regionStrategy;
    public List<ThemeHotelRecommend> themeHotel;
    public List<RecommendLocationItem> recommendLocationList;
    // 权益替换优惠券
    public IHotelCouponBenefit couponBenefit;
    private static final long serialVersionUID = 1L;
    public List<GiftPromotion> giftPromotions;

    public static class Emergency implements Serializable {
        public String title;
        public String content;
        public String url;
    }

    public static class RecommendLocationItem implements Serializable {

        /**
         * 区域编号
         */
        public int keyId;
        /**
         * 区域类型
         */
        public int poiTypeId;

        public String title;
        public String desc;

        /**
         * Defaults to false, so every item starts unselected.
         */
        public boolean isSelected;//用于保存本地已选中的状态
    }

    /**
     * 功能：搜索页优惠券筛选
     */
    public static class HotelCouponFilter implements Serializable {
        public String img;
        public String screenImg;
        public String filteredImg;
        public String landingPage;
        public boolean hasHotel;
    }

    /**
     * 功能：星级推荐
     */
    public static class StarRecommend implements Serializable {
        public int star;
        public String percentage;

        /**
         * Gives e.g. StarRecommend{star=4, percentage='35%'}; a null percentage prints as 'null'
         * inside the quotes.
         */
        @Override
        public String toString() {
            return "StarRecommend{" + "star=" + star + ", percentage='"
                    + percentage + '\'' + '}';
        }
    }

    /**
     * 功能：主题酒店推荐
     */
    public static class ThemeHotelRecommend implements Serializable {
        public String title;
        public String content;
        public String img;
        public String url;
    }

}
