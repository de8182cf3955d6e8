/*
 * Holds the server's answer to a hotel-list search: paging totals, the page of hotels, and the
 * data used to rebuild the filter bar (region tags, per-type and per-brand counts, quick filters,
 * a coupon filter). Each IHotelInfo4List row bundles a hotel's names, address, image, score,
 * labels, gifts and lowest prices, using the small label, colour-text and gift holders declared
 * here. The asyncReqStep, asyncReqTimeOut and enableAsyncPrice fields tell the client whether and
 * when to fetch full prices in a second request. Nearly every nested type is a plain Serializable
 * holder; IHotelListQuickFilter alone defines value equality, on type and dataId.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IHotelListV2Result extends BaseResult {

    public int totalPageCount; // 检索结果总页面数
    public int hotelTotalCount; // 搜索结果总数
    /**
     * 最低价的价格
     */
    public int lowestPrice;

    public String searchId;

    /**
     * Starts as an empty ArrayList, unlike the other list fields here, which default to null. A
     * result built in code can therefore be iterated without a null check.
     */
    public List<IHotelInfo4List> hotelInfos = new ArrayList<IHotelInfo4List>();
    /**
     * 数据渲染请求控制参数：长度为1的array，则只拉取列表“常规数据”；长度大于1则拉取列表和全量价格。
     * 若没有价格则不返回此字段
     */
    public List<Integer> asyncReqStep;
    /**
     * 全量价格拉取的失效时间，单位毫秒，到达这个时间后需要再次拉取价格，若没有价格则不返回此字段
     */
    public int asyncReqTimeOut;
    /**
     * 预加载时间控制字段
     */
    public int preLoadExpireIn;
    /**
     * 服务器端开启全量价格拉取：1开启，0关闭，若没有全量价格接口，则不返回此字段
     */
    public int enableAsyncPrice;
    public String mapUrl;
    public IHotelRegionInfo regionInfo;
    public List<IHotelListTypeStat> hotelTypes; // 酒店类型列表
    public List<IHotelListBrandStat> hotelBrands; // 酒店品牌列表
    public HotelListActivityResult.HotelCouponFilter couponFilter;

    /**
     * Uses the same element type as IHotelListV2Req.quickFilters, so filters received here can be
     * put straight into the next request. Lookups between the two lists go through
     * IHotelListQuickFilter.equals.
     */
    public List<IHotelListQuickFilter> quickFilters; // 快捷fil

    /**
     * Region of the search, with bilingual region and country names, a centre point, and the tags
     * a user can pick to narrow the area.
     */
    public static class IHotelRegionInfo implements Serializable {
        public int regionId;
        public String regionNameCn;
        public String regionNameEn;
        public int isGAT;
        public String countryCode;
        public String countryNameCn;
        public String countryNameEn;

        // 经纬度为百度
        public double latitude;

        public double longitude;
        public List<IHotelRegionTagItem> tags;

    }

    /**
     * A selectable region tag with a title and subtitle; isSelected starts false when the object
     * is built in code.
     */
    public static class IHotelRegionTagItem implements Serializable {
        public int tagId;
        public String title;
        public String subTitle;
        public boolean isSelected = false;

    }

    /**
     * One hotel-type filter entry: the type id, its Chinese and English names, and a count.
     */
    public static class IHotelListTypeStat implements Serializable {
        public int hotelType;
        public String typeNameCn;
        public String typeNameEn;
        public int count;
    }

    /**
     * One brand filter entry, shaped like the type entry above: the brand id, bilingual names and
     * a count.
     */
    public static class IHotelListBrandStat implements Serializable {
        public int hotelBrand;
        public String brandNameCn;
        public String brandNameEn;
        public int count;
    }

    /**
     * One quick filter chip. type tells which kind it is (the two constants below), dataId
     * identifies it within that kind, and enable and isSelected carry server and user state.
     */
    public static class IHotelListQuickFilter implements Serializable {
        // 百度搜索相关信息
        public static final int TYPE_QUICK_FILTER_POI = 56;
        // 酒店Facility tag
        public static final int TYPE_QUICK_FILTER_FACILITY = 14;

        public int type; // PR = 56, facility = 14
        public int dataId; // PR data id
        public String content; // 显示名称
        public int enable; // 0禁用，1开启
        public boolean isSelected;
        public String orderRate;

        /**
         * Includes every field except orderRate.
         */
        @Override
        public String toString() {
            return "IHotelListQuickFilter{"
                    + "type=" + type
                    + ", dataId=" + dataId
                    + ", content='" + content + '\''
                    + ", enable=" + enable
                    + ", isSelected=" + isSelected
                    + '}';
        }

        /**
         * Two filters are equal when type and dataId match; content, enable, isSelected and
         * orderRate are ignored. A selected copy and an unselected copy of the same chip therefore
         * compare equal, and List.contains or remove find either one. The getClass check means a
         * subclass instance never equals a base instance.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            IHotelListQuickFilter that = (IHotelListQuickFilter) o;

            if (type != that.type) return false;
            return dataId == that.dataId;

        }

        /**
         * Hashes the same two fields as equals, keeping the two consistent: type 14 with dataId 3
         * gives 31 * 14 + 3 = 437.
         */
        @Override
        public int hashCode() {
            int result = type;
            result = 31 * result + dataId;
            return result;
        }
    }

    /**
     * One hotel row on the list page, carrying display strings, location, scores, labels, gifts
     * and the lowest prices as whole numbers.
     */
    public static class IHotelInfo4List implements Serializable {
        public String listToDetailJsonStr; // 列表页调到详情页的参数 json string
        public int hotelId;
        public String hotelNameCn;
        public String hotelNameEn;
        public String hotelShowName; // 酒店显示名称，根据馆内外选择
        public String hotelAddressCn;
        public String hotelAddressEn;
        public String hotelImage;
        public String district;// district.getDistrictName()地址中区域
        /**
         * Kept as a string even though it holds a 0 to 5 level, so numeric comparisons need
         * parsing first.
         */
        public String hotelStar; // 酒店等级0 - 5
        @Deprecated
        public String hotelDesc; // 无忧免费取消,立即确认
        public String hotelDetailUrl; // 酒店deep linking地址
        public List<IHotelPromotionEvent> eventList; // 酒店活动
        public List<PromotionLabel> promotionLabels; // 促销标签
        public boolean mobileOnly; // 是否为手机专享
        public IHotelCommentSimple hotelCommentInfo; // 酒店点评简略评分信息
        /**
         * 价格是否正常，0-正常 1-满房 2-无价格
         */
        public int refreshStatus;
        public List<IHotelCommentTag> tagList; // 本酒店点评标签信息
        public String poiDescForABTest; // 测试组定位描述
        public HotelPositionInfo positionInfo; // 定位描述信息

        @Deprecated
        public List<String> hotelTagInfos; // 酒店标签，做AB实验用

        public List<String> hotelTagList; // 酒店标签，做AB实验用

        public long avgTaxesAndFees;
        public String poiDesc;
        public GlobalHotelActivity hotelActivityLabel; // 酒店活动信息
        public String distance; // 距离; "300m"
        public double longitude;
        public double latitude;
        public int bookingStatus;
        public List<IHotelGift> giftInfos;
        public List<RecommendFilter> recommendFilters; // 经纪人推荐fil
        public HotelBrand brandTag; // 品牌
        public String orderInfoStr;
        public EanPromotion eanPromotion; // ean酒店信息
        public IHotelDetailBase.HotelTopicHuman hotelTopic;
        public HotelRankBook hotelRankBook;

        public boolean isLongcui; // 龙萃
        /**
         * 被收藏过得searchid标记
         */
        public ArrayList<String> searchIdInfo_tmp;// 收藏接口专用
        public int hotelLowestOriginalPrice;
        public int hotelLowestPrice;
        public List<Integer> facilityList;//根据设施过滤才有
    }

    /**
     * Rank badge for a hotel. Unlike the sibling holders, it keeps its fields private behind
     * getters and setters, and gives colours and the icon as strings.
     */
    public static class HotelRankBook implements Serializable {
        private String icon;
        private String desc;
        private int type;
        private String color;
        private String backGroundColor;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getBackGroundColor() {
            return backGroundColor;
        }

        public void setBackGroundColor(String backGroundColor) {
            this.backGroundColor = backGroundColor;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }


    public static class GlobalHotelActivity implements Serializable {
        public String title;
        public String descInfo;
        public String titleBackUrl;
        public String descBackUrl;

    }

    /**
     * Location description split into landmark text, its type name, the neighbourhood and a
     * distance, all as display strings.
     */
    public static class HotelPositionInfo implements Serializable {
        public String poiText;
        public String typeName;
        public String neighborName;
        public String poiDistance;
    }

    /**
     * The two constants name the values of type. bSelected keeps the user's selection next to the
     * server data.
     */
    public static class RecommendFilter implements Serializable {
        public static final int TYPE_RECOMMEND_FILTER_POI = 0;
        public static final int TYPE_RECOMMEND_FILTER_STAR_PRICE = 2;
        public int type; // 0位置信息，2星级价格等
        public int id;
        public String content; // 如福州市,站在这里,福建
        public String percentage; // 和当前选择相比价格百分比, 用于type=2时
        public boolean bSelected;
    }

    public static class IHotelCommentTag implements Serializable {
        public String name;
        public int num;
        public String color; // 点评标签颜色色值
    }

    public static class HotelBrand implements Serializable {
        public String logo; // E龙品牌logo
        public String tagUrl; // 非 e 龙品牌logo
        public String name; // 品牌名
        public int type; // 类型
        public int weight;// 重要级别
        public int height;

    }

    public static class IHotelCommentSimple implements Serializable {
        public String commentScore;
        public String commentScoreRank; // 点评评分rank(超棒/好/一般/糟糕等))
        public int commentCount; // 点评数量
    }

    /**
     * Unlike its siblings this class is not static, so every instance is tied to an enclosing
     * IHotelListV2Result and must be created through one.
     */
    public class EanPromotion implements Serializable {
        public String title;
        public String desc;
    }

    public static class IHotelPromotionEvent implements Serializable {
        public int type;
        public int id;
        public String extend;
    }

    /**
     * A text run with its own colour and font size; lists of these let one label mix several
     * colours.
     */
    public static class MultiColorText implements Serializable {
        public String color;
        public String content;
        public int fontSize;
    }

    /**
     * An icon URL whose width and height are given as strings, not numbers.
     */
    public static class Icon implements Serializable {
        public String iconUrl;
        public String width;
        public String height;
    }

    /**
     * A label built from several coloured text runs over a background described by start and end
     * colour strings.
     */
    public static class ColorPaddingLabel implements Serializable {
        public List<MultiColorText> textList;
        public String bkgColorStart;
        public String bkgColorEnd;
    }

    /**
     * A single-style text label with font and border colours; PromotionLabel uses it for its type
     * 3 style.
     */
    public static class PureTextLabel implements Serializable {
        public String fontColor;
        public String boardColor;
        public int fontSize;
        public String content;
    }

    /**
     * Terms of one hotel gift: status, the room type, hotel and rate plan it belongs to, and a
     * date window given as strings. It also records whether the gift is paid, how it is given, and
     * the hour and weekday rules for when it applies. Per the field notes, wayOfGiving 4 means
     * free-form wording in the wayOfGivingOther fields.
     */
    public static class IHotelGiftInfo implements Serializable {
        public int status; // 0可用 1 尚坤特供（报钥匙） 2禁用',
        public long sroomTypeId; // 客栈房型ID
        public long shotelId; // 客栈ID
        public String beginDate;// 起始时间  &string& '开始时间，如 2017-04-01'
        public String endDate;// 结束时间  &string& '结束时间'，如 2017-04-05'
        public long rateplanId; // 销售计划
        public int giftTypes; // 1有偿，0无偿
        public int wayOfGiving; // wayOfGiving=4时,自定义输入
        public String wayOfGivingOtherCn; // 自定义类型中文+
        public String wayOfGivingOtherEn; // 自定义类型英文
        public String giftContentCn; // 中文描述 + 英文描述
        public String giftContentEn; // wayOfGiving = 4时不接受！！！
        public int hourNumber;// 几小时类型时：小时数(1-24)
        public int hourType;// 几小时类型时：0==hourNumber只是数量关键字，1==hourNumber是具体时间，eg.12:00
        public int dateType;// 1==全日期适用，0==仅在“BitSum4Week”生效的日期
        public int bitSum4Week;// 8bit格式从左到右，十位，Mon,Tue,Wed,Thu,Fri,Sat,Sun，二位，按照“6,5,4,3,2,1,0”的顺序，参照百度night的格式，每天有值，第0位无效。

    }

    /**
     * Short preview text for a gift plus a flag for whether it falls within the next seven days.
     */
    public static class IHotelGiftInfoPreview implements Serializable {
        public boolean isNext7days;
        public String giftPreviewString;

    }

    /**
     * Ties a gift id to its full terms and its preview; the giftInfos field on each hotel row is a
     * list of these.
     */
    public static class IHotelGift implements Serializable {
        public long giftId;
        public IHotelGiftInfo giftInfo;
        public IHotelGiftInfoPreview giftInfoPreview;

    }


}
