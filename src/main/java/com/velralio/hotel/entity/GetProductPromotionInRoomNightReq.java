/*
 * Carries the inputs for a per-room-night promotion query: check-in date, day prices, room count,
 * pay and cancel rule types, insurance and free-room choices, vouch amount and type, city and
 * member data, several promotion inputs and pass-through data. Every instance field is private,
 * with a setter and a getter that store and return it unchanged, with no validation or copying.
 * Boolean getters use the get prefix, such as getAccidentInsurance, which JavaBeans naming still
 * maps to a property named accidentInsurance.
 */
package com.velralio.hotel.entity;

import java.util.ArrayList;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.MemberCouponInfoEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GetProductPromotionInRoomNightReq implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 用户所在（定位）城市 */
    private String userCityId;
    /** 担保金额类型 */
    private int vouchMoneyType;
    private boolean accidentInsurance;
    private AdditionInfo additionInfo;
    /**
     * cancelRuleType, payType, elongIntegralType and roomNum are ints and controlTag a long; each
     * reads 0 until its setter is called.
     */
    private int cancelRuleType;
    /**
     * Held as a mutable Date reference: setCheckInDate stores the given object, so changing that
     * Date later also changes this request.
     */
    private Date checkInDate;
    private CommonPromotion commonPromotion;
    private long controlTag;
    /**
     * ctripPromotions, dayPrices, newCancelType and showPromotionTypeList are stored as given;
     * null stays null and an empty list stays empty, with no check here.
     */
    private List<DayCtripPromotion> ctripPromotions;
    private List<ProductDayPriceInfo> dayPrices;
    private int elongIntegralType;
    /**
     * expandForRoomNight, productPromotions and productSelectRelationInfo are plain strings; this
     * class neither parses nor checks their content.
     */
    private String expandForRoomNight;
    /**
     * hotelCityId and hotelCityName are set independently; nothing here keeps them consistent with
     * each other or with userCityId.
     */
    private String hotelCityId;
    private String hotelCityName;
    /**
     * interParam, additionInfo, commonPromotion and mileageOffsetDetails are nested objects kept
     * by reference; null stays null.
     */
    private InterParam interParam;
    private String memberGradeId;
    private MileageOffsetDetails mileageOffsetDetails;
    private boolean needInsurance;
    private List<Integer> newCancelType;
    /**
     * Stored as the given map reference and returned as that same reference by getPassthroughInfo.
     */
    private Map<String,Object> passthroughInfo;
    private int payType;
    private String productPromotions;
    private String productSelectRelationInfo;
    /**
     * Not checked here, so 0 or a negative room count is stored as given.
     */
    private int roomNum;
    private String roomTicketRightId;
    /**
     * selectFreeRoom, needInsurance and accidentInsurance are separate flags that all start false;
     * setting one does not touch the others.
     */
    private boolean selectFreeRoom;
    private List<ShowPromotionType> showPromotionTypeList;
    /**
     * Typed as ArrayList rather than List, so its setter and getter accept and return only
     * ArrayList instances; a caller holding another List must copy it into an ArrayList first.
     */
    private ArrayList<MemberCouponInfoEntity> tcHotelGiftBagList;
    /**
     * A BigDecimal that stays null until set, unlike vouchMoneyType, which defaults to 0.
     */
    private BigDecimal vouchMoneyRMB;

    public void setAccidentInsurance(boolean accidentInsurance) {
        this.accidentInsurance = accidentInsurance;
    }

    public void setAdditionInfo(AdditionInfo additionInfo) {
        this.additionInfo = additionInfo;
    }

    public void setCancelRuleType(int cancelRuleType) {
        this.cancelRuleType = cancelRuleType;
    }

    public void setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCommonPromotion(CommonPromotion commonPromotion) {
        this.commonPromotion = commonPromotion;
    }

    public void setControlTag(long controlTag) {
        this.controlTag = controlTag;
    }

    public void setCtripPromotions(List<DayCtripPromotion> ctripPromotions) {
        this.ctripPromotions = ctripPromotions;
    }

    public void setDayPrices(List<ProductDayPriceInfo> dayPrices) {
        this.dayPrices = dayPrices;
    }

    public void setElongIntegralType(int elongIntegralType) {
        this.elongIntegralType = elongIntegralType;
    }

    public void setExpandForRoomNight(String expandForRoomNight) {
        this.expandForRoomNight = expandForRoomNight;
    }

    public void setHotelCityId(String hotelCityId) {
        this.hotelCityId = hotelCityId;
    }

    public void setHotelCityName(String hotelCityName) {
        this.hotelCityName = hotelCityName;
    }

    public void setInterParam(InterParam interParam) {
        this.interParam = interParam;
    }

    public void setMemberGradeId(String memberGradeId) {
        this.memberGradeId = memberGradeId;
    }

    public void setMileageOffsetDetails(MileageOffsetDetails mileageOffsetDetails) {
        this.mileageOffsetDetails = mileageOffsetDetails;
    }

    public void setNeedInsurance(boolean needInsurance) {
        this.needInsurance = needInsurance;
    }

    public void setNewCancelType(List<Integer> newCancelType) {
        this.newCancelType = newCancelType;
    }

    public void setPassthroughInfo(Map<String,Object> passthroughInfo) {
        this.passthroughInfo = passthroughInfo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProductPromotions(String productPromotions) {
        this.productPromotions = productPromotions;
    }

    public void setProductSelectRelationInfo(String productSelectRelationInfo) {
        this.productSelectRelationInfo = productSelectRelationInfo;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setRoomTicketRightId(String roomTicketRightId) {
        this.roomTicketRightId = roomTicketRightId;
    }

    public void setSelectFreeRoom(boolean selectFreeRoom) {
        this.selectFreeRoom = selectFreeRoom;
    }

    public void setShowPromotionTypeList(List<ShowPromotionType> showPromotionTypeList) {
        this.showPromotionTypeList = showPromotionTypeList;
    }

    public void setTcHotelGiftBagList(ArrayList<MemberCouponInfoEntity> tcHotelGiftBagList) {
        this.tcHotelGiftBagList = tcHotelGiftBagList;
    }

    public void setVouchMoneyRMB(BigDecimal vouchMoneyRMB) {
        this.vouchMoneyRMB = vouchMoneyRMB;
    }

    public void setVouchMoneyType(int vouchMoneyType) {
        this.vouchMoneyType = vouchMoneyType;
    }

    public void setUserCityId(String userCityId) {
        this.userCityId = userCityId;
    }

    public String getUserCityId() {
        return userCityId;
    }

    public int getVouchMoneyType() {
        return vouchMoneyType;
    }

    public boolean getAccidentInsurance() {
        return accidentInsurance;
    }

    public AdditionInfo getAdditionInfo() {
        return additionInfo;
    }

    public int getCancelRuleType() {
        return cancelRuleType;
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public CommonPromotion getCommonPromotion() {
        return commonPromotion;
    }

    public long getControlTag() {
        return controlTag;
    }

    public List<DayCtripPromotion> getCtripPromotions() {
        return ctripPromotions;
    }

    public List<ProductDayPriceInfo> getDayPrices() {
        return dayPrices;
    }

    public int getElongIntegralType() {
        return elongIntegralType;
    }

    public String getExpandForRoomNight() {
        return expandForRoomNight;
    }

    public String getHotelCityId() {
        return hotelCityId;
    }

    public String getHotelCityName() {
        return hotelCityName;
    }

    public InterParam getInterParam() {
        return interParam;
    }

    public String getMemberGradeId() {
        return memberGradeId;
    }

    public MileageOffsetDetails getMileageOffsetDetails() {
        return mileageOffsetDetails;
    }

    public boolean getNeedInsurance() {
        return needInsurance;
    }

    public List<Integer> getNewCancelType() {
        return newCancelType;
    }

    public Map<String,Object> getPassthroughInfo() {
        return passthroughInfo;
    }

    public int getPayType() {
        return payType;
    }

    public String getProductPromotions() {
        return productPromotions;
    }

    public String getProductSelectRelationInfo() {
        return productSelectRelationInfo;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public String getRoomTicketRightId() {
        return roomTicketRightId;
    }

    public boolean getSelectFreeRoom() {
        return selectFreeRoom;
    }

    public List<ShowPromotionType> getShowPromotionTypeList() {
        return showPromotionTypeList;
    }

    /**
     * Returns the stored list itself, so edits made through it change this request.
     */
    public ArrayList<MemberCouponInfoEntity> getTcHotelGiftBagList() {
        return tcHotelGiftBagList;
    }

    public BigDecimal getVouchMoneyRMB() {
        return vouchMoneyRMB;
    }
}
