/*
 * Serializable bundle of identifiers for an additional product booked with a stay. It holds
 * check-in and check-out dates, goods, plan and rate-plan ids, a flag, a supplier id, hotel and
 * room ids of two kinds, the contact mobile and the guest names. Setters store values as given and
 * getters return them, with no checks or conversion.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class AdditionInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Dates are plain Strings, and no format or order between check-in and check-out is checked
     * here.
     */
    private String checkInDate;
    private String checkOutDate;
    private String goodsUniqId;
    private String planCode;
    private String rateplanId;
    /**
     * rpFlag and supplierId are ints and read as 0 when never set.
     */
    private int rpFlag;
    private int supplierId;
    /**
     * The accessors keep the field's lower-case prefix (setmHotelId, getsHotelId). Renaming them
     * changes the JavaBean property names derived from them.
     */
    private String mHotelId;
    private String mRoomId;
    private String sHotelId;
    private String sRoomTypeId;
    /** 联系人手机（带区号）与入住人姓名，附加产品下单时透传 */
    private String mobile;
    /**
     * A single String, and no separator between several names is enforced here.
     */
    private String guestNames;

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setGoodsUniqId(String goodsUniqId) {
        this.goodsUniqId = goodsUniqId;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public void setRateplanId(String rateplanId) {
        this.rateplanId = rateplanId;
    }

    public void setRpFlag(int rpFlag) {
        this.rpFlag = rpFlag;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public void setmHotelId(String mHotelId) {
        this.mHotelId = mHotelId;
    }

    public void setmRoomId(String mRoomId) {
        this.mRoomId = mRoomId;
    }

    public void setsHotelId(String sHotelId) {
        this.sHotelId = sHotelId;
    }

    public void setsRoomTypeId(String sRoomTypeId) {
        this.sRoomTypeId = sRoomTypeId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setGuestNames(String guestNames) {
        this.guestNames = guestNames;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getGoodsUniqId() {
        return goodsUniqId;
    }

    public String getPlanCode() {
        return planCode;
    }

    public String getRateplanId() {
        return rateplanId;
    }

    public int getRpFlag() {
        return rpFlag;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public String getmHotelId() {
        return mHotelId;
    }

    public String getmRoomId() {
        return mRoomId;
    }

    public String getsHotelId() {
        return sHotelId;
    }

    public String getsRoomTypeId() {
        return sRoomTypeId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGuestNames() {
        return guestNames;
    }
}
