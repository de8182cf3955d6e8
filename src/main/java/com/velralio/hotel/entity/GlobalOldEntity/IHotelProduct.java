/*
 * Describes one bookable room product on a global hotel's detail page. It covers room identity and
 * remaining stock, occupancy limits, and currency with its exchange rate and original total. It
 * also holds several IHotelRoomPrice views of the price, descriptions, bed and facility data,
 * accepted credit cards, promotions, and the refund summary in OrderDesc. Nested classes model
 * selectable booking options (OtherListItem with OtherValue, BookingInfo) and display blocks such
 * as tags, bed-type texts, discount tiers and reminders. getLocalPriceDesc is the only behaviour
 * and simply hands back the currency field.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import com.android.te.proxy.impl.payment.CreditCard;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IHotelProduct implements Serializable {

    private static final long serialVersionUID = 1L;

    public String roomName;

    public long roomId;

    public long roomLeft;

    public int payType;

    public int maxPersonNum;

    public String maxPersonNumDesc;

    public String limitDesc;

    public String bookingDesc;

    public String taxesTitle;

    public String taxesDesc;

    public String createOrderOther;

    public String smokingPreference;

    public String confirm;

    public int minQuantityPerOrder;

    public String currency;

    public String currencyDesc;

    /**
     * The rate and original total use BigDecimal, so decimal amounts keep exact digits instead of
     * binary floating-point approximations.
     */
    public BigDecimal currencyRate;

    public BigDecimal totalPriceOri;

    public String productId;

    public String thumImage;

    public List<String> otherList;

    public List<ProductDesc> productDescList;

    public List<ProductDesc> secondaryProductDescList;

    public String productDesc;

    public List<Integer> productFeatures;

    /**
     * Declared as ArrayList rather than List, so anything assigned here must be an ArrayList.
     */
    public ArrayList<OtherListItem> optionList;

    /**
     * extendParams extendKey = "ProviderRoomTypeName" 房型 extendKey="ProviderRatePlanTypeName" 早餐描述
     * extendKey = "ProviderName" 供应商名称 extendKey="IsPosPayVisa" 是否支持visa
     * extendKey = "RatePlanCode" 售卖码
     * extendKey= "CancelPolicyTypeName" 取消政策
     * extendKey = "PlaceofPayment" 付款地点（需要根据值显示中文具体描述 如value 为1 则显示当地付款，为2则显示酒店付款）
     * extendKey = "GuaranteeType" 担保方式（需要根据值显示中文具体描述 如value 为1 则显示预付全额，为4则显示无担保）
     * extendKey 房间面积
     * extendKey 床型
     * extendKey 楼层
     * extendKey 能否住三人
     * extendKey 早餐描述
     */
    public List<IHotelDetailV2Result.ExtendParam> extendParams;

    public List<IHotelDetailTagItem> tagList;

    public GlobalHotelBedTypesInfo bedTypesInfo;

    public List<IHotelDetailV2Result.IHotelBedType> bedTypes;

    public List<IHotelDetailV2Result.IHotelSpecialNeed> specialNeeds;

    public List<IHotelDetailV2Result.IHotelFacilityItem> facilityList;

    public List<String> imageIdList;

    public IHotelSelfSignedInfo selfSignedInfo;

    public IHotelDetailV2Result.IHotelInsureInfo cancelInsure;

    public ArrayList<BookingInfo> bookingInfoList;

    public String elongPid;

    public int roomNameNumType; // 房型中英文短横线显示问题（暂时做这一种处理） 1 应该显示短横线 0 应该显示长横线

    public int sourceProviderId;

    public List<Integer> filterList;

    public String breakfast;

    public int roomCount4Select;

    // 无早、单份早/双份早、许多份早
    public String breakfastColor = "#333333"; // 默认颜色333333

    // 新款交通图标早餐
    public String breakfastDesc;

    // 老款交通图标早餐
    public String otaBreakfastDesc;

    public String internet;

    public String rateKey;

    // 填写游客信息之前显示，价格信息，目前，用于荣耀会员
    public IHotelDetailV2Result.IHotelRoomPrice elongOrignPrice;

    // 支持的信用卡类型（页面可用）
    public List<CreditCard> acceptCreditCard;

    public List<CreditCard> bookableCreditCard;

    public IHotelDetailV2Result.IHotelProviderInfo providerInfo;

    public String productSign;// 订单所需参数

    public boolean eanGroupFlag;

    public boolean mobileOnly;

    public FloatingConfirmInfo floatingConfirm;

    public IHotelDetailV2Result.IHotelRoomPrice elongSalePrice;

    public IHotelDetailV2Result.IHotelRoomPrice elongCostPrice;

    public String productAddValues;

    public List<PromotionLabel> totalPromotionLabels; // 全局促销标签

    public List<PromotionLabel> promotionLabels; // 产品促销标签

    public List<RedCodeType> redCodetypeList; // 折扣类（好运房）文案

    public OrderDesc orderDesc; // 产品是否可退，旧数据结构

    public List<IHotelDetailTagItem> subProductOrderNeeds;

    /**
     * One option group: id, type and title plus the values the user can tick. Both selected here
     * and checked in OtherValue are ints rather than booleans.
     */
    public static class OtherListItem implements Serializable {
        public String id;

        public String type;

        public String title;

        public int selected;

        public List<OtherValue> values;

    }

    public static class OtherValue implements Serializable {
        public String name;

        public String value;

        public int checked;
    }

    /**
     * A booking preference choice with its type id, display name and checked flag.
     */
    public static class BookingInfo implements Serializable {
        public boolean checked;

        public int typeId;

        public String typeName;

    }

    public static class FloatingConfirmInfo implements Serializable {
        public String title;
        public String desc;
    }


    /**
     * A tag shown on a product, used both for tagList and for subProductOrderNeeds; typeId selects
     * the tag kind.
     */
    public static class IHotelDetailTagItem implements Serializable {
        public int typeId;// 接口使用，26，隐私/27，度假就该
        public String title;
        public String color;// 颜色 #RGB
        public String titleDesc;// 描述,无则不填；度假就该用到
    }

    /**
     * Bed-type texts in full and short form, plus general tips.
     */
    public static class GlobalHotelBedTypesInfo implements Serializable {
        public String tips;
        public String bedTypesTips;
        public String bedTypesDesc;
        public String shortBedTypesDesc;

    }

    /**
     * Discount-tier text for a product: its promotion type, the current grade, and the conditions
     * for reaching the next grades.
     */
    public static class RedCodeType implements Serializable {
        public int promotionType;// 1：不可退防逃单；2：特价房
        public String promotionTypeDesc;
        public String currentGrade;// 当前折扣级别
        public List<String> discountGrades;// 下一级折扣要求
        public String explainStr;
    }

    /**
     * Refund and stay summary with provider logo and guest description. DateInfo keeps check-in
     * and check-out as strings and stores the night count separately, not computed from them.
     */
    public static class OrderDesc implements Serializable {
        public List<String> contents;
        public String providerLogo;
        public String cancelPolicies;
        public String personDesc;
        public DateInfo dateInfo;
    }

    public static class DateInfo implements Serializable {
        public String inDate;
        public String outDate;
        public int days;
    }


    /**
     * Reminders kept in two forms: raw integer codes, and display entries with an icon and
     * multi-colour content and description.
     */
    public static class AdvantageReminder implements Serializable {
        public List<Integer> rawReminders;
        public List<Reminder> reminders;
    }

    public static class Reminder implements Serializable {
        public int type;
        public String icon;
        public List<IHotelListV2Result.MultiColorText> content;
        public List<IHotelListV2Result.MultiColorText> desc;
    }

    /**
     * Returns currency unchanged as a CharSequence, with no formatting or lookup; it is null when
     * currency was never set.
     */
    public CharSequence getLocalPriceDesc() {
        return currency;
    }

}
