/*
 * Detail-page response built on BaseResult, so it carries the error fields and share URLs beside
 * hotel, room, price, insurance, ranking and coupon data. Rooms nest as RoomProduct, which groups
 * IHotelProduct entries with one RoomBaseInfo; that RoomBaseInfo's RoomBaseDetailInfo holds
 * facility and icon-text items. IHotelRoomPrice holds a stay's totals and nightly amounts, mostly
 * BigDecimal plus some int and long display values, and its getters turn them into strings.
 * RoomBaseInfo and RoomProduct give shallow clones.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class IHotelDetailV2Result extends BaseResult {

    public List<ProductFilterItem> productFilterItems; // 过滤内容
    public int maxChildCount; // 0=不需要显示携带儿童，1=需要显示携带儿童
    public List<ProductFilter> productFilters;
    public int isGAT;
    public String searchId;
    public IHotelCouponBenefit couponBenefit;
    public List<GiftPromotion> ihotelGiftPromotions;
    public String mapUrl;
    public String commitmentUrl; //守约声明url
    public IHotelListV2Result.HotelBrand brandTag;
    /**
     * 异步查询房型重复间隔时间
     */
    public String secondGetSleepString;
    public int noImageRateFlag; // valid: 0,1 // 1=显示没图不共享，默认不显示
    public IHotelShareInfo hotelShareInfo;// 分享对象
    /**
     * roomProducts groups IHotelProduct entries per room, while hotelProducts is a flat list of
     * the same type; nothing here keeps the two in step.
     */
    public List<RoomProduct> roomProducts;
    public List<IHotelProduct> hotelProducts;
    public int enableAsyncPrice;
    public List<IHotelListV2Result.IHotelInfo4List> hotelInfos;
    public IHotelDetailV2Result.HotelDetailRank hotelDetailRank;
    public List<IHotelInsureInfo> hotelInsureInfos;
    public String tcCommentUrl;
    public int secondGetSleepTimes;
    /**
     * 分步请求的参数，规避数据量过大ihotel网关序列化比较慢增加耗时
     */
    public String secondGetDetailJsonStr;
    public IHotelDetailBase hotelDetailBase;
    /**
     * A list of HotelDetailRankItem, separate from the single hotelDetailRank, which adds an int
     * type.
     */
    public List<HotelDetailRankItem> rankInfoList;
    public List<ExtendParam> extendParams;
    public IHotelListV2Result.IHotelInfo4List listHotelInfo;
    public List<Integer> asyncReqStep; //当enableAsyncPrice为1 此参数有值，为0 此参数为空

    public static class HotelDetailRankItem implements Serializable {
        public String rankTypeIcon;
        public String title;
        public String url;
    }
    public static class HotelDetailRank implements Serializable {
        public String url;
        public String rankTypeIcon;
        public String title;
        public int type;
    }
    /**
     * Fees, amounts and rates here are doubles, unlike the BigDecimal prices elsewhere in this
     * file, so they carry binary rounding. The two ids each come as a string and an int.
     */
    public static class IHotelInsureInfo implements Serializable {
        /**
         * 保险id
         */
        public String productId;
        /**
         * 产品对外主键Id
         */
        public int productMyId;
        /**
         * 供应商产品旧Id
         */
        public String insureCompanyId;
        /**
         * 供应商产品新Id，与insureCompanyId等价
         */
        public int insuranceCompanyMyId;
        /**
         * 产品名称
         */
        public String insureName;
        /**
         * 保险金额（代表最高赔付金额）
         */
        public double guaranteeRate;
        /**
         * 赔付比例
         */
        public double compensationRate;
        /**
         * 保险单价(每次扣取1次)
         */
        public double insureFee;
        public int insureFeeType; //保险扣费方式
        /**
         * 保险理赔说明概述
         */
        public String cancelInsureDesc;
        /**
         * 返回给前台的取消保险描述
         */
        public String cancelInsureDescNew;
        /**
         * 点击说明信息时,需要显示的理赔说明
         */
        public String cancelInsureDetail;
        // 在详情页展示诸如 体育赛事取消险的标题
        public String cancelInsureTitle;
        // 在新增要显示的体育赛事取消险确认页的条款中
        public String readedInsureItemDesc;
        //在新增要显示的体育赛事取消险确认页的条款标题中
        public String cancelInsureTitleReplaceStr;
        /**
         * 保险服务简介
         */
        public String insureIntro;
    }

    /**
     * 功能： 酒店详情页房型详情 -> 多语言价格设计icon图片及三理由富文本
     */
    public static class RoomBaseDetailInfoItemOther implements Serializable {

        public String iconUrl;
        public String desc;
    }

    /**
     * 功能：价格费用详情
     */
    public static class IHotelProductNightlyPrice implements Serializable {
        /**
         * Amounts start null; the date stays a string and is never parsed here.
         */
        public String date;
        public BigDecimal averageRate;
        public BigDecimal averageBaseBate;
    }

    public static class ExtendParam implements Serializable {
        public String k;
        public String v;
    }

    /**
     * 功能：城市信息
     */
    public static class IHotelRegionInfo implements Serializable {
        public int regionId;
        public String countryCode;
        public String countryNameCn;
        public String countryNameEn;
        public String regionNameCn;
        public String regionNameEn;
        public double latitude;
        public double longitude;
    }

    /**
     * 功能：取消政策
     */
    public static class IHotelProductCancelPolicy implements Serializable {
        /**
         * Dates come in two forms, all strings, with a refundable value kept as text rather than a
         * boolean and two IHotelPriceInfo amounts that start null.
         */
        public String startDate;
        public String endDate;
        public String refundable;
        public String localStartDate;
        public String localEndDate;
        public IHotelPriceInfo supplierPrice;
        public IHotelPriceInfo customPrice;
    }

    /**
     * 功能：选择房型价格总计
     */
    public static class IHotelRoomPrice implements Serializable {
        /**
         * BigDecimal fields start null and their string getters map null to an empty string, while
         * int and long fields start at 0. Reading a public field directly still gives the raw
         * value, not the formatted one.
         */
        public BigDecimal priceAverage;//房间均价
        public int avgShowPrice;//C端展示用每日房价，C端单价
        public String avgShowPriceStr;// C端单价字符串
        public String totalShowPriceStr;//价格描述
        public List<HotelOrderNightlyPrice> showNightlyPrices;// C端分天性价比描述
        public List<IHotelProductCancelPolicy> cancelPolicies;
        public int roundPriceTotal;//本币对人民币取整后的价格总计，旧C端UI
        public BigDecimal localPriceTotal;//本币总价
        public BigDecimal taxesAndFees;
        /**
         * 平均每天的RMB税费
         */
        public long avgTaxesAndFees;
        public BigDecimal avgShowTaxesAndFees; //其中包括的税金和服务费
        public int avgShowPriceExcludeTaxes; //平均每天的RMB的 价格
        public BigDecimal localTaxesAndFees;//本币税费
        public BigDecimal priceTotal;//总价(人民币) 针对渠道来说
        public BigDecimal extraPersonFees;//额外加床费
        public List<IHotelProductNightlyPrice> nightlyPrices; //费用信息
        public String cancelStr; //订单可能显示的取消政策
        public String cancelStrColor;
        public String penaltyStr; //订单可能扣除的费用 penalty:处罚
        public int cancelType; //取消类型
        public String cancenPolicyDesc;   //取消规则 web平台详细需要
        // 方法：本币总价格式化为两位小数
        public String getLocalPriceTotal() {
            // Null gives an empty string. Otherwise the value passes through double to
            // DecimalFormat "#.00", which always prints two decimals, uses no grouping, rounds
            // HALF_EVEN and follows the default locale's separator: 1234.5 gives "1234.50", and
            // 0.5 gives ".50".
            if (localPriceTotal == null) {
                return "";
            }
            DecimalFormat format = new DecimalFormat("#.00");
            return format.format(localPriceTotal.doubleValue());

        }
        // 方法：本币税费格式化为两位小数
        public String getLocalTaxesAndFees() {
            // Same null check and "#.00" format as getLocalPriceTotal, here on localTaxesAndFees:
            // 87.456 gives "87.46".
            if (localTaxesAndFees == null) {
                return "";
            }
            DecimalFormat format = new DecimalFormat("#.00");
            return format.format(localTaxesAndFees.doubleValue());
        }
        // 方法：税费格式化为两位小数
        public String getTaxesAndFeesStr() {
            // Same format on taxesAndFees; an absent value gives an empty string, not "0.00".
            if (taxesAndFees == null) {
                return "";
            }

            DecimalFormat format = new DecimalFormat("#.00");
            return format.format(taxesAndFees.doubleValue());
        }

        /**
         * Same format on priceTotal: 2000 gives "2000.00", and null gives an empty string.
         */
        public String getPriceTotalStr() {
            if (priceTotal == null) {
                return "";
            }
            DecimalFormat format = new DecimalFormat("#.00");
            return format.format(priceTotal.doubleValue());
        }

        /**
         * Reads the int avgShowPrice, so it needs no null check and always ends in .00: 350 gives
         * "350.00", and 0 gives ".00".
         */
        public String getPriceAverage() {
            DecimalFormat format = new DecimalFormat("#.00");
            return format.format(avgShowPrice);
        }

        /**
         * Rounds to a whole number with HALF_UP after converting to double: 12.5 gives "13" and
         * 12.49 gives "12"; null gives an empty string.
         */
        @Deprecated
        public String getAvgShowTaxesAndFees() {
            if (avgShowTaxesAndFees == null) {
                return "";
            }

            DecimalFormat format = new DecimalFormat("#");
            format.setRoundingMode(RoundingMode.HALF_UP);
            return format.format(avgShowTaxesAndFees.doubleValue());
        }

        /**
         * Returns the raw long, unformatted, unlike the string getters above.
         */
        public long getAvgTaxesAndFees() {
            return avgTaxesAndFees;
        }
    }

    /**
     * 功能：房型床型
     */
    public static class IHotelBedType implements Serializable {
        public String id;
        public String name;
        public String groupId;
    }

    /**
     * 功能：价格
     */
    public static class IHotelPriceInfo implements Serializable {
        /**
         * Amount, currency and rate start null; nothing here applies the rate to the amount.
         */
        public BigDecimal amount;
        public String currency;
        public BigDecimal currencyRate;
    }

    /**
     * 功能：特殊需求
     */
    public static class IHotelSpecialNeed implements Serializable {
        public String title;
        public String desc;
        public List<IHotelSpecailNeedSelect> selects;
    }

    /**
     * 功能：提供商信息
     */
    public static class IHotelProviderInfo implements Serializable {
        public int providerId;
        public int providerHotelId;
        public String providerNameCn;
        public String providerNameEn;
        public BigDecimal lowestPrice;
        public String providerCityCode;
        public String logo;
        public String newlogo;

        /**
         * Null gives "0"; otherwise intValue drops the fraction, so 199.99 gives "199".
         */
        public String getLowestPrice() {
            return lowestPrice == null ? "0" : (lowestPrice.intValue() + "");
        }

        /**
         * Maps a null logo to an empty string; newlogo has no such getter.
         */
        public String getLogo() {
            return logo == null ? "" : logo;
        }
    }

    /**
     * 功能：房型列表
     */
    public static class RoomBaseInfo implements Serializable,Cloneable {
        public List<String> mroomTagsList;
        public long roomId;
        /**
         * 该房间的图片list
         */
        public List<String> imageList;
        /**
         * 该房间的方式 0=单床房 1=双床房
         */
        public int roomType;
        /**
         * 一组促销标签列表
         */
        public List<PromotionLabel> promotionLabelList;
        /**
         * 该房间的图片链接
         */
        public String imageThumb;
        /**
         * 房间热度值，保留字段
         */
        public String hotRoom;
        //房间热度值描述
        public String hotRoomStr;
        //房型名称
        public String roomName;
        //平均一个晚上上的钱
        public BigDecimal averagePrice;
        //就是前端需要的房间的基本信息
        public RoomBaseDetailInfo roomBaseDetailInfo;

        /**
         * Shallow copy via Object.clone: primitives are copied, but the lists, strings and
         * roomBaseDetailInfo are the same objects as in the original, so editing imageList through
         * the copy changes both. The class implements Cloneable, so super.clone does not throw
         * here and the null fallback is not reached.
         */
        @Override
        public Object clone() {
            RoomBaseInfo clone=null;
            try{
                clone= (RoomBaseInfo) super.clone();
            }catch(CloneNotSupportedException e){
                e.printStackTrace();
            }
            return clone;
        }
    }

    /**
     * 功能：房型列表
     */
    public static class RoomProduct implements Serializable,Cloneable {
        public List<IHotelProduct> ihotelProductList;
        /**
         * Separate from roomBaseInfo.roomType; nothing here keeps the two equal.
         */
        public int roomType;
        public RoomBaseInfo roomBaseInfo;

        /**
         * Also shallow: the copy shares ihotelProductList and roomBaseInfo, so setting
         * copy.roomBaseInfo.roomName also renames the original's room unless roomBaseInfo is
         * cloned and reassigned first.
         */
        @Override
        public Object clone() {
            RoomProduct clone=null;
            try{
                clone= (RoomProduct) super.clone();
            }catch(CloneNotSupportedException e){
                e.printStackTrace();
            }
            return clone;
        }
    }

    /**
     * 房间类型信息
     */
    public static class RoomBaseDetailInfo implements Serializable {
        public List<RoomBaseDetailInfoItem> facilityList;
        public List<RoomBaseDetailInfoItemOther> detailInfoList;
        /**
         * 该房间的图片列表
         */
        public List<String> imgList;
    }

    /**
     * 功能： 酒店详情页房型详情 -> 多语言
     */
    public static class RoomBaseDetailInfoItem implements Serializable {
        public String infoKey;
        public String infoValue;
    }

    /**
     * Facility name and id; IHotelDetailBase.hotelFacilities holds a list of these.
     */
    public static class IHotelFacilityItem implements Serializable {
        public String name;
        public int id;
    }


}
