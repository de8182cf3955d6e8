/*
 * Holds one bookable room product: nightly prices, cancellation, guarantee, invoice, promotion,
 * tag and upgrade data. Many concepts are stored twice, once as a capitalized public field and
 * once as a camel-case private field. Most accessors read only the private field, while
 * getDayPrices, dayPriceList and the two tax methods check the capitalized or preferred field
 * first and fall back to the other. The price helpers build on dayPriceList: first-night and
 * whole-stay totals are scaled by room count, and the guarantee amounts choose between those two
 * totals based on the guarantee type.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class Room implements Serializable {

    /** 产品当前是否可订 */
    public boolean IsAvailable;
    /**
     * Java serialization checks this value when reading back a stored Room, so changing it makes
     * earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Capitalized spelling of the nightly prices. When it is non-null it wins over dayPrices in
     * getDayPrices and in every price total, even if it is empty.
     */
    public List<ProductDayPriceInfo> DayPrices;
    public List<HoldingTimeItem> DefaultOptionsForToday;
    public String GiftDescription;
    /**
     * Not read by getHoldingTimeOptions or setHoldingTimeOptions, which use only the lowercase
     * holdingTimeOptions.
     */
    public List<HoldingTimeItem> HoldingTimeOptions;
    public int InvoiceMode;
    public int MinCheckInRooms;
    public boolean NeedEnName;
    /**
     * Separate from the private payType that getPayType and setPayType read and write.
     */
    public int PayType;
    public List<PrepayRule> PrepayRules;
    /**
     * The tax methods use this only when priceInfo is null; getPriceInfo never returns it.
     */
    public PriceInfo PriceInfo;
    public String ProductId;
    public List<ProductPromotionInfo> Promotions;
    /**
     * Typed Integer here, while ratePlanId is a String. getRatePlanId returns the String field, so
     * setting this one does not change what the getter reports.
     */
    public Integer RatePlanId;
    /**
     * getRoomId returns roomId, not this field.
     */
    public String RoomId;
    public String SHotelId;
    /**
     * An int here, while supplierId is a String. getSupplierId returns the String field.
     */
    public int SupplierId;
    public String SupplierName;
    public boolean TimeOptionsSwitchForBookToday;
    /**
     * getVouchSet and setVouchSet work on the private vouchSet, not on this public field.
     */
    public VouchSet VouchSet;
    public List<AdvantageReminder> advantageReminder;
    public String expandForRoomNight;
    public int extraCouponMemberType;
    /** 国际产品的供应商信息 */
    public InterInfo interInfo;
    public Meals meals;
    public String smokeInfo;
    private List<RoomAdditionInfo> additionInfoList;
    private String[] availableInvoiceType;
    private String[] availableInvoiceTypeDes;
    private String beforeUpgradeMRoomTypeId;
    private BoTao121Product boTao121Product;
    private boolean boTaoNewMemberProduct;
    private String bonusId;
    private String breakfastNum;
    private String brightDesc;
    private String cancelRuleDesc;
    private List<String> cancelRuleOptions;
    private int cancelType;
    private String cancelableDescription;
    private PromotionCompositeInfo compositeInfo;
    private List<DayCtripPromotion> ctripPromotions;
    /**
     * Used only when DayPrices is null. It may itself be null, which getDayPrices passes on to the
     * caller, while dayPriceList turns it into an empty list.
     */
    private List<ProductDayPriceInfo> dayPrices;
    private int derivativeType;
    private String describe;
    private String discountPercent;
    private BigDecimal exclusiveDiscount;
    private String extraBedInfo;
    private long flags;
    private BindGroup group;
    private List<HoldingTimeItem> holdingTimeOptions;
    private GetHotelTicketProduct hotelTicketProduct;
    private HourRoomInfo hourRoomInfo;
    private String increaseAmountCurrency;
    private BigDecimal increaseAmountString;
    private InterParams mInterInfo;
    /**
     * Declared as List of Object, so serializing a Room succeeds only if every element placed here
     * is itself Serializable at run time.
     */
    private List<Object> invoiceContentList;
    private List<Object> invoiceTypeList;
    private boolean isHotelTicketProduct;
    private boolean isResaleProduct;
    private String maJiaID;
    private int maxBookingNum;
    private int memberLevel;
    private int minStocks;
    private String mroomId;
    private List<String> newCancelDesc;
    private List<Integer> newCancelType;
    private String offlinePayTypeDesc;
    private int onTimeConfirmAmount;
    private String onlinePayTypeDesc;
    private int payType;
    private String payTypeDesc;
    private PersonalizedDetainType personalizedDetainType;
    private PriceInfo priceInfo;
    private String productId;
    private String productName;
    private int productRecommendType;
    private String productUniqueId;
    private List<PromotionSummaryShow> promotionSummaryShow;
    private List<PromotionSummaryShow> promotionSummaryShowTotal;
    private List<ProductPromotionInfo> promotions;
    private String ratePlanId;
    private RatePlanInfo ratePlanInfo;
    private String rateplanStructureNameCn;
    private BigDecimal rebateSum;
    private BigDecimal rebateTotalPrice;
    private String resaleSrcOrderId;
    private String roomBedType;
    private RoomGroupInfo roomGroupInfo;
    private String roomId;
    private List<RoomOption> roomOptions;
    private String roomTypeName;
    private RoomUpgradeRecInfo roomUpgradeRecInfo;
    private String sHotelID;
    private String selectRelationInfo;
    /**
     * Another Room held by reference, so serializing this Room also writes out that Room and
     * everything it links to.
     */
    private Room srcRp;
    private ProductSubtitleInfo subtitle;
    private String supplierId;
    private String supplierName;
    private List<ProductTagInfo> tags;
    private String timeLimit;
    private List<RoomTips> tipsList;
    private String vouchPayTypeDesc;
    private VouchResult vouchResult;
    private VouchSet vouchSet;
    /**
     * Values are typed Object, so Java serialization of this Room fails if any value stored here
     * is not Serializable.
     */
    private Map<String,Object> vouchUnifyInfo;
    private String window;
    private boolean boTaoShare;
    private boolean bookingProduct;
    private boolean canCancelInsurance;
    private boolean canRecommendProduct;
    private boolean discountFan;
    private boolean discountLiJian;
    private boolean hourRoom;
    private boolean huaZhuBoTaoNewMember;
    private boolean huaZhuShare;
    private boolean isLastMinutesRoom;
    private boolean isMaJiaProduct;
    private boolean isOnTimeConfirm;
    private boolean isPhoneOnly;
    private boolean isTimeLimit;
    private boolean isUpgradeRoom;
    private boolean needVerifyProduct;
    private boolean needVouch;
    private boolean noContidionVouch;
    private boolean orderBanned;
    private boolean packageCancelInsurance;
    private boolean packagePriceClaim;
    private boolean prepayRoom;
    /**
     * Read by isRoomAvailable. The public IsAvailable flag is a separate field with no accessor in
     * this class.
     */
    private boolean roomAvailable;
    private boolean showHoldingTime;
    private boolean vouch;

    public List<RoomAdditionInfo> getAdditionInfoList() {
        return additionInfoList;
    }

    public String[] getAvailableInvoiceType() {
        return availableInvoiceType;
    }

    public String[] getAvailableInvoiceTypeDes() {
        return availableInvoiceTypeDes;
    }

    public String getBeforeUpgradeMRoomTypeId() {
        return beforeUpgradeMRoomTypeId;
    }

    public BoTao121Product getBoTao121Product() {
        return boTao121Product;
    }

    public boolean getBoTaoNewMemberProduct() {
        return boTaoNewMemberProduct;
    }

    public String getBonusId() {
        return bonusId;
    }

    public String getBreakfastNum() {
        return breakfastNum;
    }

    public String getBrightDesc() {
        return brightDesc;
    }

    public String getCancelRuleDesc() {
        return cancelRuleDesc;
    }

    public void setCancelRuleDesc(String cancelRuleDesc) {
        this.cancelRuleDesc = cancelRuleDesc;
    }

    public List<String> getCancelRuleOptions() {
        return cancelRuleOptions;
    }

    /**
     * Stores the caller's list itself, so later edits to that list change this Room's options.
     */
    public void setCancelRuleOptions(List<String> cancelRuleOptions) {
        this.cancelRuleOptions = cancelRuleOptions;
    }

    public int getCancelType() {
        return cancelType;
    }

    public void setCancelType(int cancelType) {
        this.cancelType = cancelType;
    }

    public String getCancelableDescription() {
        return cancelableDescription;
    }

    public PromotionCompositeInfo getCompositeInfo() {
        return compositeInfo;
    }

    public List<DayCtripPromotion> getCtripPromotions() {
        return ctripPromotions;
    }

    public void setCtripPromotions(List<DayCtripPromotion> ctripPromotions) {
        this.ctripPromotions = ctripPromotions;
    }

    /**
     * Returns DayPrices when it is set and otherwise dayPrices, with no null guard, so it returns
     * null when both are unset. The price totals go through dayPriceList instead, which gives an
     * empty list in that case.
     */
    public List<ProductDayPriceInfo> getDayPrices() {
        return DayPrices != null ? DayPrices : dayPrices;
    }

    public int getDerivativeType() {
        return derivativeType;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public BigDecimal getExclusiveDiscount() {
        return exclusiveDiscount;
    }

    public String getExtraBedInfo() {
        return extraBedInfo;
    }

    public long getFlags() {
        return flags;
    }

    public BindGroup getGroup() {
        return group;
    }

    public List<HoldingTimeItem> getHoldingTimeOptions() {
        return holdingTimeOptions;
    }

    public void setHoldingTimeOptions(List<HoldingTimeItem> holdingTimeOptions) {
        this.holdingTimeOptions = holdingTimeOptions;
    }

    public GetHotelTicketProduct getHotelTicketProduct() {
        return hotelTicketProduct;
    }

    public HourRoomInfo getHourRoomInfo() {
        return hourRoomInfo;
    }

    public String getIncreaseAmountCurrency() {
        return increaseAmountCurrency;
    }

    public BigDecimal getIncreaseAmountString() {
        return increaseAmountString;
    }

    /**
     * Returns mInterInfo, an InterParams, not the public interInfo field of type Room.InterInfo.
     */
    public InterParams getInterInfo() {
        return mInterInfo;
    }

    public List<Object> getInvoiceContentList() {
        return invoiceContentList;
    }

    public List<Object> getInvoiceTypeList() {
        return invoiceTypeList;
    }

    public boolean getIsHotelTicketProduct() {
        return isHotelTicketProduct;
    }

    public boolean getIsResaleProduct() {
        return isResaleProduct;
    }

    public String getMaJiaID() {
        return maJiaID;
    }

    public int getMaxBookingNum() {
        return maxBookingNum;
    }

    public void setMaxBookingNum(int maxBookingNum) {
        this.maxBookingNum = maxBookingNum;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public int getMinStocks() {
        return minStocks;
    }

    public String getMroomId() {
        return mroomId;
    }

    public List<String> getNewCancelDesc() {
        return newCancelDesc;
    }

    public void setNewCancelDesc(List<String> newCancelDesc) {
        this.newCancelDesc = newCancelDesc;
    }

    public List<Integer> getNewCancelType() {
        return newCancelType;
    }

    public void setNewCancelType(List<Integer> newCancelType) {
        this.newCancelType = newCancelType;
    }

    public String getOfflinePayTypeDesc() {
        return offlinePayTypeDesc;
    }

    public int getOnTimeConfirmAmount() {
        return onTimeConfirmAmount;
    }

    public String getOnlinePayTypeDesc() {
        return onlinePayTypeDesc;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public PersonalizedDetainType getPersonalizedDetainType() {
        return personalizedDetainType;
    }

    public void setPersonalizedDetainType(PersonalizedDetainType personalizedDetainType) {
        this.personalizedDetainType = personalizedDetainType;
    }

    /**
     * Returns only priceInfo. Unlike the tax methods, it does not fall back to the public
     * PriceInfo field.
     */
    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductRecommendType() {
        return productRecommendType;
    }

    public String getProductUniqueId() {
        return productUniqueId;
    }

    public List<PromotionSummaryShow> getPromotionSummaryShow() {
        return promotionSummaryShow;
    }

    public List<PromotionSummaryShow> getPromotionSummaryShowTotal() {
        return promotionSummaryShowTotal;
    }

    public List<ProductPromotionInfo> getPromotions() {
        return promotions;
    }

    /**
     * Returns the String field; the public Integer RatePlanId is not consulted.
     */
    public String getRatePlanId() {
        return ratePlanId;
    }

    public RatePlanInfo getRatePlanInfo() {
        return ratePlanInfo;
    }

    public String getRateplanStructureNameCn() {
        return rateplanStructureNameCn;
    }

    public BigDecimal getRebateSum() {
        return rebateSum;
    }

    public BigDecimal getRebateTotalPrice() {
        return rebateTotalPrice;
    }

    public String getResaleSrcOrderId() {
        return resaleSrcOrderId;
    }

    public String getRoomBedType() {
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

    public List<RoomOption> getRoomOptions() {
        return roomOptions;
    }

    /**
     * Keeps the caller's list without copying it, so the caller and this Room share the same
     * options.
     */
    public void setRoomOptions(List<RoomOption> roomOptions) {
        this.roomOptions = roomOptions;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public RoomUpgradeRecInfo getRoomUpgradeRecInfo() {
        return roomUpgradeRecInfo;
    }

    public String getSHotelID() {
        return sHotelID;
    }

    public String getSelectRelationInfo() {
        return selectRelationInfo;
    }

    public Room getSrcRp() {
        return srcRp;
    }

    public ProductSubtitleInfo getSubtitle() {
        return subtitle;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public List<ProductTagInfo> getTags() {
        return tags;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public List<RoomTips> getTipsList() {
        return tipsList;
    }

    public String getVouchPayTypeDesc() {
        return vouchPayTypeDesc;
    }

    public VouchResult getVouchResult() {
        return vouchResult;
    }

    public void setVouchResult(VouchResult vouchResult) {
        this.vouchResult = vouchResult;
    }

    public VouchSet getVouchSet() {
        return vouchSet;
    }

    public void setVouchSet(VouchSet vouchSet) {
        this.vouchSet = vouchSet;
    }

    public Map<String,Object> getVouchUnifyInfo() {
        return vouchUnifyInfo;
    }

    public void setVouchUnifyInfo(Map<String,Object> vouchUnifyInfo) {
        this.vouchUnifyInfo = vouchUnifyInfo;
    }

    public String getWindow() {
        return window;
    }

    public boolean isBoTaoShare() {
        return boTaoShare;
    }

    public boolean isBookingProduct() {
        return bookingProduct;
    }

    public boolean isCanCancelInsurance() {
        return canCancelInsurance;
    }

    public boolean isCanRecommendProduct() {
        return canRecommendProduct;
    }

    public boolean isDiscountFan() {
        return discountFan;
    }

    public boolean isDiscountLiJian() {
        return discountLiJian;
    }

    public boolean isHourRoom() {
        return hourRoom;
    }

    public void setHourRoom(boolean hourRoom) {
        this.hourRoom = hourRoom;
    }

    public boolean isHuaZhuBoTaoNewMember() {
        return huaZhuBoTaoNewMember;
    }

    public boolean isHuaZhuShare() {
        return huaZhuShare;
    }

    public boolean isIsLastMinutesRoom() {
        return isLastMinutesRoom;
    }

    public boolean isIsMaJiaProduct() {
        return isMaJiaProduct;
    }

    public boolean isIsOnTimeConfirm() {
        return isOnTimeConfirm;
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

    public boolean isNeedVerifyProduct() {
        return needVerifyProduct;
    }

    public boolean isNeedVouch() {
        return needVouch;
    }

    public void setNeedVouch(boolean needVouch) {
        this.needVouch = needVouch;
    }

    public boolean isNoContidionVouch() {
        return noContidionVouch;
    }

    public boolean isOrderBanned() {
        return orderBanned;
    }

    public boolean isPackageCancelInsurance() {
        return packageCancelInsurance;
    }

    public boolean isPackagePriceClaim() {
        return packagePriceClaim;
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

    public void setShowHoldingTime(boolean showHoldingTime) {
        this.showHoldingTime = showHoldingTime;
    }

    public boolean isVouch() {
        return vouch;
    }

    public void setVouch(boolean vouch) {
        this.vouch = vouch;
    }

    /**
     * Multiplies the first night's getPrice by roomCount, and returns 0 when there are no nightly
     * prices. For example, nights priced 300 and 320 with roomCount 2 give 600, and a roomCount of
     * 0 gives 0.
     */
    public double getRoomFirstDayPrice(int roomCount) {
        List<ProductDayPriceInfo> days = dayPriceList();
        return days.isEmpty() ? 0 : days.get(0).getPrice() * roomCount;
    }

    /**
     * Same as getRoomFirstDayPrice but reads getRmbPrice, so the two results differ only in which
     * per-night amount is used.
     */
    public double getRoomFirstDayPriceRmb(int roomCount) {
        List<ProductDayPriceInfo> days = dayPriceList();
        return days.isEmpty() ? 0 : days.get(0).getRmbPrice() * roomCount;
    }

    /**
     * Adds getPrice over every night, then multiplies once by roomCount. Nights of 300 and 320
     * with roomCount 2 give (300 + 320) × 2 = 1240, and no nightly prices give 0. The sum is kept
     * in double, so fractional prices can pick up binary rounding.
     */
    public double getRoomTotalPrice(int roomCount) {
        double sum = 0;
        for (ProductDayPriceInfo day : dayPriceList()) {
            sum += day.getPrice();
        }
        return sum * roomCount;
    }

    /**
     * Same loop as getRoomTotalPrice over getRmbPrice, so the room count is applied once, after
     * the sum.
     */
    public double getRoomTotalPriceRmb(int roomCount) {
        double sum = 0;
        for (ProductDayPriceInfo day : dayPriceList()) {
            sum += day.getRmbPrice();
        }
        return sum * roomCount;
    }

    /**
     * Prefers priceInfo over the public PriceInfo. Returns 0 when neither is set or when
     * getTotalTaxPrice is null; otherwise returns that total as a double times roomCount. For
     * example, a total tax of 45.5 with roomCount 2 gives 91.0.
     */
    public double getTaxPrice(int roomCount) {
        PriceInfo info = priceInfo != null ? priceInfo : PriceInfo;
        return info == null || info.getTotalTaxPrice() == null ? 0 : info.getTotalTaxPrice().doubleValue() * roomCount;
    }

    /**
     * Chooses the PriceInfo the same way, returns 0 only when neither is set, and otherwise scales
     * getTotalTaxPriceRmbDouble by roomCount.
     */
    public double getTaxPriceRmb(int roomCount) {
        PriceInfo info = priceInfo != null ? priceInfo : PriceInfo;
        return info == null ? 0 : info.getTotalTaxPriceRmbDouble() * roomCount;
    }

    public double getVouchMoneyByArriveTime(int roomCount, int vouchMoneyType) {
        return getVouchMoneyByArriveTime(roomCount, vouchMoneyType, false);
    }

    /**
     * Only VouchSet.VOUCH_MONEY_TYPE_FIRST_NIGHT_VOUCH selects the first-night amount; any other
     * type value charges the whole stay. For nights of 300 and 320 and two rooms, that is 600
     * versus 1240.
     */
    public double getVouchMoneyByArriveTime(int roomCount, int vouchMoneyType, boolean isDailyCashBack) {
        // vouchMoneyType is the guarantee type (VouchSet.VouchMoneyType): first night or every
        // night. Daily cash-back (isDailyCashBack) is paid back after the stay, so the guaranteed
        // amount stays the room price.
        return vouchMoneyType == VouchSet.VOUCH_MONEY_TYPE_FIRST_NIGHT_VOUCH ? getRoomFirstDayPrice(roomCount) : getRoomTotalPrice(roomCount);
    }

    public double getVouchMoneyRmbByArriveTime(int roomCount, int vouchMoneyType) {
        return getVouchMoneyRmbByArriveTime(roomCount, vouchMoneyType, false);
    }

    /**
     * Mirrors getVouchMoneyByArriveTime using the RMB totals, choosing first night or whole stay
     * with the same type test.
     */
    public double getVouchMoneyRmbByArriveTime(int roomCount, int vouchMoneyType, boolean isDailyCashBack) {
        return vouchMoneyType == VouchSet.VOUCH_MONEY_TYPE_FIRST_NIGHT_VOUCH ? getRoomFirstDayPriceRmb(roomCount) : getRoomTotalPriceRmb(roomCount);
    }

    /** 是否专享产品（有专享立减） */
    private boolean isExclusiveProduct;

    public boolean getisExclusiveProduct() {
        return isExclusiveProduct;
    }

    /** 是否长包房（c-long）产品 */
    private boolean cLongProduct;

    public boolean iscLongProduct() {
        return cLongProduct;
    }

    /** The nightly prices, from whichever of the two JSON spellings was filled. */
    private List<ProductDayPriceInfo> dayPriceList() {
        // Uses the same preference as getDayPrices: an empty but non-null DayPrices still hides a
        // filled dayPrices.
        List<ProductDayPriceInfo> days = DayPrices != null ? DayPrices : dayPrices;
        // When both lists are null, a new empty list is returned, so the four price totals give 0
        // instead of throwing.
        return days != null ? days : new java.util.ArrayList<ProductDayPriceInfo>();
    }

    /** 国际产品的供应商（OTA）标识 */
    public static class InterInfo implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        public String otaId;
        public String otaSettlementId;
    }
}
