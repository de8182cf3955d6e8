package com.velralio.hotel.entity;

import java.util.List;

import java.io.Serializable;

public class InterParams implements Serializable {

    private static final long serialVersionUID = 1L;
    /** How many guests one room holds (international products). */
    public PersonHold personHold;
    /** Supplier (OTA) of an international product and its settlement account. */
    public String otaId;
    public String otaSettlementId;
    private String prePagePriceInv;
    private int adultsNumber;
    private List<Integer> childrenAges;
    private String hotelTimeZone;
    private int reqSequence;
    private String requestGroupId;

    public String getPrePagePriceInv() {
        return prePagePriceInv;
    }

    public void setPrePagePriceInv(String prePagePriceInv) {
        this.prePagePriceInv = prePagePriceInv;
    }

    public void setAdultsNumber(int adultsNumber) {
        this.adultsNumber = adultsNumber;
    }

    public void setChildrenAges(List<Integer> childrenAges) {
        this.childrenAges = childrenAges;
    }

    public void setHotelTimeZone(String hotelTimeZone) {
        this.hotelTimeZone = hotelTimeZone;
    }

    public void setReqSequence(int reqSequence) {
        this.reqSequence = reqSequence;
    }

    public void setRequestGroupId(String requestGroupId) {
        this.requestGroupId = requestGroupId;
    }

    public static class PersonHold implements Serializable {
        private static final long serialVersionUID = 1L;
        public int maxPersonNum;
    }
}
