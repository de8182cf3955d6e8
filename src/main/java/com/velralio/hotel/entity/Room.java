package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class Room implements Serializable {

    public static final String IsAvailable = "IsAvailable";
    private static final long serialVersionUID = 1L;
    public String DayPrices;
    public String HoldingTimeOptions;
    public int InvoiceMode;
    public String PrepayRules;
    public String PriceInfo;
    public String RatePlanId;
    public String RoomId;
    public VouchSet VouchSet;
    public String advantageReminder;
    public String interInfo;
    public Meals meals;
    private List<AdditionInfo> additionInfoList;
    private boolean beforeUpgradeMRoomTypeId;
    private String boTao121Product;
    private String brightDesc;
    private String cancelRuleDesc;
    private String cancelableDescription;
    private String compositeInfo;
    private String dayPrices;
    private String describe;
    private String discountPercent;
    private int exclusiveDiscount;
    private String extraBedInfo;
    private String flags;
    private HotelTicketProduct hotelTicketProduct;
    private HourRoomInfo hourRoomInfo;
    private String increaseAmountCurrency;
    private String increaseAmountString;
    private String mInterInfo;
    private boolean isHotelTicketProduct;
    private boolean isResaleProduct;
    private int memberLevel;
    private String minStocks;
    private String mroomId;
    private String newCancelDesc;
    private int newCancelType;
    private String offlinePayTypeDesc;
    private String onlinePayTypeDesc;
    private String payTypeDesc;
    private String priceInfo;
    private String productId;
    private String productName;
    private boolean productRecommendType;
    private PromotionSummaryShow promotionSummaryShow;
    private int promotionSummaryShowTotal;
    private String ratePlanId;
    private String ratePlanInfo;
    private String rateplanStructureNameCn;
    private String rebateSum;
    private String rebateTotalPrice;
    private String resaleSrcOrderId;
    private boolean roomBedType;
    private RoomGroupInfo roomGroupInfo;
    private String roomId;
    private String roomOptions;
    private String roomTypeName;
    private String srcRp;
    private String subtitle;
    private String tags;
    private List<Object> tipsList;
    private String vouchPayTypeDesc;
    private VouchResult vouchResult;
    private boolean discountFan;
    private boolean discountLiJian;
    private boolean isLastMinutesRoom;
    private boolean isPhoneOnly;
    private boolean isTimeLimit;
    private boolean isUpgradeRoom;
    private boolean needVouch;
    private boolean noContidionVouch;
    private boolean orderBanned;
    private boolean prepayRoom;
    private boolean roomAvailable;
    private boolean showHoldingTime;
    private boolean vouch;
    private boolean hourRoom;

    public List<AdditionInfo> getAdditionInfoList() {
        return additionInfoList;
    }

    public boolean getBeforeUpgradeMRoomTypeId() {
        return beforeUpgradeMRoomTypeId;
    }

    public String getBoTao121Product() {
        return boTao121Product;
    }

    public String getBrightDesc() {
        return brightDesc;
    }

    public String getCancelRuleDesc() {
        return cancelRuleDesc;
    }

    public String getCancelableDescription() {
        return cancelableDescription;
    }

    public String getCompositeInfo() {
        return compositeInfo;
    }

    public String getDayPrices() {
        return dayPrices;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public int getExclusiveDiscount() {
        return exclusiveDiscount;
    }

    public String getExtraBedInfo() {
        return extraBedInfo;
    }

    public String getFlags() {
        return flags;
    }

    public HotelTicketProduct getHotelTicketProduct() {
        return hotelTicketProduct;
    }

    public HourRoomInfo getHourRoomInfo() {
        return hourRoomInfo;
    }

    public String getIncreaseAmountCurrency() {
        return increaseAmountCurrency;
    }

    public String getIncreaseAmountString() {
        return increaseAmountString;
    }

    public String getInterInfo() {
        return mInterInfo;
    }

    public boolean getIsHotelTicketProduct() {
        return isHotelTicketProduct;
    }

    public boolean getIsResaleProduct() {
        return isResaleProduct;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getMinStocks() {
        return minStocks;
    }

    public String getMroomId() {
        return mroomId;
    }

    public String getNewCancelDesc() {
        return newCancelDesc;
    }

    public int getNewCancelType() {
        return newCancelType;
    }

    public String getOfflinePayTypeDesc() {
        return offlinePayTypeDesc;
    }

    public String getOnlinePayTypeDesc() {
        return onlinePayTypeDesc;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public boolean getProductRecommendType() {
        return productRecommendType;
    }

    public PromotionSummaryShow getPromotionSummaryShow() {
        return promotionSummaryShow;
    }

    public int getPromotionSummaryShowTotal() {
        return promotionSummaryShowTotal;
    }

    public String getRatePlanId() {
        return ratePlanId;
    }

    public String getRatePlanInfo() {
        return ratePlanInfo;
    }

    public String getRateplanStructureNameCn() {
        return rateplanStructureNameCn;
    }

    public String getRebateSum() {
        return rebateSum;
    }

    public String getRebateTotalPrice() {
        return rebateTotalPrice;
    }

    public String getResaleSrcOrderId() {
        return resaleSrcOrderId;
    }

    public boolean getRoomBedType() {
        return roomBedType;
    }

    public RoomGroupInfo getRoomGroupInfo() {
        return roomGroupInfo;
    }

    public void setRoomGroupInfo(RoomGroupInfo roomGroupInfo) {
        this.roomGroupInfo = roomGroupInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomOptions() {
        return roomOptions;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getSrcRp() {
        return srcRp;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTags() {
        return tags;
    }

    public List<Object> getTipsList() {
        return tipsList;
    }

    public String getVouchPayTypeDesc() {
        return vouchPayTypeDesc;
    }

    public VouchResult getVouchResult() {
        return vouchResult;
    }

    public boolean isDiscountFan() {
        return discountFan;
    }

    public boolean isDiscountLiJian() {
        return discountLiJian;
    }

    public boolean isIsLastMinutesRoom() {
        return isLastMinutesRoom;
    }

    public boolean isIsPhoneOnly() {
        return isPhoneOnly;
    }

    public boolean isIsTimeLimit() {
        return isTimeLimit;
    }

    public boolean isIsUpgradeRoom() {
        return isUpgradeRoom;
    }

    public boolean isNeedVouch() {
        return needVouch;
    }

    public boolean isNoContidionVouch() {
        return noContidionVouch;
    }

    public boolean isOrderBanned() {
        return orderBanned;
    }

    public boolean isPrepayRoom() {
        return prepayRoom;
    }

    public boolean isRoomAvailable() {
        return roomAvailable;
    }

    public boolean isShowHoldingTime() {
        return showHoldingTime;
    }

    public boolean isVouch() {
        return vouch;
    }

    public void setHourRoom(boolean hourRoom) {
        this.hourRoom = hourRoom;
    }

    public String getRoomTotalPrice(int arg0) {
        return null;
        // BODY
    }

    public String getRoomTotalPriceRmb(int arg0) {
        return null;
        // BODY
    }

    public String getTaxPrice(int arg0) {
        return null;
        // BODY
    }

    public String getTaxPriceRmb(int arg0) {
        return null;
        // BODY
    }

    public String getVouchMoneyByArriveTime(int arg0) {
        return null;
        // BODY
    }

    public String getVouchMoneyRmbByArriveTime(int arg0) {
        return null;
        // BODY
    }

    public boolean getisExclusiveProduct() {
        return false;
        // BODY
    }

    public static class HotelTicketProduct implements Serializable {
    }
}
