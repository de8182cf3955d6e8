/*
 * Maps hotel list filter categories to integer type codes through two enums, one for area filters
 * and one for all other filters, and lets callers check whether a received type code belongs to
 * either set.
 */
package com.velralio.hotel.constans;

public class HotelFilterConstants {
    /**
     * Linear scan of every FilerType constant; returns true on the first whose code equals type
     * and false otherwise, so 1041 gives true and 4 gives false because 4 is an area code.
     */
    public static boolean hasFilerType(int type) {
        if (null != FilerType.values() && FilerType.values().length > 0) {
            for (FilerType filerType : FilerType.values()) {
                if (filerType.getFilterType() == type)
                    return true;
            }
        }
        return false;
    }


    /**
     * Same scan over the AreaType codes, so 1045 returns true and 3 returns false.
     */
    public static boolean hasAreaType(int type) {
        if (null != AreaType.values() && AreaType.values().length > 0) {
            for (AreaType areaType : AreaType.values()) {
                if (areaType == null)
                    continue;
                if (areaType.getFilterType() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Codes for location filters, held in filterType and read through getFilterType.
     */
    public enum AreaType {
        DISTRICT(4),
        TRADE(5),
        POI(6),
        DISTANCE_ME(1033),
        DISTANCE(1045),
        SCENIC_SPOT(1035);

        private int filterType;

        AreaType(int filterType) {
            this.filterType = filterType;
        }

        public int getFilterType() {
            return filterType;
        }
    }

    /**
     * Codes for the remaining filter categories; each constant stores its code once at
     * construction and exposes it through getFilterType, which hasFilerType compares against.
     */
    public enum FilerType {

        // 品牌
        BRAND(3),

        // 评分
        COMMENT_SCORE(1020),

        // 优惠
        COUPON_PROMOTION(1013),

        // 酒店设施
        FACILITY_SERVICE(1011),

        // 点评数
        COMMENT_NUM(1032),

        HOTEL_FEATURE(1016),

        SPECIAL_REQUIRE(1100),

        // 主题类型
        THEME(1015),

        // 人数
        PEOPLE_NUM(1010),

        // 酒店类型
        HOTEL_TYPE(1031),

        COMMENT_PERMISSION(1030),

        // 团队
        GROUP(1034),

        // 交通信息
        TRAFFIC_INFO(1037),

        // 装修风格
        DECORATION(1038),

        // 床型
        BED(1040),

        // 早餐
        BREAKFAST(1041),


        // 支付方式
        PAYMENT(1042),
        /**
         * 钟点房
         */
        HOUR_ROOM(11031),

        /**
         * 统一过滤项
         */
        AGGREGATE_FILTER(1043),

        /**
         * 民宿
         */
        ACCOMMODATION(6006),

        /**
         * 品牌类型
         */
        BRAND_TYPE(6005),

        CHENGMAO(6004),

        /**
         * 特色
         */
        Characteristic(6003),


        /**
         * 整租
         */
        RENTAL(6002),

        /**
         * 房屋类型
         */
        HOURSE_TYPE(6001),


        COLLECTED(1046),

        /**
         * 房间标记
         */
        ROOM_MARKING(1048);

        private int filterType;

        FilerType(int filterType) {
            this.filterType = filterType;
        }

        public int getFilterType() {
            return filterType;
        }

    }
}
