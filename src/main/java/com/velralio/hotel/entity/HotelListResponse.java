/*
 * Serializable list response holding the main HotelList, the surrounding and booked hotel lists,
 * counts, filter and banner data, and many flags. Several values exist twice, once as a public
 * field and once as a private one, and each accessor reads or writes only one of the pair, so
 * writing and reading must go through the same path. clearHotelData empties the three hotel lists
 * in place and resets HotelCount, leaving every other field as it was.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelListResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    public DestinationCorrection DestinationCorrection;
    /**
     * HasHongbao is a public String, separate from the private boolean hasHongbao. isHasHongbao
     * returns only the boolean, so text assigned here never changes its result.
     */
    public String HasHongbao;
    /**
     * HotelCount is what getHotelCount returns and what clearHotelData resets to 0. Nothing here
     * keeps it equal to the size of HotelList.
     */
    public int HotelCount;
    /**
     * Typed as ArrayList here but handed out by getHotelList as a List. The returned list is this
     * same object, so adding to or clearing it changes the response.
     */
    public ArrayList<HotelListItem> HotelList;
    /**
     * IsError is public and separate from the private error field; isError reads only error.
     */
    public boolean IsError;
    public String SessionId;
    public List<HotelListItem> SurroundRecomHotels;
    public int TalentRecType;
    public List<String> appNewMemberLoginBanner;
    public AssociateWordInfo associateInfo;
    public ArrayList<Integer> asyncReqStep;
    public int booleanFlag;
    /**
     * The public String recallRadius is separate from the private int mRecallRadius that
     * getRecallRadius and setRecallRadius use. Likewise, getRecallSearchType reads the public
     * recallSearchType, not mRecallSearchType.
     */
    public String recallRadius;
    public int recallSearchType;
    public List<TalentRecommend> talentRecommends;
    public List<ThemeHotelRecommend> themeHotel;
    public boolean useExclusiveDiscount;
    /**
     * bigOperatingTip and milesTipActivity share the BigOperatingTip type but are separate fields,
     * each with its own getter and setter.
     */
    private BigOperatingTip bigOperatingTip;
    private List<HotelListItem> bookedHotelList;
    /**
     * enHanceCouponTipType and enhanceCouponBannerDes have no setters, so they read 0 and null
     * unless filled from outside.
     */
    private int enHanceCouponTipType;
    private ArrayList<String> enhanceCouponBannerDes;
    private int errorCorrection;
    private HotelFilterRemakeInfo hotelFilterRemakeInfo;
    private String locationRecallInfo;
    private String mileageImgUrl;
    private BigOperatingTip milesTipActivity;
    /**
     * A single HotelListItem held apart from the hotel lists; clearHotelData leaves it untouched.
     */
    private HotelListItem praiseHotelTop1;
    private List<String> promoteLoginBannerList;
    private int mRecallRadius;
    private int mRecallSearchType;
    private String traceToken;
    private boolean businessTraveller;
    private boolean error;
    private boolean hasHongbao;
    /**
     * isShowSubCouponPrice() reads this field, and setIsShowSubCouponPrice writes it. The separate
     * isShowSubCouponPrice field below is touched by neither method.
     */
    private boolean showSubCouponPrice;
    private boolean useNewRecallReason;
    private boolean useNewRecallReason4Recom;
    private boolean isShowSubCouponPrice;

    public BigOperatingTip getBigOperatingTip() {
        return bigOperatingTip;
    }

    public void setBigOperatingTip(BigOperatingTip bigOperatingTip) {
        this.bigOperatingTip = bigOperatingTip;
    }

    public List<HotelListItem> getBookedHotelList() {
        return bookedHotelList;
    }

    /**
     * Stores the given list by reference. clearHotelData later clears that same list, so a caller
     * still holding it sees it emptied.
     */
    public void setBookedHotelList(List<HotelListItem> bookedHotelList) {
        this.bookedHotelList = bookedHotelList;
    }

    public int getEnHanceCouponTipType() {
        return enHanceCouponTipType;
    }

    public ArrayList<String> getEnhanceCouponBannerDes() {
        return enhanceCouponBannerDes;
    }

    public int getErrorCorrection() {
        return errorCorrection;
    }

    public void setErrorCorrection(int errorCorrection) {
        this.errorCorrection = errorCorrection;
    }

    public int getHotelCount() {
        return HotelCount;
    }

    public HotelFilterRemakeInfo getHotelFilterRemakeInfo() {
        return hotelFilterRemakeInfo;
    }

    public void setHotelFilterRemakeInfo(HotelFilterRemakeInfo hotelFilterRemakeInfo) {
        this.hotelFilterRemakeInfo = hotelFilterRemakeInfo;
    }

    public List<HotelListItem> getHotelList() {
        return HotelList;
    }

    public String getLocationRecallInfo() {
        return locationRecallInfo;
    }

    public void setLocationRecallInfo(String locationRecallInfo) {
        this.locationRecallInfo = locationRecallInfo;
    }

    public String getMileageImgUrl() {
        return mileageImgUrl;
    }

    public BigOperatingTip getMilesTipActivity() {
        return milesTipActivity;
    }

    public void setMilesTipActivity(BigOperatingTip milesTipActivity) {
        this.milesTipActivity = milesTipActivity;
    }

    public HotelListItem getPraiseHotelTop1() {
        return praiseHotelTop1;
    }

    public void setPraiseHotelTop1(HotelListItem praiseHotelTop1) {
        this.praiseHotelTop1 = praiseHotelTop1;
    }

    public List<String> getPromoteLoginBannerList() {
        return promoteLoginBannerList;
    }

    public int getRecallRadius() {
        return mRecallRadius;
    }

    public void setRecallRadius(int mRecallRadius) {
        this.mRecallRadius = mRecallRadius;
    }

    public int getRecallSearchType() {
        return recallSearchType;
    }

    public String getTraceToken() {
        return traceToken;
    }

    public void setTraceToken(String traceToken) {
        this.traceToken = traceToken;
    }

    public boolean isBusinessTraveller() {
        return businessTraveller;
    }

    public void setBusinessTraveller(boolean businessTraveller) {
        this.businessTraveller = businessTraveller;
    }

    public boolean isError() {
        return error;
    }

    public boolean isHasHongbao() {
        return hasHongbao;
    }

    public boolean isShowSubCouponPrice() {
        return showSubCouponPrice;
    }

    public boolean isUseNewRecallReason() {
        return useNewRecallReason;
    }

    public boolean isUseNewRecallReason4Recom() {
        return useNewRecallReason4Recom;
    }

    public void setIsShowSubCouponPrice(boolean isShowSubCouponPrice) {
        this.showSubCouponPrice = isShowSubCouponPrice;
    }

    /** Empties the hotels held (the lists stay, empty), so the list can be loaded afresh. */
    public void clearHotelData() {
        // A null list is skipped, not created. Clearing happens in place, so if
        // SurroundRecomHotels or bookedHotelList holds an unmodifiable list, clear() may throw
        // UnsupportedOperationException.
        if (HotelList != null) {
            HotelList.clear();
        }
        if (SurroundRecomHotels != null) {
            SurroundRecomHotels.clear();
        }
        if (bookedHotelList != null) {
            bookedHotelList.clear();
        }
        // The count drops to 0 along with the lists, so a cleared response reports no hotels while
        // fields such as traceToken and hotelFilterRemakeInfo keep their values.
        HotelCount = 0;
    }
}
