/*
 * International query parameters: a PersonHold capacity, the previous page's price-inventory
 * string, the adult count, children ages, the hotel time zone, and a request sequence and group
 * id. Only prePagePriceInv can be read back through a getter. The other values are set through
 * setters or the public field, and they leave the object when it is serialized.
 */
package com.velralio.hotel.entity;

import java.util.List;

import java.io.Serializable;

public class InterParams implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 房间可住人数 */
    public PersonHold personHold;
    private String prePagePriceInv;
    private int adultsNumber;
    /**
     * Stored as given, with no copy and no check on the ages.
     */
    private List<Integer> childrenAges;
    private String hotelTimeZone;
    /**
     * InternationalInfo has fields with the same names; nothing here copies values between the
     * two.
     */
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

    /** 房间可住人数信息 */
    public static class PersonHold implements Serializable {
        private static final long serialVersionUID = 1L;
        public int maxPersonNum;
    }
}
