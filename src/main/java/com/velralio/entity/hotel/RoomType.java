/*
 * Models one bookable room product of a hotel: prices, pay type, guarantee (vouch) and prepay
 * rules, holding-time options, currency and a keyed list of extra room details, all filled by
 * fastjson through setters bound to capitalised JSON keys. needVouch, isNoContidionVouch and
 * isRoomCountVouch interpret vouchSet together with HoldingTimeOptions. getVouchMoneyByArriveTime
 * applies the same rules plus VouchMoneyType to choose between getRoomFirstDayPrice and
 * getRoomTotalPrice. The keyed lookups over AdditionInfoList return the first matching Content,
 * while getRoomAdditionDetails builds and caches a RoomAdditionDetails from the whole list.
 * getCurrency and getRoomAdditionDetails write to fields as they read them, so what needExchang
 * and later calls see depends on whether those ran first.
 */
package com.velralio.entity.hotel;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.PrepayRule;
import com.velralio.utils.MathUtils;

import java.io.Serializable;
import java.util.List;

public class RoomType implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 酒店Id
     */
    public String SHotelID;

    /**
     * 非预付房预付类型（PayAtHotel、RoomType）
     */
    public static final int PAYTYPE_PAYATHOTEL = 0;
    /**
     * 预付房预付类型
     */
    public static final int PAYTYPE_PREPAY = 1;

    /**
     * 房型ID
     */
    public String RoomTypeId;
    /**
     * 房型名称
     */
    public String RoomTypeName;

    /**
     * 首日房费
     */
    public double FirstDayPrice;

    /**
     * 平均房费
     */
    public double AveragePrice;

    /**
     * 总房费
     */
    public double TotalPrice;

    /**
     * 是否最晚保留时间限时房型
     */
    public boolean IsTimeLimit;

    /**
     * 是否可用
     */
    private boolean IsAvailable;
    /**
     * 送出礼品总共的描述
     */
    public String GiftDescription;
    /**
     * E代金券
     */
    public HotelCoupon hotelCoupon;
    /**
     * 房型快照
     */
    public String PicUrl;
    /**
     * 房型描述
     */
    public String Description;
    /**
     * 预付房(0 PayAtHotel; 1 RoomType)
     */
    public int PayType;
    /**
     * 最小入住房间数
     */
    public int MinCheckinRooms;
    /**
     * 房型是否库存紧张
     */
    public boolean IsLastMinutesRoom;
    /**
     * 是否支持最晚保留时间
     */
    private boolean IsOnTimeConfirm;

    /***
     * 货币类型
     */
    public String Currency;
    /**
     * 原币币种价格
     */
    public double OriginalPrice;
    /**
     * 汇率
     */
    public double ExchangeRate;
    /**
     * 用户入住是否需要填写英文名
     */
    public boolean IsCustomerNameEn;

    /**
     * 该产品仅允许手机页面预订
     */
    public boolean IsPhoneOnly;
    /**
     * 发票提供方 1→elong 2→hotel
     */
    public int InvoiceMode;
    /**
     * 房型的会员等级限制
     */
    public int CustomerLevel;
    /**
     * 取消规则描述信息
     */
    public String CancelDesc;
    /**
     * 取消规则类型
     */
    public int CancelType;
    /**
     * 担保规则
     */
    public VouchSet vouchSet;
    /**
     * 预付规则
     */
    public List<PrepayRule> PrepayRules;
    /**
     * 保留时间项
     */
    public List<HoldingTimeItem> HoldingTimeOptions;
    /**
     * 价格计划id
     */
    public int RatePlanId;
    public VouchAddedInfo VouchAdded;
    /**
     * Cache built lazily by getRoomAdditionDetails; it has no setter of its own and is replaced
     * whenever that method sees a null or empty AdditionInfoList.
     */
    private RoomAdditionDetails AdditionDetails;
    /**
     * 附加信息列表
     */
    public List<RoomAdditionInfo> AdditionInfoList;
    /**
     * 长翠原房费
     */
    public double LongCuiOriginalPrice;

    /**
     * 最小房间数量
     */
    public int MinRoomStocks;

    /**
     * Read by canUseRedPacket; its accessors bind it to the JSON key HotelHongbao, while the Java
     * field name starts lowercase.
     */
    public HotelCoupon hotelHongbao;

    @JSONField(name = "HotelHongbao")
    public HotelCoupon getHotelHongbao() {
        return hotelHongbao;
    }

    @JSONField(name = "HotelHongbao")
    public void setHotelHongbao(HotelCoupon hotelHongbao) {
        this.hotelHongbao = hotelHongbao;
    }

    @JSONField(name = "SHotelID")
    public void setSHotelID(String SHotelID) {
        this.SHotelID = SHotelID;
    }

    @JSONField(name = "RoomTypeId")
    public void setRoomTypeId(String roomTypeId) {
        RoomTypeId = roomTypeId;
    }

    @JSONField(name = "RoomTypeName")
    public void setRoomTypeName(String roomTypeName) {
        RoomTypeName = roomTypeName;
    }

    @JSONField(name = "FirstDayPrice")
    public void setFirstDayPrice(double firstDayPrice) {
        FirstDayPrice = firstDayPrice;
    }

    @JSONField(name = "AveragePrice")
    public void setAveragePrice(double averagePrice) {
        AveragePrice = averagePrice;
    }

    @JSONField(name = "TotalPrice")
    public void setTotalPrice(double TotalPrice) {
        this.TotalPrice = TotalPrice;
    }

    @JSONField(name = "IsAvailable")
    public void setIsAvailable(boolean isAvailable) {
        IsAvailable = isAvailable;
    }

    @JSONField(name = "HotelCoupon")
    public void setHotelCoupon(HotelCoupon hotelCoupon) {
        this.hotelCoupon = hotelCoupon;
    }

    @JSONField(name = "Description")
    public void setDescription(String description) {
        Description = description;
    }

    @JSONField(name = "PicUrl")
    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    @JSONField(name = "RatePlanId")
    public void setRatePlanId(int ratePlanId) {
        RatePlanId = ratePlanId;
    }

    @JSONField(name = "VouchSet")
    public void setVouchSet(VouchSet vouchSet) {
        this.vouchSet = vouchSet;
    }

    @JSONField(name = "PrepayRules")
    public void setPrepayRules(List<PrepayRule> prepayRules) {
        PrepayRules = prepayRules;
    }

    @JSONField(name = "VouchAdded")
    public void setVouchAdded(VouchAddedInfo vouchAdded) {
        VouchAdded = vouchAdded;
    }

    @JSONField(name = "PayType")
    public void setPayType(int payType) {
        PayType = payType;
    }

    @JSONField(name = "MinCheckinRooms")
    public void setMinCheckinRooms(int minCheckinRooms) {
        MinCheckinRooms = minCheckinRooms;
    }

    /**
     * GuestType is declared further down the class; Java allows this forward reference because it
     * is an instance field used inside a method.
     */
    @JSONField(name = "GuestType")
    public void setGuestType(String guestType) {
        GuestType = guestType;
    }

    @JSONField(name = "Currency")
    public void setCurrency(String currency) {
        Currency = currency;
    }

    @JSONField(name = "IsLastMinutesRoom")
    public void setIsLastMinutesRoom(boolean isLastMinutesRoom) {
        IsLastMinutesRoom = isLastMinutesRoom;
    }

    @JSONField(name = "OriginalPrice")
    public void setOriginalPrice(double originalPrice) {
        OriginalPrice = originalPrice;
    }

    @JSONField(name = "ExchangeRate")
    public void setExchangeRate(double exchangeRate) {
        ExchangeRate = exchangeRate;
    }

    @JSONField(name = "IsCustomerNameEn")
    public void setIsCustomerNameEn(boolean isCustomerNameEn) {
        IsCustomerNameEn = isCustomerNameEn;
    }

    @JSONField(name = "AdditionInfoList")
    public void setAdditionInfoList(List<RoomAdditionInfo> additionInfoList) {
        AdditionInfoList = additionInfoList;
    }

    @JSONField(name = "CustomerLevel")
    public void setCustomerLevel(int customerLevel) {
        CustomerLevel = customerLevel;
    }

    @JSONField(name = "HoldingTimeOptions")
    public void setHoldingTimeOptions(List<HoldingTimeItem> holdingTimeOptions) {
        HoldingTimeOptions = holdingTimeOptions;
    }

    @JSONField(name = "LongCuiOriginalPrice")
    public void setLongCuiOriginalPrice(double longCuiOriginalPrice) {
        LongCuiOriginalPrice = longCuiOriginalPrice;
    }

    @JSONField(name = "MinRoomStocks")
    public void setMinRoomStocks(int minRoomStocks) {
        MinRoomStocks = minRoomStocks;
    }

    @JSONField(name = "IsTimeLimit")
    public void setIsTimeLimit(boolean isTimeLimit) {
        IsTimeLimit = isTimeLimit;
    }

    @JSONField(name = "GiftDescription")
    public void setGiftDescription(String giftDescription) {
        GiftDescription = giftDescription;
    }

    @JSONField(name = "IsPhoneOnly")
    public void setIsPhoneOnly(boolean isPhoneOnly) {
        IsPhoneOnly = isPhoneOnly;
    }

    @JSONField(name = "InvoiceMode")
    public void setInvoiceMode(int invoiceMode) {
        InvoiceMode = invoiceMode;
    }

    @JSONField(name = "CancelDesc")
    public void setCancelDesc(String cancelDesc) {
        CancelDesc = cancelDesc;
    }

    @JSONField(name = "CancelType")
    public void setCancelType(int cancelType) {
        CancelType = cancelType;
    }

    /**
     * Named values for InvoiceMode, matching the 1 and 2 codes listed on that field.
     */
    public static final int INVOICE_MODE_ELONG = 1;
    public static final int INVOICE_MODE_HOTEL = 2;

    /**
     * @Annotation:needVouch @Description:是否需要担保
     */
    public boolean needVouch() {
        // The checks run in order. With no vouchSet, nothing needs a guarantee. If neither flag is
        // set, the guarantee is unconditional and the result is true. A room-count guarantee with
        // RoomCount of 1 or less gives true. An arrive-time guarantee defers to a holding option's
        // NeedVouch, and anything else is false.
        if (vouchSet == null)
            return false;
        if (!vouchSet.IsRoomCountVouch && !vouchSet.IsArriveTimeVouch)
            return true;
        // Only the threshold is checked here, not a booked count: RoomCount 1 gives true, while
        // RoomCount 3 falls through to the arrive-time check; isRoomCountVouch compares an actual
        // count.
        if (vouchSet.IsRoomCountVouch && 1 >= vouchSet.RoomCount)
            return true;
        if (vouchSet.IsArriveTimeVouch) {
            // Only index 0 is consulted, unlike getVouchMoneyByArriveTime which takes an index; a
            // null or empty list gives false.
            if (HoldingTimeOptions != null && HoldingTimeOptions.size() >= 1) {
                return HoldingTimeOptions.get(0).NeedVouch;
            }
        }
        return false;
    }

    /**
     * @Annotation:needExchang @Description:币种为RMB时，不需要汇率和原价
     */
    public boolean needExchang() {
        // Reads the field directly, so a null Currency gives false. An empty one counts as non-RMB
        // here until getCurrency has replaced it, and a zero or negative ExchangeRate also gives
        // false.
        return Currency != null && !"RMB".equals(Currency) && ExchangeRate > 0;
    }

    /**
     * 获取币种，为空时设为RMB
     */
    public String getCurrency() {
        // Writes RMB back into the field when it is null or empty, so later direct reads of
        // Currency, as in needExchang, see RMB too.
        if (TextUtils.isEmpty(Currency)) {
            Currency = "RMB";
        }
        return Currency;
    }

    /**
     * Description:判断是否支持预付
     */
    public boolean isPrepayRoom() {
        // Any value other than PAYTYPE_PREPAY, including PAYTYPE_PAYATHOTEL or an unknown code,
        // counts as not prepaid.
        return PayType == PAYTYPE_PREPAY;
    }

    public String GuestType;

    /**
     * 检查是否可以选择大床/双床
     *
     * @return true：支持选择大床/双床；false：仅有大双床或者其他房型
     */
    public boolean isRoomBedSelectable() {
        if (AdditionInfoList == null || AdditionInfoList.isEmpty())
            return false;
        for (int i = 0, size = AdditionInfoList.size(); i < size; i++) {
            RoomAdditionInfo info = AdditionInfoList.get(i);
            // Same rule as RoomGroupInfo.isRoomBedSelectable, but elements are dereferenced
            // without a null check, so the list must not hold null entries.
            if ("bed".equals(info.Key) && !TextUtils.isEmpty(info.Content)
                    && info.Content.contains("大") && info.Content.contains("双")) {
                return true;
            }
        }
        return false;
    }

    public boolean canUseCoupon() {
        // A coupon counts as usable only when present with a TrueUpperlimit above zero;
        // canUseRedPacket applies the same test to hotelHongbao.
        return hotelCoupon != null && hotelCoupon.TrueUpperlimit > 0;
    }

    public boolean canUseRedPacket() {
        return hotelHongbao != null && hotelHongbao.TrueUpperlimit > 0;
    }

    /**
     * @Annotation:isNoContidionVouch
     * @Description:是否为无条件担保
     */
    public boolean isNoContidionVouch() {
        // True only when a vouchSet exists and neither the arrive-time nor the room-count flag is
        // set, the same case needVouch treats as an unconditional guarantee.
        if (vouchSet == null)
            return false;
        return (!vouchSet.IsArriveTimeVouch && !vouchSet.IsRoomCountVouch);
    }

    /**
     * Description:判断是否属于房间担保
     */
    public boolean isRoomCountVouch(int count) {
        if (vouchSet == null)
            return false;
        // The threshold is inclusive: with RoomCount 2, count 2 gives true and count 1 gives
        // false.
        return vouchSet.IsRoomCountVouch && count >= vouchSet.RoomCount;
    }

    /**
     * Description:获取房型的附加信息明细
     */
    public RoomAdditionDetails getRoomAdditionDetails() {
        // With no entries, each call replaces any cached object with a fresh empty
        // RoomAdditionDetails, so an emptied list also clears the cache.
        if (null == AdditionInfoList || 0 == AdditionInfoList.size()) {
            AdditionDetails = new RoomAdditionDetails();
            return AdditionDetails;
        }
        // Once built, the cached details are returned as is, even if setAdditionInfoList later
        // installs a different non-empty list.
        if (null != AdditionDetails)
            return AdditionDetails;

        AdditionDetails = new RoomAdditionDetails();
        for (int i = 0, size = AdditionInfoList.size(); i < size; i++) {
            // Elements must be non-null. Unlike the first-match getters below, a later entry with
            // the same key overwrites an earlier one, and keys outside the eight handled here,
            // such as window, are ignored.
            RoomAdditionInfo info = AdditionInfoList.get(i);
            // 房间床型
            if ("bed".equals(info.Key)) {
                AdditionDetails.Bed = info.Content;
            } else if ("breakfast".equals(info.Key)) {// 房间的早餐信息
                AdditionDetails.Breakfast = info.Content;
            } else if ("area".equals(info.Key)) {// 房间面积
                AdditionDetails.Area = info.Content;
            } else if ("floor".equals(info.Key)) {// 房间楼层介绍
                AdditionDetails.Floor = info.Content;
            } else if ("network".equals(info.Key)) {// 房间宽带介绍
                AdditionDetails.Network = info.Content;
            } else if ("roomtype".equals(info.Key)) {// 房间类型
                AdditionDetails.RoomType = info.Content;
            } else if ("personnum".equals(info.Key)) {// 房间可住人数
                AdditionDetails.PersonNum = info.Content;
            } else if ("other".equals(info.Key)) {// 其他信息
                AdditionDetails.Other = info.Content;
            }
        }
        return AdditionDetails;
    }

    /**
     * @param holdingTimeIndex
     * @param roomCount
     * @return
     * @Description:获取担保价格
     */
    public double getVouchMoneyByArriveTime(int holdingTimeIndex, int roomCount) {
        double vouchMoney = 0;

        // Prepaid rooms always require the full total, whatever the vouch rules say.
        if (PayType == PAYTYPE_PREPAY) {// 预付房型返回总价
            return getRoomTotalPrice(roomCount);
        }

        if (vouchSet == null)
            return vouchMoney;

        // Unconditional guarantee: VouchMoneyType 1 charges the first day and 2 the whole stay;
        // any other type falls through and, since both flags are false, ends at 0.
        if (!vouchSet.IsRoomCountVouch && !vouchSet.IsArriveTimeVouch) {
            if (vouchSet.VouchMoneyType == 1) {
                return getRoomFirstDayPrice(roomCount);
            } else if (vouchSet.VouchMoneyType == 2) {
                return getRoomTotalPrice(roomCount);
            }

        }

        // 指定房间数量担保
        if (vouchSet.IsRoomCountVouch && roomCount >= vouchSet.RoomCount) {
            // Reaching the room-count threshold charges the total for all rooms regardless of
            // VouchMoneyType, e.g. RoomCount 2, roomCount 2 and TotalPrice 300 give
            // getRoomTotalPrice(2), from 300 × 2 before rounding.
            return getRoomTotalPrice(roomCount);
        } else if (vouchSet.IsArriveTimeVouch) {

            // Existing options lead on to the indexed check below; with none, an arrive-time
            // guarantee falls back to the full total.
            if (HoldingTimeOptions != null
                    && HoldingTimeOptions.size() >= 1) {
            } else {
                return getRoomTotalPrice(roomCount);
            }

            // holdingTimeIndex must lie within HoldingTimeOptions. E.g. with FirstDayPrice 120,
            // TotalPrice 300, roomCount 2 and a chosen option needing a guarantee, type 1 charges
            // 120 × 2 and type 2 charges 300 × 2; an option not needing one returns 0.
            if (HoldingTimeOptions.get(holdingTimeIndex).NeedVouch) {
                if (vouchSet.VouchMoneyType == 1) {
                    return getRoomFirstDayPrice(roomCount);
                } else if (vouchSet.VouchMoneyType == 2) {
                    return getRoomTotalPrice(roomCount);
                }
            }
        }

        return vouchMoney;
    }

    /**
     * @param roomCount
     * @return 房间的总价
     * @Description:获取房间的总价
     */
    public double getRoomTotalPrice(int roomCount) {
        // Multiplies the stored TotalPrice by the room count and passes the product with 2 to
        // MathUtils.roundDouble, e.g. TotalPrice 199.5 and roomCount 3 pass 598.5 to it.
        return MathUtils.roundDouble(TotalPrice * roomCount, 2);
    }

    /**
     * @param roomCount
     * @return 房间的首日价格
     * @Description:获取房间的首日价格
     */
    public double getRoomFirstDayPrice(int roomCount) {
        // Same calculation on FirstDayPrice; getVouchMoneyByArriveTime uses it when VouchMoneyType
        // is 1.
        return MathUtils.roundDouble(FirstDayPrice * roomCount, 2);
    }

    /**
     * Description:获得床型信息
     */
    public String getRoomBedType() {
        if (null == AdditionInfoList || 0 == AdditionInfoList.size()) {
            return "";
        }

        for (RoomAdditionInfo nInfo : AdditionInfoList) {
            // First bed entry wins; elements are dereferenced without a null check, as in
            // getNetworkInfo and getBreakfastInfo below.
            if ("bed".equals(nInfo.Key)) {
                return nInfo.Content;
            }
        }
        return "";
    }

    /**
     * Description:获得网络信息
     */
    public String getNetworkInfo() {
        if (null == AdditionInfoList || 0 == AdditionInfoList.size()) {
            return "";
        }

        for (RoomAdditionInfo nInfo : AdditionInfoList) {
            if ("network".equals(nInfo.Key)) {
                return nInfo.Content;
            }
        }
        return "";
    }

    /**
     * Description:获得早餐信息
     */
    public String getBreakfastInfo() {
        if (null == AdditionInfoList || 0 == AdditionInfoList.size()) {
            return "";
        }

        for (RoomAdditionInfo nInfo : AdditionInfoList) {
            if ("breakfast".equals(nInfo.Key)) {
                return nInfo.Content;
            }
        }
        return "";
    }

    /**
     * 房型可用且最小入住房间数在1到10之间
     */
    public boolean isRoomAvailable() {
        // Both bounds are inclusive: MinCheckinRooms 0 or 11 makes the room unavailable even when
        // IsAvailable is true.
        return IsAvailable && MinCheckinRooms > 0 && MinCheckinRooms <= 10;
    }

    public boolean isIsOnTimeConfirm() {
        return IsOnTimeConfirm;
    }

    @JSONField(name = "IsOnTimeConfirm")
    public void setIsOnTimeConfirm(boolean isOnTimeConfirm) {
        IsOnTimeConfirm = isOnTimeConfirm;
    }
    /**
     * Set from the ImmediatelyPrompt key; it stays null until a response supplies it.
     */
    private String ImmediatelyPrompt;

    public String getImmediatelyPrompt() {
        return ImmediatelyPrompt;
    }

    @JSONField(name = "ImmediatelyPrompt")
    public void setImmediatelyPrompt(String immediatelyPrompt) {
        this.ImmediatelyPrompt = immediatelyPrompt;
    }

    /**
     * Starts at 0, so a response without the OnTimeConfirmAmount key leaves the amount at 0.
     */
    private int OnTimeConfirmAmount = 0;

    public int getOnTimeConfirmAmount() {
        return OnTimeConfirmAmount;
    }

    @JSONField(name = "OnTimeConfirmAmount")
    public void setOnTimeConfirmAmount(int onTimeConfirmAmount) {
        OnTimeConfirmAmount = onTimeConfirmAmount;
    }
}
