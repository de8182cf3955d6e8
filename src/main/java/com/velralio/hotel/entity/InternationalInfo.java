/*
 * Order-side data for an international hotel: country code, contacts, chosen special needs, a
 * price-inventory string, request sequence and group id, bed, daily prices, goods id, region, room
 * persons, supplier, taxes and time zone. Only prePagePriceInv, reqSequence and requestGroupId
 * have getters. The other fields are written through setters and read back when the object is
 * serialized. Each setter stores its value as given, with no copy, null check or cross-field
 * check.
 */
package com.velralio.hotel.entity;

import java.util.List;

import java.io.Serializable;

public class InternationalInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 酒店所在国家二字码 */
    private String countryCode;
    /** 入住人/联系人与所选特殊需求 */
    private List<HotelCustomerEntity> contacts;
    /**
     * Uses the option type from HotelSpecialNeed, so each chosen need keeps its own cn, en and
     * isChecked values.
     */
    private List<HotelSpecialNeed.HotelSpecailNeedSelect> specialNeeds;
    /**
     * This field and the next two share their names with InterParams; nothing here keeps the two
     * objects in step.
     */
    private String prePagePriceInv;
    private int reqSequence;
    private String requestGroupId;
    private BedInfo bedInfo;
    /**
     * Holds the caller's list itself, so edits made after setDayPrices show here.
     */
    private List<ProductDayPriceInfo> dayPrices;
    private String goodsUniqueId;
    /**
     * A short, so it holds values only from -32768 to 32767.
     */
    private short regionBelong;
    private RoomPerson roomPerson;
    private OtaSupplierInfo supplier;
    /**
     * Two independent doubles: no conversion or rounding links the amount to its RMB form, and a
     * double cannot hold every decimal amount exactly.
     */
    private double taxesAndServiceCharges;
    private double taxesAndServiceChargesRMB;
    /**
     * Named timeZone here and timezone in InternationalBookInfo, so a name-based serializer writes
     * different keys for the two.
     */
    private String timeZone;

    public String getPrePagePriceInv() {
        return prePagePriceInv;
    }

    public void setPrePagePriceInv(String prePagePriceInv) {
        this.prePagePriceInv = prePagePriceInv;
    }

    public int getReqSequence() {
        return reqSequence;
    }

    public void setReqSequence(int reqSequence) {
        this.reqSequence = reqSequence;
    }

    public String getRequestGroupId() {
        return requestGroupId;
    }

    public void setRequestGroupId(String requestGroupId) {
        this.requestGroupId = requestGroupId;
    }

    public void setBedInfo(BedInfo bedInfo) {
        this.bedInfo = bedInfo;
    }

    public void setDayPrices(List<ProductDayPriceInfo> dayPrices) {
        this.dayPrices = dayPrices;
    }

    public void setGoodsUniqueId(String goodsUniqueId) {
        this.goodsUniqueId = goodsUniqueId;
    }

    public void setRegionBelong(short regionBelong) {
        this.regionBelong = regionBelong;
    }

    public void setRoomPerson(RoomPerson roomPerson) {
        this.roomPerson = roomPerson;
    }

    public void setSupplier(OtaSupplierInfo supplier) {
        this.supplier = supplier;
    }

    public void setTaxesAndServiceCharges(double taxesAndServiceCharges) {
        this.taxesAndServiceCharges = taxesAndServiceCharges;
    }

    public void setTaxesAndServiceChargesRMB(double taxesAndServiceChargesRMB) {
        this.taxesAndServiceChargesRMB = taxesAndServiceChargesRMB;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Keeps the caller's list, so adding or removing contacts later changes what this object
     * holds.
     */
    public void setContacts(List<HotelCustomerEntity> contacts) {
        this.contacts = contacts;
    }

    public void setSpecialNeeds(List<HotelSpecialNeed.HotelSpecailNeedSelect> specialNeeds) {
        this.specialNeeds = specialNeeds;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
