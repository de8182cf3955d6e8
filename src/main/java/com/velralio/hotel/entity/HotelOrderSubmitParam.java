/*
 * Gathers the inputs of a hotel order submission: stay dates, hotel and room ids, guest and
 * contact data, prices and guarantee amounts, invoice, coupon, promotion and insurance choices,
 * and trace ids. Many values exist twice, as a public capitalized field and as a private
 * lower-case field with accessors. The two copies are separate storage, so writing one never
 * updates the other, and each accessor must be matched to the field it actually touches. The
 * computed behaviour is getCtripPromotionSummary, which folds the stored nightly promotions into
 * per-promotion totals, and refreshSearchTraceID, which issues a new random trace id.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import com.velralio.entity.RequestHeader;
import com.velralio.hotel.scancode.QRCodeInfo;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.CustomerInvoice;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.ExtraInfo4Torder;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.PriceChangeInfo;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class HotelOrderSubmitParam implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Arrival is held as this Calendar and also as the private String arriveDate; getArriveDate
     * returns this Calendar, not the String.
     */
    public Calendar ArriveDate;
    public String ArriveTimeEarly;
    public String ArriveTimeLate;
    public String ArriveTimeLateShow;
    public String CancelDescription;
    /**
     * CashAmount is an int while the price fields are doubles, so it cannot hold a fractional
     * amount.
     */
    public int CashAmount;
    /**
     * CityID and cityId below are separate public fields; setting one leaves the other as it was.
     */
    public String CityID;
    public String CityName;
    public String ConnectorEmail;
    public String ConnectorMobile;
    public String Currency;
    public CustomerInvoice CustomerInvoice;
    public String DiscountPromotionInfo;
    /**
     * setDistanceFromHotelWhenBooking writes the private lower-case field and leaves this public
     * one unchanged.
     */
    public String DistanceFromHotelWhenBooking;
    public List<String> GuestNames;
    public String GuestType;
    public RequestHeader Header;
    public String HotelAdress;
    public String HotelId;
    public String HotelName;
    public boolean IsAroundSale;
    public boolean IsMaJiaProduct;
    /**
     * isNeedInvoice reads the private needInvoice, not this public flag.
     */
    public boolean IsNeedInvoice;
    public boolean IsPrimeRoom;
    public String Latitude;
    /**
     * As with ArriveDate, getLeaveDate reads this Calendar, not the private String leaveDate.
     */
    public Calendar LeaveDate;
    public String Longitude;
    public String MaJiaPolicyID;
    public String NotesToElong;
    public String NotesToHotel;
    public int PayType;
    /**
     * An Integer rather than an int, so it is null when never set, and unboxing it while null
     * throws NullPointerException.
     */
    public Integer RatePlanID;
    public String ResaleSrcOrderId;
    /**
     * getRoomCount reads the private roomCount instead of this field. getCtripPromotionSummary
     * uses neither and takes its count as an argument.
     */
    public int RoomCount;
    public RoomGroupInfo RoomGroupInfo;
    public Room RoomInfo;
    public int RoomNight;
    public String RoomTypeId;
    /**
     * refreshSearchTraceID writes this field; getSearchTraceID and setSearchTraceID use the
     * private searchTraceID instead.
     */
    public String SearchTraceID;
    public String SessionId;
    public double TotalPrice;
    /**
     * getTotalPriceRmb returns the private totalPriceRmb, not this public value.
     */
    public double TotalPriceRmb;
    /**
     * VouchMoney and VouchMoneyRMB are separate values in two currencies; nothing here converts
     * between them.
     */
    public double VouchMoney;
    public double VouchMoneyRMB;
    public int VouchSetType;
    public String bottomUrl;
    public boolean cLongProduct;
    public boolean chooseDiscountCard;
    public String cityId;
    public String commentDes;
    public String commentPoint;
    public BigDecimal commentScore;
    public ArrayList<CommonDirectDiscount> commonDirectDiscounts;
    public short countriesBelong;
    public int couponUsable;
    /**
     * setDerivativeType writes the private mDerivativeType, not this public field.
     */
    public int derivativeType;
    public WeChatDiscountCard.WeChatDiscountCardInfo discountCardInfo;
    public String discountMoney;
    public int extraCouponMemberType;
    public ExtraInfo4Torder extraInfo4Torder;
    /**
     * feeAmount and commentScore are BigDecimal, unlike the double totals, so arithmetic mixing
     * them needs an explicit conversion.
     */
    public BigDecimal feeAmount;
    public String highestDiscountId;
    public InvoiceCustomerInfo invoiceCustomerInfo;
    public boolean isCheckFreeRoom;
    public boolean isNeedPreInvoice;
    public String memberGradeId;
    public String memberGradeName;
    public String newCancelRuleDesc;
    public int orderEntrance;
    public String pageOpenEvent;
    public int pageType;
    public int paymentFlowType;
    public String positionFailedReason;
    public String productId;
    public int promotionType;
    public QRCodeInfo qrCodeInfo;
    public List<String> qunarArriveTime;
    public RoomCouponInfo roomCouponInfo;
    public String roomTypeName;
    public String sHotelId;
    public SceneryOrderInfo sceneryOrderInfo;
    public List<SpecialOption> specialOptionList;
    public int star;
    public PriceChangeInfo tcPriceChangeInfo;
    private List<AdditionProduct> additionProducts;
    private String arriveDate;
    private HotelOrderContinueInfo continueInfo;
    private List<EquityItem> equityItemList;
    private GivingMileage giveMileage;
    /**
     * Starts as a new HotelFillinInfo, so getHotelFillinInfo returns non-null unless a caller
     * passes null to the setter.
     */
    private HotelFillinInfo hotelFillinInfo = new HotelFillinInfo();
    /**
     * Read by getHotelId; the public HotelId is a separate value.
     */
    private String hotelId;
    private InternationalInfo interInfo;
    private String leaveDate;
    private List<OrderInsuranceInfo> orderInsuranceInfo;
    private String orderTraceId;
    private int roomCount;
    private String mRoomTypeName;
    private String searchActivityId;
    private String searchEntranceId;
    private String searchTraceID;
    private double totalPriceRmb;
    private boolean needInvoice;
    private int activityType;
    private BigDecimal appBargainPrice;
    private String bonusId;
    /**
     * Several values below are typed only as Object, so their shape is decided by whoever sets
     * them and is not checked here.
     */
    private Object canBeExtendedInfo;
    private String cityWhenBooking;
    private String connectorIdCard;
    private double ctripDiscountMoney;
    /**
     * Kept as a raw fastjson JSONObject rather than as a typed class.
     */
    private JSONObject ctripOrderPriceChangeInfo;
    private List<DayCtripPromotion> ctripPromotionPriceInfo;
    private int mDerivativeType;
    private String distanceFromHotelWhenBooking;
    private String ehCouponActivityId;
    private Object extraCouponItems;
    private Object groupProductUsePromotions;
    private LatAndLonInfo hotelLatAndLong;
    private boolean isAllowMorePsn;
    private boolean isFiveToOneHotel;
    private boolean isNeedForceCreateRepeatOrder;
    private boolean isNotShowPriceDetail;
    private boolean isrightNowArray;
    private LatAndLonInfo latAndLonInfo;
    private Object mileageOffset;
    private List<String> orderSignList;
    private Map<String,Object> passthroughInfo;
    private String phone;
    private Object showPromotionTypeList;
    private String traceIdForOrder;
    private String traceToken;
    private boolean useNewProductRule;
    private int vouchMoneyType;
    private String weChatUnionID;

    public List<AdditionProduct> getAdditionProducts() {
        return additionProducts;
    }

    public void setAdditionProducts(List<AdditionProduct> additionProducts) {
        this.additionProducts = additionProducts;
    }

    public Calendar getArriveDate() {
        return ArriveDate;
    }

    public HotelOrderContinueInfo getContinueInfo() {
        return continueInfo;
    }

    public void setContinueInfo(HotelOrderContinueInfo continueInfo) {
        this.continueInfo = continueInfo;
    }

    public List<EquityItem> getEquityItemList() {
        return equityItemList;
    }

    public void setEquityItemList(List<EquityItem> equityItemList) {
        this.equityItemList = equityItemList;
    }

    public GivingMileage getGiveMileage() {
        return giveMileage;
    }

    public void setGiveMileage(GivingMileage giveMileage) {
        this.giveMileage = giveMileage;
    }

    /** The request header (Header); not sent again under its own name. */
    @JSONField(serialize = false)
    public RequestHeader getHeader() {
        return Header;
    }

    public HotelFillinInfo getHotelFillinInfo() {
        return hotelFillinInfo;
    }

    public void setHotelFillinInfo(HotelFillinInfo hotelFillinInfo) {
        this.hotelFillinInfo = hotelFillinInfo;
    }

    public String getHotelId() {
        return hotelId;
    }

    public InternationalInfo getInterInfo() {
        return interInfo;
    }

    public void setInterInfo(InternationalInfo interInfo) {
        this.interInfo = interInfo;
    }

    public Calendar getLeaveDate() {
        return LeaveDate;
    }

    public List<OrderInsuranceInfo> getOrderInsuranceInfo() {
        return orderInsuranceInfo;
    }

    public void setOrderInsuranceInfo(List<OrderInsuranceInfo> orderInsuranceInfo) {
        this.orderInsuranceInfo = orderInsuranceInfo;
    }

    public String getOrderTraceId() {
        return orderTraceId;
    }

    public void setOrderTraceId(String orderTraceId) {
        this.orderTraceId = orderTraceId;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getSearchActivityId() {
        return searchActivityId;
    }

    public void setSearchActivityId(String searchActivityId) {
        this.searchActivityId = searchActivityId;
    }

    public String getSearchEntranceId() {
        return searchEntranceId;
    }

    public void setSearchEntranceId(String searchEntranceId) {
        this.searchEntranceId = searchEntranceId;
    }

    public String getSearchTraceID() {
        return searchTraceID;
    }

    public void setSearchTraceID(String searchTraceID) {
        this.searchTraceID = searchTraceID;
    }

    public double getTotalPriceRmb() {
        return totalPriceRmb;
    }

    public boolean isNeedInvoice() {
        return needInvoice;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAppBargainPrice(BigDecimal appBargainPrice) {
        this.appBargainPrice = appBargainPrice;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public void setCanBeExtendedInfo(Object canBeExtendedInfo) {
        this.canBeExtendedInfo = canBeExtendedInfo;
    }

    public void setCityWhenBooking(String cityWhenBooking) {
        this.cityWhenBooking = cityWhenBooking;
    }

    public void setConnectorIdCard(String connectorIdCard) {
        this.connectorIdCard = connectorIdCard;
    }

    public void setCtripDiscountMoney(double ctripDiscountMoney) {
        this.ctripDiscountMoney = ctripDiscountMoney;
    }

    public void setCtripOrderPriceChangeInfo(JSONObject ctripOrderPriceChangeInfo) {
        this.ctripOrderPriceChangeInfo = ctripOrderPriceChangeInfo;
    }

    /**
     * Stores the list reference as given. getCtripPromotionSummary reads it at call time, so later
     * changes to the list show up in the summary.
     */
    public void setCtripPromotionPriceInfo(List<DayCtripPromotion> ctripPromotionPriceInfo) {
        this.ctripPromotionPriceInfo = ctripPromotionPriceInfo;
    }

    public void setDerivativeType(int mDerivativeType) {
        this.mDerivativeType = mDerivativeType;
    }

    public void setDistanceFromHotelWhenBooking(String distanceFromHotelWhenBooking) {
        this.distanceFromHotelWhenBooking = distanceFromHotelWhenBooking;
    }

    public void setEhCouponActivityId(String ehCouponActivityId) {
        this.ehCouponActivityId = ehCouponActivityId;
    }

    public void setExtraCouponItems(Object extraCouponItems) {
        this.extraCouponItems = extraCouponItems;
    }

    public void setGroupProductUsePromotions(Object groupProductUsePromotions) {
        this.groupProductUsePromotions = groupProductUsePromotions;
    }

    public void setHotelLatAndLong(LatAndLonInfo hotelLatAndLong) {
        this.hotelLatAndLong = hotelLatAndLong;
    }

    public void setIsAllowMorePsn(boolean isAllowMorePsn) {
        this.isAllowMorePsn = isAllowMorePsn;
    }

    public void setIsFiveToOneHotel(boolean isFiveToOneHotel) {
        this.isFiveToOneHotel = isFiveToOneHotel;
    }

    public void setIsNeedForceCreateRepeatOrder(boolean isNeedForceCreateRepeatOrder) {
        this.isNeedForceCreateRepeatOrder = isNeedForceCreateRepeatOrder;
    }

    public void setIsNotShowPriceDetail(boolean isNotShowPriceDetail) {
        this.isNotShowPriceDetail = isNotShowPriceDetail;
    }

    public void setIsrightNowArray(boolean isrightNowArray) {
        this.isrightNowArray = isrightNowArray;
    }

    public void setLatAndLonInfo(LatAndLonInfo latAndLonInfo) {
        this.latAndLonInfo = latAndLonInfo;
    }

    public void setMileageOffset(Object mileageOffset) {
        this.mileageOffset = mileageOffset;
    }

    public void setOrderSignList(List<String> orderSignList) {
        this.orderSignList = orderSignList;
    }

    public void setPassthroughInfo(Map<String,Object> passthroughInfo) {
        this.passthroughInfo = passthroughInfo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setShowPromotionTypeList(Object showPromotionTypeList) {
        this.showPromotionTypeList = showPromotionTypeList;
    }

    public void setTraceIdForOrder(String traceIdForOrder) {
        this.traceIdForOrder = traceIdForOrder;
    }

    public void setTraceToken(String traceToken) {
        this.traceToken = traceToken;
    }

    public void setUseNewProductRule(boolean useNewProductRule) {
        this.useNewProductRule = useNewProductRule;
    }

    public void setVouchMoneyType(int vouchMoneyType) {
        this.vouchMoneyType = vouchMoneyType;
    }

    public void setWeChatUnionID(String weChatUnionID) {
        this.weChatUnionID = weChatUnionID;
    }

    /**
     * A capitalized reader for the flag that setIsFiveToOneHotel writes.
     */
    public boolean IsFiveToOneHotel() {
        return isFiveToOneHotel;
    }

    /**
     * Sums the nightly Ctrip promotions into one entry per promotion id, the discount taken for
     * every night and every one of the roomCount rooms.
     */
    public List<CtripPromotionSummaryEntity> getCtripPromotionSummary(int roomCount) {
        // A LinkedHashMap keyed by promotion id keeps entries in the order each id is first met.
        // The result therefore follows the first night's promotion order, followed by any new ids
        // from later nights.
        java.util.LinkedHashMap<Long, CtripPromotionSummaryEntity> byId = new java.util.LinkedHashMap<>();
        // With no promotion list set, the loop is skipped and an empty list is returned.
        if (ctripPromotionPriceInfo != null) {
            for (DayCtripPromotion day : ctripPromotionPriceInfo) {
                // Nights that are null or carry no promotion list add nothing.
                if (day == null || day.getCtripPromotions() == null) {
                    continue;
                }
                for (CtripPromotion promotion : day.getCtripPromotions()) {
                    // Long keys compare by value, so the same id on different nights finds the
                    // same entry and merges into it.
                    CtripPromotionSummaryEntity summary = byId.get(promotion.getPromotionId());
                    // Descriptive fields come from the first occurrence of an id; later nights
                    // with the same id only add to its discount total.
                    if (summary == null) {
                        summary = new CtripPromotionSummaryEntity();
                        summary.setPromotionId(promotion.getPromotionId());
                        summary.setPromotionDes(promotion.getPromotionDesc());
                        summary.setPromotionTag(promotion.getPromotionTag());
                        summary.setAdditionPromotionDesc(promotion.getAdditionPromotionDesc());
                        summary.setPromotionMethod(promotion.getPromotionMethod());
                        summary.setHidden(promotion.isHidden());
                        summary.setOperationComponents(promotion.getOperationComponents());
                        byId.put(promotion.getPromotionId(), summary);
                    }
                    // Each night adds its per-room discount times the roomCount argument, not the
                    // roomCount field. Example: id 7 with saleCostDiscount 10 on two nights and
                    // roomCount 3 adds 10*3 twice, 60 in all, on top of a new entry's initial
                    // total. roomCount 0 leaves every total at its initial value but still lists
                    // each promotion.
                    summary.setSaleCostDiscountTotal(summary.getSaleCostDiscountTotal()
                            + promotion.getSaleCostDiscount() * roomCount);
                }
            }
        }
        // Copies the entries into a new ArrayList on each call, so changing the returned list does
        // not affect the map or this object.
        return new java.util.ArrayList<>(byId.values());
    }

    /**
     * Makes a new random UUID string, stores it in the public SearchTraceID and returns it; each
     * call replaces the previous value.
     */
    public String refreshSearchTraceID() {
        SearchTraceID = java.util.UUID.randomUUID().toString();
        return SearchTraceID;
    }
}
