/*
 * Serializable core of a hotel detail page: identifiers, bilingual names and addresses, pictures,
 * coordinates, contact info, description, guide, topic, region, comment summary, policy and
 * facilities. It borrows IHotelRegionInfo and IHotelFacilityItem from IHotelDetailV2Result, which
 * holds an instance of this class in hotelDetailBase. The nested classes are field-only holders.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import java.io.Serializable;
import java.util.List;

public class IHotelDetailBase implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Three separate identifiers, one string and two ints. Nothing here relates them, and the int
     * ones read 0 when unset.
     */
    public String tcHotelId;
    public int hotelId;
    public int shotelId;
    public String hotelNameCn;
    public String hotelNameEn;
    public String hotelAddressCn;
    public String hotelAddressEn;
    public String defaultPicUrl;
    public List<String> defaultPicList;
    /**
     * Coordinates are primitives, so an unset value reads 0.0 and can't be told apart from a real
     * zero.
     */
    public double latitude;
    public double longitude;
    public String checkInDateDesc;
    public String checkOutDateDesc;
    public String hotelTelePhone;
    public String hotelDetailTelDescUrl;
    public String hotelDetailTelDesc;
    public HotelDesc hotelDesc;
    public IHotelDetailHotelStrategy hotelStrategy;
    /**
     * Kept apart from defaultPicList; nothing here keeps this count equal to the list size.
     */
    public int hotelPicNum;
    public HotelTopicHuman hotelTopic;
    public IHotelDetailV2Result.IHotelRegionInfo regionInfo;
    public IHotelCommentSimple commentInfo;
    public IHotelDetailPolicy hotelDetailPolicy;
    public List<IHotelDetailV2Result.IHotelFacilityItem> hotelFacilities;
    public String hotelRecentViews;
    public String tcCommentUrl;
    public String hotelStar;
    public String hotelShowName; //酒店展示名

    public static class IHotelDetailHotelStrategy implements Serializable {
        public String hotelStrategyIF;//Y\N\O\C 攻略来源  Y：酒店攻略,O：途牛自制,C:PC攻略,N:没有攻略
        public String urlStr;
        /**
         * Nothing here caps the list at four entries.
         */
        public List<String> hotelStrategyBriefList;//四条亮点
        public IHotelShareInfo shareInfo;
    }

    public static class HotelDesc implements Serializable {
        public String content;
        public String urlTag;
    }

    public static class HotelTopicHuman implements Serializable {
        public String icon;
        public String topicName;
        public String content;
        public String topicId;
    }

    public static class IHotelCommentSimple implements Serializable {
        /**
         * commentCount is an int, while the score and rank stay strings and are never parsed here.
         */
        public int commentCount;
        public String commentScore;
        public String commentScoreRank;
        public String title;
        public String content;
        public String urlTag;
        public List<String> commentTagListGood;
        public List<String> commentTagListBad;
    }

    public static class IHotelDetailPolicy implements Serializable {
        public String checkInTime;
        public String checkOutTime;
        public String hotelPolicyHtmlStr;
        public String detailShowDesc; //详情显示语句
    }
}
